/*
 * Supplies an IVitalSignalsResumedByHourRepository that
 * AppModule.provideVitalSignalsResumedByHourRepository builds from a RepositoryHelper. get passes
 * the stored provider to provideInstance, which resolves the helper and hands it to the proxy
 * method. The proxy method calls the module and rejects null. Each get call goes through all of
 * this again, because no instance is cached.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory implements Factory<IVitalSignalsResumedByHourRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IVitalSignalsResumedByHourRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IVitalSignalsResumedByHourRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is resolved on every call, so its provider decides whether callers share one
    // helper.
    return proxyProvideVitalSignalsResumedByHourRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IVitalSignalsResumedByHourRepository proxyProvideVitalSignalsResumedByHourRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    // If the module returns null, a NullPointerException carrying this message is thrown in place
    // of the value.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByHourRepository(repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
