/*
 * Supplies a PrivilegesSynchronizer that AccountModule builds from the account manager, a local
 * privilege repository and a remote privilege repository. get() passes the stored module and three
 * providers to provideInstance, which resolves them. provideInstance then calls the proxy, which
 * invokes the module and refuses a null result. create and provideInstance expose the same steps
 * statically.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidePrivilegesSynchronizerFactory implements Factory<PrivilegesSynchronizer> {
  private final AccountModule module;

  /**
   * The three providers are asked only when get() runs, not at construction.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IPrivilegeRepository> privilegeRepositoryProvider;

  private final Provider<IPrivilegeRestRepository> privilegeRestRepositoryProvider;

  public AccountModule_ProvidePrivilegesSynchronizerFactory(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IPrivilegeRepository> privilegeRepositoryProvider,
      Provider<IPrivilegeRestRepository> privilegeRestRepositoryProvider) {
    // References are stored as given; a null provider only surfaces as a failure on the first
    // get().
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.privilegeRepositoryProvider = privilegeRepositoryProvider;
    this.privilegeRestRepositoryProvider = privilegeRestRepositoryProvider;
  }

  @Override
  public PrivilegesSynchronizer get() {
    // No instance is remembered, so every call constructs a new synchronizer through the module
    // unless the module itself reuses one.
    return provideInstance(module, accountManagerProvider, privilegeRepositoryProvider, privilegeRestRepositoryProvider);
  }

  public static PrivilegesSynchronizer provideInstance(AccountModule module, Provider<IAccountManager> accountManagerProvider, Provider<IPrivilegeRepository> privilegeRepositoryProvider, Provider<IPrivilegeRestRepository> privilegeRestRepositoryProvider) {
    // Resolution follows the module method's parameter order: account manager, then local
    // repository, then remote repository; a throwing provider stops the later ones from being
    // asked.
    return proxyProvidePrivilegesSynchronizer(module, accountManagerProvider.get(), privilegeRepositoryProvider.get(), privilegeRestRepositoryProvider.get());
  }

  public static AccountModule_ProvidePrivilegesSynchronizerFactory create(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IPrivilegeRepository> privilegeRepositoryProvider,
      Provider<IPrivilegeRestRepository> privilegeRestRepositoryProvider) {
    // Same result as calling the constructor directly.
    return new AccountModule_ProvidePrivilegesSynchronizerFactory(module, accountManagerProvider, privilegeRepositoryProvider, privilegeRestRepositoryProvider);
  }

  public static PrivilegesSynchronizer proxyProvidePrivilegesSynchronizer(AccountModule instance, IAccountManager accountManager, IPrivilegeRepository privilegeRepository, IPrivilegeRestRepository privilegeRestRepository) {
    // checkNotNull throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.providePrivilegesSynchronizer(accountManager, privilegeRepository, privilegeRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
