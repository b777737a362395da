/*
 * Supplies a MainInteractor, which MainModule.provideMainInteractor builds from eighteen
 * dependencies. These include account and status data, local and REST repositories, Bluetooth,
 * device info, vital signal and status broadcast receivers, firmware upgrade checking, privilege
 * settings, the LiipParentsApp and a CommunicationManager. The constructor or create stores one
 * Provider per dependency. get passes them to provideInstance, which resolves each once and hands
 * the results to proxyProvideMainInteractor, which calls the module and rejects a null result.
 * Nothing is cached, so every get repeats all eighteen lookups and the module call.
 */
package care.liip.parents.di.modules;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.interactors.contracts.MainInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainInteractorFactory implements Factory<MainInteractor> {
  /**
   * The module that assembles the interactor is only stored here. A null module surfaces as a
   * NullPointerException on the first get, after all eighteen providers have already been
   * resolved.
   */
  private final MainModule module;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<ApplicationType> applicationTypeProvider;

  private final Provider<CommunicationConfiguration> communicationConfigurationProvider;

  private final Provider<IStatusRepository> statusRepositoryProvider;

  private final Provider<IBluetoothBroadcastReceiver> bluetoothBroadcastReceiverProvider;

  /**
   * Can be given a MainModule_ProvideDeviceInfoBroadcastReceiverFactory, since that class is a
   * Provider of this type. Resolving it then runs that factory's own chain for the context and the
   * sender.
   */
  private final Provider<IDeviceInfoBroadcastReceiver> deviceInfoBroadcastReceiverProvider;

  private final Provider<IAccountRestRepository> accountRestRepositoryProvider;

  /**
   * Provides the application object, which the module method receives through its parameter named
   * app.
   */
  private final Provider<LiipParentsApp> liipParentsAppProvider;

  private final Provider<IVitalSignalsBroadcastReceiver> vitalSignalsBroadcastReceiverProvider;

  private final Provider<IStatusBroadcastReceiver> statusBroadcastReceiverProvider;

  private final Provider<IFirmwareRepository> firmwareRepositoryProvider;

  /**
   * Can likewise be a MainModule_ProvideCheckFirmwareUpgradeFactory. Its get then resolves the
   * account manager, the firmware repositories and app identification on its own, separately from
   * accountManagerProvider and firmwareRepositoryProvider here. The interactor and the upgrade
   * checker therefore share an account manager or firmware repository only if those providers
   * return the same object.
   */
  private final Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider;

  private final Provider<ITerminalRestRepository> terminalRestRespositoryProvider;

  private final Provider<ICustomizeModeRepository> customizeModeRepositoryProvider;

  private final Provider<PrivilegesSynchronizer> privilegesSynchronizerProvider;

  private final Provider<DomainConfiguration> domainConfigurationProvider;

  private final Provider<PrivilegesConfiguration> privilegesConfigurationProvider;

  /**
   * Last dependency in every parameter list, and so the last provider resolved on each get.
   */
  private final Provider<CommunicationManager> communicationManagerProvider;

  /**
   * Stores the module and eighteen providers without calling any of them, so no dependency is
   * touched until get; a provider that would fail only fails then.
   */
  public MainModule_ProvideMainInteractorFactory(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ApplicationType> applicationTypeProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IBluetoothBroadcastReceiver> bluetoothBroadcastReceiverProvider,
      Provider<IDeviceInfoBroadcastReceiver> deviceInfoBroadcastReceiverProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LiipParentsApp> liipParentsAppProvider,
      Provider<IVitalSignalsBroadcastReceiver> vitalSignalsBroadcastReceiverProvider,
      Provider<IStatusBroadcastReceiver> statusBroadcastReceiverProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider,
      Provider<ITerminalRestRepository> terminalRestRespositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<PrivilegesSynchronizer> privilegesSynchronizerProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<CommunicationManager> communicationManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.communicationConfigurationProvider = communicationConfigurationProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.bluetoothBroadcastReceiverProvider = bluetoothBroadcastReceiverProvider;
    this.deviceInfoBroadcastReceiverProvider = deviceInfoBroadcastReceiverProvider;
    this.accountRestRepositoryProvider = accountRestRepositoryProvider;
    this.liipParentsAppProvider = liipParentsAppProvider;
    this.vitalSignalsBroadcastReceiverProvider = vitalSignalsBroadcastReceiverProvider;
    this.statusBroadcastReceiverProvider = statusBroadcastReceiverProvider;
    this.firmwareRepositoryProvider = firmwareRepositoryProvider;
    this.checkFirmwareUpgradeProvider = checkFirmwareUpgradeProvider;
    this.terminalRestRespositoryProvider = terminalRestRespositoryProvider;
    this.customizeModeRepositoryProvider = customizeModeRepositoryProvider;
    this.privilegesSynchronizerProvider = privilegesSynchronizerProvider;
    this.domainConfigurationProvider = domainConfigurationProvider;
    this.privilegesConfigurationProvider = privilegesConfigurationProvider;
    this.communicationManagerProvider = communicationManagerProvider;
  }

  @Override
  public MainInteractor get() {
    // Passes the stored providers in the same order as the constructor parameters, an order shared
    // by provideInstance, create and the proxy method. Adding a dependency means inserting it at
    // the same position in all of those signatures and in these calls.
    return provideInstance(module, accountManagerProvider, applicationTypeProvider, communicationConfigurationProvider, statusRepositoryProvider, bluetoothBroadcastReceiverProvider, deviceInfoBroadcastReceiverProvider, accountRestRepositoryProvider, liipParentsAppProvider, vitalSignalsBroadcastReceiverProvider, statusBroadcastReceiverProvider, firmwareRepositoryProvider, checkFirmwareUpgradeProvider, terminalRestRespositoryProvider, customizeModeRepositoryProvider, privilegesSynchronizerProvider, domainConfigurationProvider, privilegesConfigurationProvider, communicationManagerProvider);
  }

  public static MainInteractor provideInstance(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ApplicationType> applicationTypeProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IBluetoothBroadcastReceiver> bluetoothBroadcastReceiverProvider,
      Provider<IDeviceInfoBroadcastReceiver> deviceInfoBroadcastReceiverProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LiipParentsApp> liipParentsAppProvider,
      Provider<IVitalSignalsBroadcastReceiver> vitalSignalsBroadcastReceiverProvider,
      Provider<IStatusBroadcastReceiver> statusBroadcastReceiverProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider,
      Provider<ITerminalRestRepository> terminalRestRespositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<PrivilegesSynchronizer> privilegesSynchronizerProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<CommunicationManager> communicationManagerProvider) {
    // Arguments are evaluated left to right, so the providers are asked in parameter order, from
    // accountManagerProvider to communicationManagerProvider. If, say, the twelfth,
    // checkFirmwareUpgradeProvider, throws, the first eleven have already been resolved, the last
    // six are never asked and the module is not called. Two calls of get make thirty-six provider
    // lookups and two module calls.
    return proxyProvideMainInteractor(module, accountManagerProvider.get(), applicationTypeProvider.get(), communicationConfigurationProvider.get(), statusRepositoryProvider.get(), bluetoothBroadcastReceiverProvider.get(), deviceInfoBroadcastReceiverProvider.get(), accountRestRepositoryProvider.get(), liipParentsAppProvider.get(), vitalSignalsBroadcastReceiverProvider.get(), statusBroadcastReceiverProvider.get(), firmwareRepositoryProvider.get(), checkFirmwareUpgradeProvider.get(), terminalRestRespositoryProvider.get(), customizeModeRepositoryProvider.get(), privilegesSynchronizerProvider.get(), domainConfigurationProvider.get(), privilegesConfigurationProvider.get(), communicationManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static MainModule_ProvideMainInteractorFactory create(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<ApplicationType> applicationTypeProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IBluetoothBroadcastReceiver> bluetoothBroadcastReceiverProvider,
      Provider<IDeviceInfoBroadcastReceiver> deviceInfoBroadcastReceiverProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LiipParentsApp> liipParentsAppProvider,
      Provider<IVitalSignalsBroadcastReceiver> vitalSignalsBroadcastReceiverProvider,
      Provider<IStatusBroadcastReceiver> statusBroadcastReceiverProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider,
      Provider<ITerminalRestRepository> terminalRestRespositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<PrivilegesSynchronizer> privilegesSynchronizerProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<CommunicationManager> communicationManagerProvider) {
    return new MainModule_ProvideMainInteractorFactory(module, accountManagerProvider, applicationTypeProvider, communicationConfigurationProvider, statusRepositoryProvider, bluetoothBroadcastReceiverProvider, deviceInfoBroadcastReceiverProvider, accountRestRepositoryProvider, liipParentsAppProvider, vitalSignalsBroadcastReceiverProvider, statusBroadcastReceiverProvider, firmwareRepositoryProvider, checkFirmwareUpgradeProvider, terminalRestRespositoryProvider, customizeModeRepositoryProvider, privilegesSynchronizerProvider, domainConfigurationProvider, privilegesConfigurationProvider, communicationManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds the objects themselves can build the
   * interactor without providers. The app parameter corresponds to liipParentsAppProvider.
   */
  public static MainInteractor proxyProvideMainInteractor(MainModule instance,
      IAccountManager accountManager, ApplicationType applicationType,
      CommunicationConfiguration communicationConfiguration, IStatusRepository statusRepository,
      IBluetoothBroadcastReceiver bluetoothBroadcastReceiver,
      IDeviceInfoBroadcastReceiver deviceInfoBroadcastReceiver,
      IAccountRestRepository accountRestRepository, LiipParentsApp app,
      IVitalSignalsBroadcastReceiver vitalSignalsBroadcastReceiver,
      IStatusBroadcastReceiver statusBroadcastReceiver, IFirmwareRepository firmwareRepository,
      ICheckFirmwareUpgrade checkFirmwareUpgrade, ITerminalRestRepository terminalRestRepository,
      ICustomizeModeRepository customizeModeRepository,
      PrivilegesSynchronizer privilegesSynchronizer, DomainConfiguration domainConfiguration,
      PrivilegesConfiguration privilegesConfiguration, CommunicationManager communicationManager) {
    // checkNotNull returns the module's result unchanged when it is non-null and otherwise throws
    // NullPointerException with this message, so a MainInteractor obtained from this factory is
    // never null.
    return Preconditions.checkNotNull(instance.provideMainInteractor(accountManager, applicationType, communicationConfiguration, statusRepository, bluetoothBroadcastReceiver, deviceInfoBroadcastReceiver, accountRestRepository, app, vitalSignalsBroadcastReceiver, statusBroadcastReceiver, firmwareRepository, checkFirmwareUpgrade, terminalRestRepository, customizeModeRepository, privilegesSynchronizer, domainConfiguration, privilegesConfiguration, communicationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
