package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.interactors.AccountVerificationInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor;
import care.liip.parents.presentation.presenters.AccountVerificationPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter;
import care.liip.parents.presentation.views.contracts.AccountVerificationView;

import dagger.Provides;

/**
 * Dagger module for account verification view
 */
@dagger.Module
public class AccountVerificationModule {
    /**
     * The one view instance this module hands out; every provision from this module returns this
     * same object.
     */
    private final AccountVerificationView view;

    /**
     * Creates a module towards to account verification view
     *
     * @param view for account verification
     */
    public AccountVerificationModule(AccountVerificationView view) {
        // No null check happens here. A null view only surfaces later, when the view provision
        // rejects it.
        this.view = view;
    }

    /**
     * Provides an instance for an account verification view
     *
     * @return an account verification view
     */
    @Provides
    public AccountVerificationView provideAccountVerificationView() {
        // Returns the constructor argument unchanged, so every request gets the same view object.
        return view;
    }

    /**
     * Provides an instance for an account verification interactor
     *
     * @param accountManager an account manager
     * @return an account verification interactor
     */
    @Provides
    public AccountVerificationInteractor provideAccountVerificationInteractor(IAccountManager accountManager) {
        // A new interactor is built on each request, wrapping whatever account manager is
        // injected.
        return new AccountVerificationInteractorImpl(accountManager);
    }

    /**
     * Provides an instance for an account verification presenter
     *
     * @param context           a context
     * @param view              an account verification view
     * @param interactor        an account verification interactor
     * @param saveAppEventUseCase a use case
     * @return an account verification presenter
     */
    @Provides
    public AccountVerificationPresenter provideAccountVerificationPresenter(Context context,
                                                                            AccountVerificationView view,
                                                                            AccountVerificationInteractor interactor,
                                                                            SaveAppEvent saveAppEventUseCase) {
        // The view argument comes from provideAccountVerificationView, so the presenter works
        // against the view this module was built with.
        return new AccountVerificationPresenterImpl(context, view, interactor, saveAppEventUseCase);
    }

    /**
     * Provides an instance for a custom progress dialog
     *
     * @return an instance for a custom progress dialog
     */
    @Provides
    public CustomProgressDialog provideCustomProgressDialog() {
        // The cast requires the view given to the constructor to also be a Context. Any other view
        // implementation throws ClassCastException when the dialog is requested.
        return new CustomProgressDialog((Context) view);
    }
}
