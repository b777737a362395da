/*
 * Wires the change-device screen. The module holds the view it was built with, hands it out and
 * builds a progress dialog on that same view. It also chains the use case into the presenter, so
 * Dagger must resolve provideChangeDeviceForCurrentAccount before provideChangeDevicePresenter can
 * run. The account manager, the account rest repository and the Context are not bound here and
 * have to be supplied elsewhere in the graph.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.ChangeDeviceForCurrentAccountImpl;
import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.ChangeDevicePresenterImpl;
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter;
import care.liip.parents.presentation.views.contracts.ChangeDeviceView;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeDeviceModule {
    /**
     * The view is fixed per module instance, so every injection from one module sees the same view
     * object.
     */
    private final ChangeDeviceView mView;

    public ChangeDeviceModule(ChangeDeviceView view) {
        mView = view;
    }

    //region Views
    @Provides
    public ChangeDeviceView provideChangeDeviceView() {
        return mView;
    }

    @Provides
    public CustomProgressDialog provideCustomProgressDialog() {
        // The cast requires the view to also be a Context, such as an Activity; any other
        // implementation fails here with ClassCastException.
        return new CustomProgressDialog((Context) mView);
    }

    //endregion

    //region Presenter
    @Provides
    public ChangeDevicePresenter provideChangeDevicePresenter(Context context, ChangeDeviceView view,
                                                              ChangeDeviceForCurrentAccount usecase) {
        return new ChangeDevicePresenterImpl(context, view, usecase);
    }

    //endregion

    //region UseCase
    @Provides
    public ChangeDeviceForCurrentAccount provideChangeDeviceForCurrentAccount(IAccountManager accountManager, IAccountRestRepository accountRestRepository) {
        return new ChangeDeviceForCurrentAccountImpl(accountManager, accountRestRepository);
    }

    //endregion

}
