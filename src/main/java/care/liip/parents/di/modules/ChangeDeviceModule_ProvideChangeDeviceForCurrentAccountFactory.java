/*
 * Produces a ChangeDeviceForCurrentAccount for Dagger from an account manager and an account rest
 * repository, each taken from its provider. get goes through provideInstance, which resolves the
 * providers, and then through proxyProvideChangeDeviceForCurrentAccount. That method calls
 * ChangeDeviceModule.provideChangeDeviceForCurrentAccount and throws NullPointerException if the
 * module returns null. create only wraps the constructor.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory implements Factory<ChangeDeviceForCurrentAccount> {
  private final ChangeDeviceModule module;
  /**
   * Providers are held rather than instances, so the dependencies are resolved on each get, not
   * when the factory is built.
   */
  private final Provider<IAccountManager> accountManagerProvider;
  private final Provider<IAccountRestRepository> accountRestRepositoryProvider;

  public ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory(ChangeDeviceModule module, Provider<IAccountManager> accountManagerProvider, Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRestRepositoryProvider = accountRestRepositoryProvider;
  }

  @Override
  public ChangeDeviceForCurrentAccount get() {
    return provideInstance(module, accountManagerProvider, accountRestRepositoryProvider);
  }

  public static ChangeDeviceForCurrentAccount provideInstance(ChangeDeviceModule module, Provider<IAccountManager> accountManagerProvider, Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    // Both providers are queried in argument order, account manager first, before the module
    // method runs.
    return proxyProvideChangeDeviceForCurrentAccount(module, accountManagerProvider.get(), accountRestRepositoryProvider.get());
  }

  public static ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory create(ChangeDeviceModule module, Provider<IAccountManager> accountManagerProvider, Provider<IAccountRestRepository> accountRestRepositoryProvider) {
    return new ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory(module, accountManagerProvider, accountRestRepositoryProvider);
  }

  public static ChangeDeviceForCurrentAccount proxyProvideChangeDeviceForCurrentAccount(ChangeDeviceModule instance, IAccountManager accountManager, IAccountRestRepository accountRestRepository) {
    return Preconditions.checkNotNull(instance.provideChangeDeviceForCurrentAccount(accountManager, accountRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
