/*
 * Supplies an IStatusRepository by passing a RepositoryHelper from its provider to
 * AppModule.provideStatusRepository. get() delegates to provideInstance, which resolves the helper
 * and calls the null-checking proxy method, so the module is consulted on every get().
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStatusRepositoryFactory implements Factory<IStatusRepository> {
  private final AppModule module;

  /**
   * Supplies the helper handed to the module; it is resolved lazily at each get().
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideStatusRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IStatusRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IStatusRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return proxyProvideStatusRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideStatusRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideStatusRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IStatusRepository proxyProvideStatusRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // A null repository from the module throws NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideStatusRepository(repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
