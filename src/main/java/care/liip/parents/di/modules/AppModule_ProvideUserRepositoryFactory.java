/*
 * Supplies an IUserRepository by resolving a RepositoryHelper from its provider and passing it to
 * AppModule.provideUserRepository. The path runs from get through provideInstance to
 * proxyProvideUserRepository, where a null result is rejected. Every get call repeats the helper
 * lookup and the module call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<IUserRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideUserRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IUserRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IUserRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is resolved here, on each call, and not when the factory is created.
    return proxyProvideUserRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideUserRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IUserRepository proxyProvideUserRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // A null repository from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserRepository(repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
