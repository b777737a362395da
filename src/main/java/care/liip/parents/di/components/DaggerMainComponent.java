/*
 * Builds the object graph behind MainActivity and injects it. injectMainActivity first creates a
 * presenter, then sets six more members, taking most of them from the AccountComponent and the
 * rest from MainModule. The presenter rests on an interactor that combines account-level
 * repositories and configuration with four broadcast receivers, each built around its own sender,
 * plus a firmware upgrade check. The presenter also receives two user-configuration use cases and
 * a display-information subscription. No instance is cached, so each inject call rebuilds the
 * entire graph. A null from any AccountComponent getter aborts injection with a
 * NullPointerException.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.MainModule;
import care.liip.parents.di.modules.MainModule_ProvideBluetoothBroadcastReceiverFactory;
import care.liip.parents.di.modules.MainModule_ProvideBluetoothBroadcastSenderFactory;
import care.liip.parents.di.modules.MainModule_ProvideCheckFirmwareUpgradeFactory;
import care.liip.parents.di.modules.MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory;
import care.liip.parents.di.modules.MainModule_ProvideDeviceInfoBroadcastReceiverFactory;
import care.liip.parents.di.modules.MainModule_ProvideDeviceInfoBroadcastSenderFactory;
import care.liip.parents.di.modules.MainModule_ProvideDisplayInformationBroadcastReceiverFactory;
import care.liip.parents.di.modules.MainModule_ProvideImageValidatorFactory;
import care.liip.parents.di.modules.MainModule_ProvideMainInteractorFactory;
import care.liip.parents.di.modules.MainModule_ProvideMainPresenterFactory;
import care.liip.parents.di.modules.MainModule_ProvideMainViewFactory;
import care.liip.parents.di.modules.MainModule_ProvideStatusBroadcastReceiverFactory;
import care.liip.parents.di.modules.MainModule_ProvideStatusBroadcastSenderFactory;
import care.liip.parents.di.modules.MainModule_ProvideSubscribeToDisplayInformationFactory;
import care.liip.parents.di.modules.MainModule_ProvideThreadPresentationHandlerFactory;
import care.liip.parents.di.modules.MainModule_ProvideUpdateCurrentUserConfigurationFactory;
import care.liip.parents.di.modules.MainModule_ProvideVitalSignalsBroadcastReceiverFactory;
import care.liip.parents.di.modules.MainModule_ProvideVitalSignalsBroadcastSenderFactory;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged;
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation;
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender;
import care.liip.parents.presentation.interactors.contracts.MainInteractor;
import care.liip.parents.presentation.presenters.contracts.MainPresenter;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.MainActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  private MainModule mainModule;

  private AccountComponent accountComponent;

  private DaggerMainComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  return new Builder();}

  @SuppressWarnings("unchecked")
  private IBluetoothBroadcastSender getIBluetoothBroadcastSender(){return MainModule_ProvideBluetoothBroadcastSenderFactory.proxyProvideBluetoothBroadcastSender(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private IBluetoothBroadcastReceiver getIBluetoothBroadcastReceiver(){return MainModule_ProvideBluetoothBroadcastReceiverFactory.proxyProvideBluetoothBroadcastReceiver(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), getIBluetoothBroadcastSender());}

  @SuppressWarnings("unchecked")
  private IDeviceInfoBroadcastSender getIDeviceInfoBroadcastSender(){return MainModule_ProvideDeviceInfoBroadcastSenderFactory.proxyProvideDeviceInfoBroadcastSender(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private IDeviceInfoBroadcastReceiver getIDeviceInfoBroadcastReceiver(){return MainModule_ProvideDeviceInfoBroadcastReceiverFactory.proxyProvideDeviceInfoBroadcastReceiver(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), getIDeviceInfoBroadcastSender());}

  @SuppressWarnings("unchecked")
  private IVitalSignalsBroadcastSender getIVitalSignalsBroadcastSender(){return MainModule_ProvideVitalSignalsBroadcastSenderFactory.proxyProvideVitalSignalsBroadcastSender(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private IVitalSignalsBroadcastReceiver getIVitalSignalsBroadcastReceiver(){return MainModule_ProvideVitalSignalsBroadcastReceiverFactory.proxyProvideVitalSignalsBroadcastReceiver(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), getIVitalSignalsBroadcastSender());}

  @SuppressWarnings("unchecked")
  private IStatusBroadcastSender getIStatusBroadcastSender(){return MainModule_ProvideStatusBroadcastSenderFactory.proxyProvideStatusBroadcastSender(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private IStatusBroadcastReceiver getIStatusBroadcastReceiver(){return MainModule_ProvideStatusBroadcastReceiverFactory.proxyProvideStatusBroadcastReceiver(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), getIStatusBroadcastSender());}

  @SuppressWarnings("unchecked")
  private ICheckFirmwareUpgrade getICheckFirmwareUpgrade(){return MainModule_ProvideCheckFirmwareUpgradeFactory.proxyProvideCheckFirmwareUpgrade(mainModule, Preconditions.checkNotNull(accountComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getFirmwareRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getFirmwareRestRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getAppIdentification(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private MainInteractor getMainInteractor(){return MainModule_ProvideMainInteractorFactory.proxyProvideMainInteractor(mainModule, Preconditions.checkNotNull(accountComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getApplicationType(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getCommunicationConfiguration(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getStatusRepository(), "Cannot return null from a non-@Nullable component method"), getIBluetoothBroadcastReceiver(), getIDeviceInfoBroadcastReceiver(), Preconditions.checkNotNull(accountComponent.getAccountRestRespository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getLiipParentsApp(), "Cannot return null from a non-@Nullable component method"), getIVitalSignalsBroadcastReceiver(), getIStatusBroadcastReceiver(), Preconditions.checkNotNull(accountComponent.getFirmwareRepository(), "Cannot return null from a non-@Nullable component method"), getICheckFirmwareUpgrade(), Preconditions.checkNotNull(accountComponent.getTerminalRestRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getCustomizeModeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getPrivilegeSynchronizer(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getDomainConfiguration(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getPrivilegesConfiguration(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getCommunicationManager(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private CurrentUserConfigurationHasChanged getCurrentUserConfigurationHasChanged(){return MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory.proxyProvideCheckIfCurrentUserConfigurationHasChanged(mainModule, Preconditions.checkNotNull(accountComponent.getUserConfigurationProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getIUserRepository(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private UpdateCurrentUserConfiguration getUpdateCurrentUserConfiguration(){return MainModule_ProvideUpdateCurrentUserConfigurationFactory.proxyProvideUpdateCurrentUserConfiguration(mainModule, Preconditions.checkNotNull(accountComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getIUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getUserConfigurationProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getAccountRestRespository(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private DisplayInformationBroadcastReceiver getDisplayInformationBroadcastReceiver(){return MainModule_ProvideDisplayInformationBroadcastReceiverFactory.proxyProvideDisplayInformationBroadcastReceiver(mainModule, Preconditions.checkNotNull(accountComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private SubscribeToDisplayInformation getSubscribeToDisplayInformation(){return MainModule_ProvideSubscribeToDisplayInformationFactory.proxyProvideSubscribeToDisplayInformation(mainModule, Preconditions.checkNotNull(accountComponent.getApplicationMode(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getDisplayInformationLocalRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getDisplayInformationRemoteRepository(), "Cannot return null from a non-@Nullable component method"), getDisplayInformationBroadcastReceiver());}

  @SuppressWarnings("unchecked")
  private MainPresenter getMainPresenter(){return MainModule_ProvideMainPresenterFactory.proxyProvideMainPresenter(mainModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), MainModule_ProvideMainViewFactory.proxyProvideMainView(mainModule), Preconditions.checkNotNull(accountComponent.getPresentationConfiguration(), "Cannot return null from a non-@Nullable component method"), getMainInteractor(), MainModule_ProvideThreadPresentationHandlerFactory.proxyProvideThreadPresentationHandler(mainModule), Preconditions.checkNotNull(accountComponent.getTerminalProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(accountComponent.getLogUserEvent(), "Cannot return null from a non-@Nullable component method"), getCurrentUserConfigurationHasChanged(), getUpdateCurrentUserConfiguration(), Preconditions.checkNotNull(accountComponent.getSaveAppEvent(), "Cannot return null from a non-@Nullable component method"), getSubscribeToDisplayInformation());}

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Plain reference copies; build guarantees neither field is null.
    this.mainModule = builder.mainModule;
    this.accountComponent = builder.accountComponent;
  }

  @Override
  public void inject(MainActivity activity) {    injectMainActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private MainActivity injectMainActivity(MainActivity instance){
    // The presenter is set first, so a null anywhere in its large dependency graph throws before
    // any of the other six members is assigned.
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectResources(instance, Preconditions.checkNotNull(accountComponent.getResources(), "Cannot return null from a non-@Nullable component method"));
    // This is a second getPresentationConfiguration call; the first happened while building the
    // presenter. Whether both return the same object depends on the AccountComponent.
    MainActivity_MembersInjector.injectPresentationConfiguration(instance, Preconditions.checkNotNull(accountComponent.getPresentationConfiguration(), "Cannot return null from a non-@Nullable component method"));
    // The domain configuration is also passed to the interactor, so it is requested twice per
    // injection as well.
    MainActivity_MembersInjector.injectDomainConfiguration(instance, Preconditions.checkNotNull(accountComponent.getDomainConfiguration(), "Cannot return null from a non-@Nullable component method"));
    // The image validator depends only on the module and needs no account input.
    MainActivity_MembersInjector.injectImageValidator(instance, MainModule_ProvideImageValidatorFactory.proxyProvideImageValidator(mainModule));
    // The privileges configuration is likewise requested a second time here, after the interactor
    // used it.
    MainActivity_MembersInjector.injectPrivilegesConfiguration(instance, Preconditions.checkNotNull(accountComponent.getPrivilegesConfiguration(), "Cannot return null from a non-@Nullable component method"));
    // The device identification is injected last; if it is null, every earlier member has already
    // been set.
    MainActivity_MembersInjector.injectDeviceIdentification(instance, Preconditions.checkNotNull(accountComponent.getDeviceIdentification(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AccountComponent accountComponent;

    private Builder() {
    }

    public MainComponent build() {
      // The setters reject null themselves, so these checks fire only when a setter was never
      // called. The module is checked before the AccountComponent.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (accountComponent == null) {
        throw new IllegalStateException(AccountComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A repeated call replaces the earlier module; the value present at build is the one used.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder accountComponent(AccountComponent accountComponent) {
      // The AccountComponent supplies nearly every dependency in this graph, so it must be fully
      // usable before inject is first called.
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }
  }
}
