/*
 * Supplies an InformationActivity with its presenter by building a three-step chain on each inject
 * call. First comes a firmware upgrade check made from the account manager, two firmware
 * repositories and the app identification. Next comes an interactor made from the context, the
 * account manager and that check. Last comes a presenter made from a view supplied by the module,
 * the interactor and the wearable. Every value read from the AccountComponent passes a not-null
 * check, so a null from it aborts injection with a NullPointerException. The Builder must receive
 * both the module and the AccountComponent before build.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.InformationViewModule;
import care.liip.parents.di.modules.InformationViewModule_ProvideCheckFirmwareUpgradeFactory;
import care.liip.parents.di.modules.InformationViewModule_ProvideInformationInteractorFactory;
import care.liip.parents.di.modules.InformationViewModule_ProvideInformationPresenterFactory;
import care.liip.parents.di.modules.InformationViewModule_ProvideInformationViewFactory;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;
import care.liip.parents.presentation.presenters.contracts.InformationPresenter;
import care.liip.parents.presentation.views.InformationActivity;
import care.liip.parents.presentation.views.InformationActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerInformationViewComponent implements InformationViewComponent {
  private InformationViewModule informationViewModule;

  private AccountComponent accountComponent;

  private DaggerInformationViewComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  return new Builder();}

  @SuppressWarnings("unchecked")
  private ICheckFirmwareUpgrade getICheckFirmwareUpgrade(){return InformationViewModule_ProvideCheckFirmwareUpgradeFactory.proxyProvideCheckFirmwareUpgrade(informationViewModule, Preconditions.checkNotNull(accountComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getFirmwareRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getFirmwareRestRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getAppIdentification(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private InformationInteractor getInformationInteractor(){return InformationViewModule_ProvideInformationInteractorFactory.proxyProvideInformationInteractor(informationViewModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), getICheckFirmwareUpgrade());}

  @SuppressWarnings("unchecked")
  private InformationPresenter getInformationPresenter(){return InformationViewModule_ProvideInformationPresenterFactory.proxyProvideInformationPresenter(informationViewModule, InformationViewModule_ProvideInformationViewFactory.proxyProvideInformationView(informationViewModule), getInformationInteractor(), Preconditions.checkNotNull(accountComponent.getWearable(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.informationViewModule = builder.informationViewModule;
    this.accountComponent = builder.accountComponent;
  }

  @Override
  public void inject(InformationActivity activity) {    injectInformationActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private InformationActivity injectInformationActivity(InformationActivity instance){
    // A new presenter graph is built on every call, and none of it is reused across activities or
    // across repeated injections.
    InformationActivity_MembersInjector.injectPresenter(instance, getInformationPresenter());
    return instance;
  }

  public static final class Builder {
    private InformationViewModule informationViewModule;

    private AccountComponent accountComponent;

    private Builder() {
    }

    public InformationViewComponent build() {
      // The checks run in a fixed order, so when both inputs are missing, only the module is
      // reported.
      if (informationViewModule == null) {
        throw new IllegalStateException(InformationViewModule.class.getCanonicalName() + " must be set");
      }
      if (accountComponent == null) {
        throw new IllegalStateException(AccountComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInformationViewComponent(this);
    }

    public Builder informationViewModule(InformationViewModule informationViewModule) {
      // The setter rejects null immediately, so a null is caught at the setter rather than at
      // build.
      this.informationViewModule = Preconditions.checkNotNull(informationViewModule);
      return this;
    }

    public Builder accountComponent(AccountComponent accountComponent) {
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }
  }
}
