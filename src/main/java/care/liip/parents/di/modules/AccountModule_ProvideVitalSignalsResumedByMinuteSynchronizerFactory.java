/*
 * Supplies VitalSignalsResumedByMinuteSynchronizer objects to Dagger through
 * AccountModule.provideVitalSignalsResumedByMinuteSynchronizer. The module and three providers are
 * captured when the factory is built. Each get() asks provideInstance to resolve the local minute
 * repository, the minute rest repository and the account manager, and then has the proxy method
 * pass them to the module. A null result is turned into an exception. The factory holds no cache,
 * so sharing of the synchronizer is decided by the module method or by an outer scope.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByMinuteSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory implements Factory<VitalSignalsResumedByMinuteSynchronizer> {
  private final AccountModule module;

  /**
   * Resolved on every get(); its value is the first dependency handed to the module.
   */
  private final Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider;

  private final Provider<IVitalSignalsResumedByMinuteRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory(AccountModule module, Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider, Provider<IVitalSignalsResumedByMinuteRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    this.module = module;
    this.vitalSignalsResumedByMinuteRepositoryProvider = vitalSignalsResumedByMinuteRepositoryProvider;
    this.vitalSignalsResumedByMinuteRestRepositoryProvider = vitalSignalsResumedByMinuteRestRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * No memoisation here: two get() calls mean two rounds of provider lookups and two module calls.
   */
  @Override public VitalSignalsResumedByMinuteSynchronizer get() {
    return provideInstance(module, vitalSignalsResumedByMinuteRepositoryProvider, vitalSignalsResumedByMinuteRestRepositoryProvider, accountManagerProvider);
  }

  public static VitalSignalsResumedByMinuteSynchronizer provideInstance(AccountModule module, Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider, Provider<IVitalSignalsResumedByMinuteRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    // The providers are queried in argument order, left to right. If the rest repository provider
    // throws, the account manager provider is never asked and the module method is not invoked.
    return proxyProvideVitalSignalsResumedByMinuteSynchronizer(module, vitalSignalsResumedByMinuteRepositoryProvider.get(), vitalSignalsResumedByMinuteRestRepositoryProvider.get(), accountManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; it is kept static so the wiring code can build the factory
   * before any dependency exists.
   */
  public static AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory create(AccountModule module, Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider, Provider<IVitalSignalsResumedByMinuteRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    return new AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory(module, vitalSignalsResumedByMinuteRepositoryProvider, vitalSignalsResumedByMinuteRestRepositoryProvider, accountManagerProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand, for example by
   * the static provideInstance above.
   */
  public static VitalSignalsResumedByMinuteSynchronizer proxyProvideVitalSignalsResumedByMinuteSynchronizer(AccountModule instance, IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository, IVitalSignalsResumedByMinuteRestRepository vitalSignalsResumedByMinuteRestRepository, IAccountManager accountManager) {
    // Guards the module contract: a null synchronizer raises a NullPointerException carrying this
    // message rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByMinuteSynchronizer(vitalSignalsResumedByMinuteRepository, vitalSignalsResumedByMinuteRestRepository, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
