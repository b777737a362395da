/*
 * Supplies a SaveBondedDeviceForCurrentAccount built by
 * AppModule.provideSaveBondedDeviceForCurrentAccount from an account manager and an account REST
 * repository. get() delegates to the static provideInstance, which fetches both dependencies from
 * their providers. It then passes them through the proxy method's null check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory implements Factory<SaveBondedDeviceForCurrentAccount> {
  private final AppModule module;

  /**
   * Providers rather than instances are stored, so each get() resolves the dependencies at call
   * time instead of at construction.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IAccountRestRepository> accountRestRepositoryProvider;

  public AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRestRepositoryProvider = accountRestRepositoryProvider;
  }

  @Override
  public SaveBondedDeviceForCurrentAccount get() {
    return provideInstance(module, accountManagerProvider, accountRestRepositoryProvider);
  }

  public static SaveBondedDeviceForCurrentAccount provideInstance(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    // The account manager is fetched before the REST repository, following Java's left-to-right
    // argument evaluation.
    return proxyProvideSaveBondedDeviceForCurrentAccount(module, accountManagerProvider.get(), accountRestRepositoryProvider.get());
  }

  public static AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory create(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    // Only stores its arguments; no provider is called until get().
    return new AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory(module, accountManagerProvider, accountRestRepositoryProvider);
  }

  public static SaveBondedDeviceForCurrentAccount proxyProvideSaveBondedDeviceForCurrentAccount(

      AppModule instance, IAccountManager accountManager, IAccountRestRepository accountRestRepository) {
    // A null from the module becomes a NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNull(instance.provideSaveBondedDeviceForCurrentAccount(accountManager, accountRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
