/*
 * Supplies a RemoteLogger by calling AppModule.provideRemoteLogger with an IAccountManager, an
 * IRemoteLogRepository, an IDeviceIdentification and a PrivilegesConfiguration. get() hands the
 * four providers to provideInstance, which resolves them in that order and passes the values to
 * proxyProvideRemoteLogger. That step calls the module and rejects null. The log repository and
 * privileges configuration types it takes are ones AppModule also provides, through
 * provideRemoteLogRepository and providePrivilegesConfiguration.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for RemoteLogger.
 */
public final class AppModule_ProvideRemoteLoggerFactory implements Factory<RemoteLogger> {
  private final AppModule module;

  private final Provider<IAccountManager> accountManagerProvider;

  /**
   * Resolved at each get(), so the logger's dependencies are created only when a logger is
   * requested.
   */
  private final Provider<IRemoteLogRepository> remoteLogRepositoryProvider;

  private final Provider<IDeviceIdentification> deviceIdentificationProvider;

  /**
   * Read only during get(); constructing the factory never touches it.
   */
  private final Provider<PrivilegesConfiguration> privilegesConfigurationProvider;

  public AppModule_ProvideRemoteLoggerFactory(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteLogRepositoryProvider = remoteLogRepositoryProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
    this.privilegesConfigurationProvider = privilegesConfigurationProvider;
  }

  @Override
  public RemoteLogger get() {
    // Each call runs the module method again; no logger is kept here.
    return provideInstance(
        module,
        accountManagerProvider,
        remoteLogRepositoryProvider,
        deviceIdentificationProvider,
        privilegesConfigurationProvider);
  }

  public static RemoteLogger provideInstance(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider) {
    // Left-to-right resolution: account manager, log repository, device identification, then
    // privileges configuration; the first exception aborts the rest.
    return proxyProvideRemoteLogger(
        module,
        accountManagerProvider.get(),
        remoteLogRepositoryProvider.get(),
        deviceIdentificationProvider.get(),
        privilegesConfigurationProvider.get());
  }

  public static AppModule_ProvideRemoteLoggerFactory create(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider) {
    return new AppModule_ProvideRemoteLoggerFactory(
        module,
        accountManagerProvider,
        remoteLogRepositoryProvider,
        deviceIdentificationProvider,
        privilegesConfigurationProvider);
  }

  /**
   * Callers already holding the four objects can build a logger here without providers; argument
   * order must match the module method.
   */
  public static RemoteLogger proxyProvideRemoteLogger(AppModule instance,
      IAccountManager accountManager, IRemoteLogRepository remoteLogRepository,
      IDeviceIdentification deviceIdentification,
      PrivilegesConfiguration privilegesConfiguration) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRemoteLogger(accountManager, remoteLogRepository, deviceIdentification, privilegesConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
