/*
 * Supplies an IStatusSynchronizer that AccountModule builds from the account manager, a local
 * status repository and a remote status repository. get() passes the stored module and providers
 * to provideInstance, which resolves them in parameter order. provideInstance then calls the
 * proxy, which invokes the module and rejects a null result. Callers see only the interface type,
 * whatever concrete class the module returns.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.IStatusSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideStatusSynchronizerFactory implements Factory<IStatusSynchronizer> {
  private final AccountModule module;

  /**
   * These providers stay unresolved until get() runs and are asked again on every call.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IStatusRepository> statusRepositoryProvider;

  private final Provider<IStatusRestRepository> statusRestRepositoryProvider;

  public AccountModule_ProvideStatusSynchronizerFactory(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IStatusRestRepository> statusRestRepositoryProvider) {
    // Stored without checks; a null provider only fails on the first request.
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.statusRestRepositoryProvider = statusRestRepositoryProvider;
  }

  @Override
  public IStatusSynchronizer get() {
    // Each call builds through the module again, so no single synchronizer is guaranteed unless
    // the module reuses one.
    return provideInstance(module, accountManagerProvider, statusRepositoryProvider, statusRestRepositoryProvider);
  }

  public static IStatusSynchronizer provideInstance(AccountModule module, Provider<IAccountManager> accountManagerProvider, Provider<IStatusRepository> statusRepositoryProvider, Provider<IStatusRestRepository> statusRestRepositoryProvider) {
    // Order is account manager, local repository, remote repository; a provider that throws stops
    // the later ones from being asked.
    return proxyProvideStatusSynchronizer(module, accountManagerProvider.get(), statusRepositoryProvider.get(), statusRestRepositoryProvider.get());
  }

  public static AccountModule_ProvideStatusSynchronizerFactory create(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IStatusRestRepository> statusRestRepositoryProvider) {
    return new AccountModule_ProvideStatusSynchronizerFactory(module, accountManagerProvider, statusRepositoryProvider, statusRestRepositoryProvider);
  }

  public static IStatusSynchronizer proxyProvideStatusSynchronizer(AccountModule instance, IAccountManager accountManager, IStatusRepository statusRepository, IStatusRestRepository statusRestRepository) {
    // checkNotNull throws a NullPointerException carrying this message if the module hands back
    // null.
    return Preconditions.checkNotNull(instance.provideStatusSynchronizer(accountManager, statusRepository, statusRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
