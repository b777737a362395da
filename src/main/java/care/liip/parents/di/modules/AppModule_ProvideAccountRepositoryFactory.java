/*
 * Supplies an IAccountRepository that AppModule builds from five other repositories. The module
 * and the five providers are fixed at construction. get() hands them to provideInstance, which
 * takes one instance from each provider and passes them to proxyProvideAccountRepository. That
 * method calls the module and rejects a null result. This class caches nothing, so every get()
 * queries all five providers again and calls the module method again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.IBabyRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceRepository;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountRepositoryFactory implements Factory<IAccountRepository> {
  /**
   * This module's provideAccountRepository method does the actual construction, and every call to
   * get() goes through the same module instance.
   */
  private final AppModule module;

  /**
   * The providers stay unresolved until get() runs, so each call uses whatever the provider
   * returns at that moment; any scoping lives in the providers themselves.
   */
  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IBabyRepository> babyRepositoryProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<IPrivilegeRepository> privilegeRepositoryProvider;

  public AppModule_ProvideAccountRepositoryFactory(AppModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IBabyRepository> babyRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IPrivilegeRepository> privilegeRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.babyRepositoryProvider = babyRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.privilegeRepositoryProvider = privilegeRepositoryProvider;
  }

  /**
   * Passes the stored fields to the static provideInstance, so an instance call and a static call
   * follow the same construction path.
   */
  @Override
  public IAccountRepository get() {
    return provideInstance(
        module,
        userRepositoryProvider,
        babyRepositoryProvider,
        deviceRepositoryProvider,
        deviceInfoRepositoryProvider,
        privilegeRepositoryProvider);
  }

  public static IAccountRepository provideInstance(
      AppModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IBabyRepository> babyRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IPrivilegeRepository> privilegeRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order user,
    // baby, device, device info, privilege. If one of them throws, the later ones are never called
    // and no account repository is built.
    return proxyProvideAccountRepository(
        module,
        userRepositoryProvider.get(),
        babyRepositoryProvider.get(),
        deviceRepositoryProvider.get(),
        deviceInfoRepositoryProvider.get(),
        privilegeRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order. It only stores the
   * providers and does not call them, so no dependency is resolved until get().
   */
  public static AppModule_ProvideAccountRepositoryFactory create(
      AppModule module,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IBabyRepository> babyRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IPrivilegeRepository> privilegeRepositoryProvider) {
    return new AppModule_ProvideAccountRepositoryFactory(
        module,
        userRepositoryProvider,
        babyRepositoryProvider,
        deviceRepositoryProvider,
        deviceInfoRepositoryProvider,
        privilegeRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding concrete repositories can
   * build the account repository without any Provider wrappers.
   */
  public static IAccountRepository proxyProvideAccountRepository(
      AppModule instance,
      IUserRepository userRepository,
      IBabyRepository babyRepository,
      IDeviceRepository deviceRepository,
      IDeviceInfoRepository deviceInfoRepository,
      IPrivilegeRepository privilegeRepository) {
    // checkNotNull returns a non-null module result unchanged and otherwise throws
    // NullPointerException with the given message, so get() never hands back null.
    return Preconditions.checkNotNull(
        instance.provideAccountRepository(
            userRepository,
            babyRepository,
            deviceRepository,
            deviceInfoRepository,
            privilegeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
