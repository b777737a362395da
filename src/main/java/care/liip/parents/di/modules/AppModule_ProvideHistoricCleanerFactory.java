/*
 * Assembles an IHistoricCleaner for Dagger from five dependencies: the raw vital signals
 * repository, the per-minute and per-hour resumed repositories, the status repository and the
 * account manager. get() forwards the stored providers to provideInstance, which resolves them in
 * that order and passes the values to AppModule.provideHistoricCleaner(). The factory keeps no
 * instance, so each get() resolves all five providers and calls the module again. A null result
 * from the module throws NullPointerException instead of being injected.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.cleaner.IHistoricCleaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHistoricCleanerFactory implements Factory<IHistoricCleaner> {
  private final AppModule module;

  /**
   * Provider for the raw vital signals store. Like every provider field here, it is resolved on
   * each get() and not at construction.
   */
  private final Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider;

  /**
   * Per-minute resumed repository. It is passed second, before the per-hour one, in every
   * signature of this class.
   */
  private final Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider;

  /**
   * Per-hour resumed repository, passed third. Its interface type differs from the per-minute one,
   * so swapping the two in an argument list fails to compile instead of mixing them up silently.
   */
  private final Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider;

  private final Provider<IStatusRepository> statusRepositoryProvider;

  /**
   * The account manager is resolved last, after all four repositories.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  public AppModule_ProvideHistoricCleanerFactory(AppModule module,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.module = module;
    this.vitalSignalsRepositoryProvider = vitalSignalsRepositoryProvider;
    this.vitalSignalsResumedByMinuteRepositoryProvider = vitalSignalsResumedByMinuteRepositoryProvider;
    this.vitalSignalsResumedByHourRepositoryProvider = vitalSignalsResumedByHourRepositoryProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public IHistoricCleaner get() {
    return provideInstance(module, vitalSignalsRepositoryProvider, vitalSignalsResumedByMinuteRepositoryProvider, vitalSignalsResumedByHourRepositoryProvider, statusRepositoryProvider, accountManagerProvider);
  }

  public static IHistoricCleaner provideInstance(AppModule module,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    // Argument order matches provideHistoricCleaner's parameters. Java evaluates the get() calls
    // left to right, so an exception from one provider stops the later providers and the module
    // call.
    return proxyProvideHistoricCleaner(module, vitalSignalsRepositoryProvider.get(), vitalSignalsResumedByMinuteRepositoryProvider.get(), vitalSignalsResumedByHourRepositoryProvider.get(), statusRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static AppModule_ProvideHistoricCleanerFactory create(AppModule module,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<IVitalSignalsResumedByHourRepository> vitalSignalsResumedByHourRepositoryProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new AppModule_ProvideHistoricCleanerFactory(module, vitalSignalsRepositoryProvider, vitalSignalsResumedByMinuteRepositoryProvider, vitalSignalsResumedByHourRepositoryProvider, statusRepositoryProvider, accountManagerProvider);
  }

  /**
   * Callable with already resolved repositories and account manager, skipping the providers
   * entirely. The parameter names shorten the two resumed repositories but take the same values.
   */
  public static IHistoricCleaner proxyProvideHistoricCleaner(AppModule instance,
      IVitalSignalsRepository vitalSignalsRepository,
      IVitalSignalsResumedByMinuteRepository resumedByMinuteRepository,
      IVitalSignalsResumedByHourRepository resumedByHourRepository,
      IStatusRepository statusRepository, IAccountManager accountManager) {
    return Preconditions.checkNotNull(
        instance.provideHistoricCleaner(vitalSignalsRepository, resumedByMinuteRepository, resumedByHourRepository, statusRepository, accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
