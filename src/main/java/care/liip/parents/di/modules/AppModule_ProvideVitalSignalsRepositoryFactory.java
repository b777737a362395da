/*
 * Supplies an IVitalSignalsRepository made by AppModule.provideVitalSignalsRepository from a
 * RepositoryHelper. get hands the stored provider to provideInstance, which resolves the helper
 * and calls proxyProvideVitalSignalsRepository. That method invokes the module and rejects null.
 * Nothing is remembered between calls, so each get does both steps again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsRepositoryFactory implements Factory<IVitalSignalsRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideVitalSignalsRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IVitalSignalsRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IVitalSignalsRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is taken from the provider at this point, so a failure to build it surfaces from
    // get, not from the constructor.
    return proxyProvideVitalSignalsRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideVitalSignalsRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideVitalSignalsRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IVitalSignalsRepository proxyProvideVitalSignalsRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideVitalSignalsRepository(repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
