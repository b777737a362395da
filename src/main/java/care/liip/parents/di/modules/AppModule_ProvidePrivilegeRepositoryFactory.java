/*
 * Supplies an IPrivilegeRepository by passing a RepositoryHelper, taken from its provider when
 * get() runs, to AppModule.providePrivilegePrivilegeRepository and refusing a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPrivilegeRepository.
 */
public final class AppModule_ProvidePrivilegeRepositoryFactory implements Factory<IPrivilegeRepository> {
  private final AppModule module;

  /**
   * Resolved once per get() call, not at construction, so the helper need not exist when the
   * factory is created.
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvidePrivilegeRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IPrivilegeRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IPrivilegeRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    // The static path lets code holding only the module and provider build the repository without
    // a factory instance.
    return proxyProvidePrivilegeRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvidePrivilegeRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvidePrivilegeRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IPrivilegeRepository proxyProvidePrivilegeRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providePrivilegeRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
