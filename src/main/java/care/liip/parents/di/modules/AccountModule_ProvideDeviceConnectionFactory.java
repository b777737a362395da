/*
 * Supplies IDeviceConnection by resolving five providers and handing their values to
 * AccountModule.provideDeviceConnection. The five are connection configuration, account manager,
 * the local and REST device-info repositories, and device identification. get forwards to
 * provideInstance, which resolves the providers and calls the proxy. The proxy turns a null module
 * result into a NullPointerException. Nothing is cached, so each get builds a new DeviceConnection
 * and asks every provider for its value again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.IDeviceIdentification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideDeviceConnectionFactory
    implements Factory<IDeviceConnection> {
  /**
   * The module is held only so its provider method can be called to build the connection.
   */
  private final AccountModule module;

  /**
   * Providers are stored rather than values, so dependencies are resolved at each get and not when
   * the factory is built.
   */
  private final Provider<IDeviceConnectionConfiguration> deviceConnectionConfigurationProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider;

  private final Provider<IDeviceIdentification> deviceIdentificationProvider;

  /**
   * The parameter order here must match create and provideInstance, since providers are passed
   * positionally. Each provider has a distinct type, so a swapped argument fails to compile
   * instead of wiring the wrong dependency.
   */
  public AccountModule_ProvideDeviceConnectionFactory(
      AccountModule module,
      Provider<IDeviceConnectionConfiguration> deviceConnectionConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    this.module = module;
    this.deviceConnectionConfigurationProvider = deviceConnectionConfigurationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.deviceInfoRestRepositoryProvider = deviceInfoRestRepositoryProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
  }

  @Override
  public IDeviceConnection get() {
    return provideInstance(
        module,
        deviceConnectionConfigurationProvider,
        accountManagerProvider,
        deviceInfoRepositoryProvider,
        deviceInfoRestRepositoryProvider,
        deviceIdentificationProvider);
  }

  public static IDeviceConnection provideInstance(
      AccountModule module,
      Provider<IDeviceConnectionConfiguration> deviceConnectionConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    // Every provider is resolved in declaration order before construction, so an exception from
    // any dependency surfaces before provideDeviceConnection runs.
    return proxyProvideDeviceConnection(
        module,
        deviceConnectionConfigurationProvider.get(),
        accountManagerProvider.get(),
        deviceInfoRepositoryProvider.get(),
        deviceInfoRestRepositoryProvider.get(),
        deviceIdentificationProvider.get());
  }

  public static AccountModule_ProvideDeviceConnectionFactory create(
      AccountModule module,
      Provider<IDeviceConnectionConfiguration> deviceConnectionConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    return new AccountModule_ProvideDeviceConnectionFactory(
        module,
        deviceConnectionConfigurationProvider,
        accountManagerProvider,
        deviceInfoRepositoryProvider,
        deviceInfoRestRepositoryProvider,
        deviceIdentificationProvider);
  }

  public static IDeviceConnection proxyProvideDeviceConnection(
      AccountModule instance,
      IDeviceConnectionConfiguration deviceConnectionConfiguration,
      IAccountManager accountManager,
      IDeviceInfoRepository deviceInfoRepository,
      IDeviceInfoRestRepository deviceInfoRestRepository,
      IDeviceIdentification deviceIdentification) {
    return Preconditions.checkNotNull(
        instance.provideDeviceConnection(
            deviceConnectionConfiguration,
            accountManager,
            deviceInfoRepository,
            deviceInfoRestRepository,
            deviceIdentification),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
