/*
 * Wires the information screen, with the module keeping its view while Dagger builds the objects
 * in dependency order. First comes the CheckFirmwareUpgrade use case, built from the account
 * manager, the firmware repositories and the app identification. Next the interactor is built from
 * a Context, the account manager and that use case. Last the presenter is built from the view, the
 * interactor and a Wearable. The account manager, both firmware repositories, the app
 * identification and the Context are not bound here, and Wearable comes from AppModule.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.upgrade.CheckFirmwareUpgrade;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.interactors.InformationInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;
import care.liip.parents.presentation.presenters.InformationPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.InformationPresenter;
import care.liip.parents.presentation.views.contracts.InformationView;

import dagger.Module;
import dagger.Provides;

@Module
public class InformationViewModule {
    /**
     * The view is fixed per module instance; no progress dialog is built from it here, so this
     * view is never cast to a Context.
     */
    private final InformationView mView;

    public InformationViewModule(InformationView view) {
        mView = view;
    }

    //region Views
    @Provides
    public InformationView provideInformationView() {
        return mView;
    }


    //endregion

    //region Presenter
    @Provides
    public InformationPresenter provideInformationPresenter(InformationView view,
                                                            InformationInteractor interactor,
                                                            Wearable wearable) {
        return new InformationPresenterImpl(view, interactor, wearable);
    }
    //endregion

    //region Interactor
    @Provides
    public InformationInteractor provideInformationInteractor(Context context,
                                                              IAccountManager accountManager,
                                                              ICheckFirmwareUpgrade usecase) {
        // The same IAccountManager binding reaches both this interactor and the firmware check;
        // whether they share one instance depends on how that binding is scoped.
        return new InformationInteractorImpl(context, accountManager, usecase);
    }

    //endregion


    //region Usecases
    @Provides
    public ICheckFirmwareUpgrade provideCheckFirmwareUpgrade(IAccountManager accountManager,
                                                             IFirmwareRepository firmwareRepository,
                                                             IFirmwareRestRepository firmwareRestRepository,
                                                             IAppIdentification appIdentification) {
        return new CheckFirmwareUpgrade(accountManager, firmwareRepository, firmwareRestRepository,
                appIdentification);
    }

    //endregion
}
