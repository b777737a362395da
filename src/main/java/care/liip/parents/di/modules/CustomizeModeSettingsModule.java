/*
 * Wires the customize-mode settings screen. The module keeps the view passed at construction,
 * returns it on request and builds a progress dialog on it. It builds the presenter from a
 * Context, that view and an interactor, and the interactor in turn wraps an
 * ICustomizeModeRepository. The repository and the Context are not bound here and have to be
 * supplied elsewhere in the graph.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.interactors.CustomizeModeSettingsInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor;
import care.liip.parents.presentation.presenters.CustomizeModeSettingsPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter;
import care.liip.parents.presentation.views.contracts.CustomizeModeSettingsView;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomizeModeSettingsModule {
    /**
     * There is one view per module instance; both the view binding and the dialog use this same
     * object.
     */
    private final CustomizeModeSettingsView mView;

    public CustomizeModeSettingsModule(CustomizeModeSettingsView view) {
        mView = view;
    }

    //region Views
    @Provides
    public CustomizeModeSettingsView provideCustomizeModeSettingsView() {
        return mView;
    }

    @Provides
    public CustomProgressDialog provideCustomProgressDialog() {
        // The cast only works when the view implementation is also a Context, such as the hosting
        // Activity; otherwise it throws ClassCastException.
        return new CustomProgressDialog((Context) mView);
    }

    //endregion

    //region Presenter
    @Provides
    public CustomizeModeSettingsPresenter provideCustomizeModeSettingsPresenter(Context context, CustomizeModeSettingsView view,
                                                                                CustomizeModeSettingsInteractor interactor) {
        return new CustomizeModeSettingsPresenterImpl(context, view, interactor);
    }

    //endregion

    //region Interactor
    @Provides
    public CustomizeModeSettingsInteractor provideCustomizeModeSettingsInteractor(ICustomizeModeRepository customizeModeRepository) {
        return new CustomizeModeSettingsInteractorImpl(customizeModeRepository);
    }

    //endregion
}
