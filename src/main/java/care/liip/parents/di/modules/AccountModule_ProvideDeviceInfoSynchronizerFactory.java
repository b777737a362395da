/*
 * Supplies a DeviceInfoSynchronizer by asking AccountModule to build one from a local device-info
 * repository, a remote device-info repository and the account manager. get() passes the stored
 * module and providers to the static provideInstance, which resolves each provider.
 * provideInstance then hands the three values to proxyProvideDeviceInfoSynchronizer, where the
 * module is called and a null result is rejected. The static methods let a caller do the same work
 * without holding a factory.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideDeviceInfoSynchronizerFactory implements Factory<DeviceInfoSynchronizer> {
  private final AccountModule module;

  /**
   * The providers are kept unresolved and asked again on every get(), so whether instances are
   * shared depends on each provider, not on this class.
   */
  private final Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public AccountModule_ProvideDeviceInfoSynchronizerFactory(AccountModule module,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    // Nothing is checked here; a null provider only fails later, when get() tries to resolve it.
    this.module = module;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.deviceInfoRestRepositoryProvider = deviceInfoRestRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public DeviceInfoSynchronizer get() {
    // No result is cached, so each call runs the module method again and may return a different
    // synchronizer.
    return provideInstance(module, deviceInfoRepositoryProvider, deviceInfoRestRepositoryProvider, accountManagerProvider);
  }

  public static DeviceInfoSynchronizer provideInstance(AccountModule module, Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider, Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    // Providers are resolved left to right in the module method's parameter order (local
    // repository, remote repository, account manager); if one throws, the later ones are not
    // asked.
    return proxyProvideDeviceInfoSynchronizer(module, deviceInfoRepositoryProvider.get(), deviceInfoRestRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static AccountModule_ProvideDeviceInfoSynchronizerFactory create(AccountModule module,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new AccountModule_ProvideDeviceInfoSynchronizerFactory(module, deviceInfoRepositoryProvider, deviceInfoRestRepositoryProvider, accountManagerProvider);
  }

  public static DeviceInfoSynchronizer proxyProvideDeviceInfoSynchronizer(AccountModule instance, IDeviceInfoRepository deviceInfoRepository, IDeviceInfoRestRepository deviceInfoRestRepository, IAccountManager accountManager) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideDeviceInfoSynchronizer(deviceInfoRepository, deviceInfoRestRepository, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
