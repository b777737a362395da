/*
 * Produces an IBabyRepository by handing a RepositoryHelper to AppModule.provideBabyRepository.
 * get() goes through provideInstance, which resolves the helper, and then the proxy method, which
 * calls the module and rejects null. This class keeps no instance, so each get() repeats the
 * helper lookup and the module call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IBabyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBabyRepositoryFactory implements Factory<IBabyRepository> {
  private final AppModule module;

  /**
   * RepositoryHelper is also the input of the customize-mode repository factory; whether both
   * receive the same helper depends on the providers passed to each.
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideBabyRepositoryFactory(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IBabyRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IBabyRepository provideInstance(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is resolved only when an instance is requested, not when the factory is created.
    return proxyProvideBabyRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideBabyRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideBabyRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IBabyRepository proxyProvideBabyRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    // A null repository from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideBabyRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
