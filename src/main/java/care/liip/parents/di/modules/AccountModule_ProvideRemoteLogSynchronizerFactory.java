/*
 * Supplies a RemoteLogSynchronizer that AccountModule builds from the account manager, a local
 * remote-log repository and a remote-log REST repository. get() hands the module and providers to
 * provideInstance, which resolves each provider. provideInstance passes the results to the proxy,
 * which calls the module and turns a null into an exception. The static methods run the same chain
 * without an instance of this class.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.RemoteLogSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideRemoteLogSynchronizerFactory implements Factory<RemoteLogSynchronizer> {
  private final AccountModule module;

  /**
   * Stored unresolved; each get() asks these providers again.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IRemoteLogRepository> remoteLogRepositoryProvider;

  private final Provider<IRemoteLogRestRepository> remoteLogRestRepositoryProvider;

  public AccountModule_ProvideRemoteLogSynchronizerFactory(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IRemoteLogRestRepository> remoteLogRestRepositoryProvider) {
    // No null checks here; a missing provider fails only when a synchronizer is requested.
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteLogRepositoryProvider = remoteLogRepositoryProvider;
    this.remoteLogRestRepositoryProvider = remoteLogRestRepositoryProvider;
  }

  @Override
  public RemoteLogSynchronizer get() {
    // Each call reaches the module anew, so callers can get a different synchronizer each time.
    return provideInstance(module, accountManagerProvider, remoteLogRepositoryProvider, remoteLogRestRepositoryProvider);
  }

  public static RemoteLogSynchronizer provideInstance(AccountModule module, Provider<IAccountManager> accountManagerProvider, Provider<IRemoteLogRepository> remoteLogRepositoryProvider, Provider<IRemoteLogRestRepository> remoteLogRestRepositoryProvider) {
    // Providers are resolved in the order the module method takes them: account manager, local
    // repository, REST repository; if one throws, the rest are skipped.
    return proxyProvideRemoteLogSynchronizer(module, accountManagerProvider.get(), remoteLogRepositoryProvider.get(), remoteLogRestRepositoryProvider.get());
  }

  public static AccountModule_ProvideRemoteLogSynchronizerFactory create(AccountModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IRemoteLogRestRepository> remoteLogRestRepositoryProvider) {
    return new AccountModule_ProvideRemoteLogSynchronizerFactory(module, accountManagerProvider, remoteLogRepositoryProvider, remoteLogRestRepositoryProvider);
  }

  public static RemoteLogSynchronizer proxyProvideRemoteLogSynchronizer(AccountModule instance, IAccountManager accountManager, IRemoteLogRepository remoteLogRepository, IRemoteLogRestRepository remoteLogRestRepository) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // synchronizer.
    return Preconditions.checkNotNull(instance.provideRemoteLogSynchronizer(accountManager, remoteLogRepository, remoteLogRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
