/*
 * Supplies VitalSignalsResumedByHourSynchronizer objects to Dagger by calling
 * AccountModule.provideVitalSignalsResumedByHourSynchronizer. The constructor or create() stores
 * the module and three providers, and nothing is resolved at that point. Each get() goes through
 * provideInstance, which pulls a value from every provider, and then through the proxy method,
 * which calls the module and rejects a null result. The factory keeps no instance of its own, so
 * whether callers share one synchronizer depends on the module method and on any scoping wrapped
 * around this factory.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByHourSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory implements Factory<VitalSignalsResumedByHourSynchronizer> {
  private final AccountModule module;

  private final Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider;

  /**
   * Typed for IVitalSignalsResumedByHourRestRepository; whatever it yields becomes the second
   * argument of the module's provide method.
   */
  private final Provider<IVitalSignalsResumedByHourRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory(AccountModule module, Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider, Provider<IVitalSignalsResumedByHourRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    this.module = module;
    this.vitalSignalsResumedByHourRepositoryProvider = vitalSignalsResumedByHourRepositoryProvider;
    this.vitalSignalsResumedByMinuteRestRepositoryProvider = vitalSignalsResumedByMinuteRestRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Every call runs the whole chain again: three provider lookups and one module call for each
   * request.
   */
  @Override public VitalSignalsResumedByHourSynchronizer get() {
    return provideInstance(module, vitalSignalsResumedByHourRepositoryProvider, vitalSignalsResumedByMinuteRestRepositoryProvider, accountManagerProvider);
  }

  public static VitalSignalsResumedByHourSynchronizer provideInstance(AccountModule module, Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider, Provider<IVitalSignalsResumedByHourRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    // Java evaluates these arguments left to right, so the local repository is fetched first, then
    // the rest repository, then the account manager. An exception from any of them stops the call
    // before the module is reached.
    return proxyProvideVitalSignalsResumedByHourSynchronizer(module, vitalSignalsResumedByHourRepositoryProvider.get(), vitalSignalsResumedByMinuteRestRepositoryProvider.get(), accountManagerProvider.get());
  }

  /**
   * Static wiring entry point that only wraps the constructor; no provider is touched until get()
   * runs.
   */
  public static AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory create(AccountModule module, Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider, Provider<IVitalSignalsResumedByHourRestRepository> vitalSignalsResumedByMinuteRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider) {
    return new AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory(module, vitalSignalsResumedByHourRepositoryProvider, vitalSignalsResumedByMinuteRestRepositoryProvider, accountManagerProvider);
  }

  public static VitalSignalsResumedByHourSynchronizer proxyProvideVitalSignalsResumedByHourSynchronizer(AccountModule instance, IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository, IVitalSignalsResumedByHourRestRepository vitalSignalsResumedByMinuteRestRepository, IAccountManager accountManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByHourSynchronizer(vitalSignalsResumedByHourRepository, vitalSignalsResumedByMinuteRestRepository, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
