/*
 * Supplies an IVitalSignalsResumedByMinuteRepository that
 * AppModule.provideVitalSignalsResumedByMinuteRepository builds from a RepositoryHelper. get
 * passes the stored provider to provideInstance, which resolves the helper and calls the proxy
 * method. The proxy method invokes the module and rejects null. Because nothing is cached, each
 * get resolves the helper and calls the module once more.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory implements Factory<IVitalSignalsResumedByMinuteRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IVitalSignalsResumedByMinuteRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IVitalSignalsResumedByMinuteRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper lookup happens here on every call, so errors from building it appear when get
    // runs, not when the factory is made.
    return proxyProvideVitalSignalsResumedByMinuteRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IVitalSignalsResumedByMinuteRepository proxyProvideVitalSignalsResumedByMinuteRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    // A null result from the module raises a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByMinuteRepository(repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
