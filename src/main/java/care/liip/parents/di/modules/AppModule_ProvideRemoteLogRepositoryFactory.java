/*
 * Supplies an IRemoteLogRepository by giving AppModule.provideRemoteLogRepository a
 * RepositoryHelper taken from its provider at get() time, then rejecting a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRemoteLogRepository.
 */
public final class AppModule_ProvideRemoteLogRepositoryFactory implements Factory<IRemoteLogRepository> {
  private final AppModule module;

  /**
   * The privilege repository factory takes the same RepositoryHelper type; here it is resolved on
   * each get() call.
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideRemoteLogRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IRemoteLogRepository get() {
    // No caching: each call builds through the module again.
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IRemoteLogRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return proxyProvideRemoteLogRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideRemoteLogRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideRemoteLogRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IRemoteLogRepository proxyProvideRemoteLogRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideRemoteLogRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
