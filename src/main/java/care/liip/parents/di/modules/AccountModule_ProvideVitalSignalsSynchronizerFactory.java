/*
 * Supplies the IVitalSignalsSynchronizer interface to Dagger by delegating to
 * AccountModule.provideVitalSignalsSynchronizer. Unlike the per-minute and per-hour variants, it
 * needs four dependencies: the local and rest vital-signal repositories, the account manager and
 * an IHistoricCleaner. Each get() resolves all four through their providers, passes them to the
 * module, and fails fast if the module yields null. No instance is kept between calls.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.cleaner.IHistoricCleaner;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideVitalSignalsSynchronizerFactory implements Factory<IVitalSignalsSynchronizer> {
  private final AccountModule module;

  private final Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider;

  private final Provider<IVitalSignalsRestRepository> vitalSignalsRestRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  /**
   * The extra dependency compared with the resumed-by-minute and resumed-by-hour factories; it is
   * forwarded to the module as the fourth argument.
   */
  private final Provider<IHistoricCleaner> historicCleanerProvider;

  public AccountModule_ProvideVitalSignalsSynchronizerFactory(AccountModule module, Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider, Provider<IVitalSignalsRestRepository> vitalSignalsRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider, Provider<IHistoricCleaner> historicCleanerProvider) {
    this.module = module;
    this.vitalSignalsRepositoryProvider = vitalSignalsRepositoryProvider;
    this.vitalSignalsRestRepositoryProvider = vitalSignalsRestRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.historicCleanerProvider = historicCleanerProvider;
  }

  /**
   * Builds afresh on each call. Any reuse of a synchronizer has to come from the module method or
   * a scope outside this class.
   */
  @Override public IVitalSignalsSynchronizer get() {
    return provideInstance(module, vitalSignalsRepositoryProvider, vitalSignalsRestRepositoryProvider, accountManagerProvider, historicCleanerProvider);
  }

  public static IVitalSignalsSynchronizer provideInstance(AccountModule module, Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider, Provider<IVitalSignalsRestRepository> vitalSignalsRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider, Provider<IHistoricCleaner> historicCleanerProvider) {
    // There are four provider lookups, left to right. A failure in historicCleanerProvider
    // surfaces only after the first three have already been resolved.
    return proxyProvideVitalSignalsSynchronizer(module, vitalSignalsRepositoryProvider.get(), vitalSignalsRestRepositoryProvider.get(), accountManagerProvider.get(), historicCleanerProvider.get());
  }

  /**
   * Only stores the five arguments. Providers are not validated here, so a null provider shows up
   * later as an exception inside get().
   */
  public static AccountModule_ProvideVitalSignalsSynchronizerFactory create(AccountModule module, Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider, Provider<IVitalSignalsRestRepository> vitalSignalsRestRepositoryProvider, Provider<IAccountManager> accountManagerProvider, Provider<IHistoricCleaner> historicCleanerProvider) {
    return new AccountModule_ProvideVitalSignalsSynchronizerFactory(module, vitalSignalsRepositoryProvider, vitalSignalsRestRepositoryProvider, accountManagerProvider, historicCleanerProvider);
  }

  public static IVitalSignalsSynchronizer proxyProvideVitalSignalsSynchronizer(AccountModule instance, IVitalSignalsRepository vitalSignalsRepository, IVitalSignalsRestRepository vitalSignalsRestRepository, IAccountManager accountManager, IHistoricCleaner historicCleaner) {
    // The concrete class behind the interface is whatever the module returns. This line only
    // insists that it is not null, throwing a NullPointerException with the message otherwise.
    return Preconditions.checkNotNull(instance.provideVitalSignalsSynchronizer(vitalSignalsRepository, vitalSignalsRestRepository, accountManager, historicCleaner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
