/*
 * Supplies an IFirmwareRepository to Dagger. get() pulls a RepositoryHelper from its provider and
 * passes it to AppModule.provideFirmwareRepository(), then rejects a null result. The factory
 * holds no cached instance, so every get() call asks both the provider and the module again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirmwareRepositoryFactory implements Factory<IFirmwareRepository> {
  private final AppModule module;

  /**
   * Read only inside provideInstance, once per call and never at construction, so building this
   * factory does not build a RepositoryHelper.
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideFirmwareRepositoryFactory(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IFirmwareRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IFirmwareRepository provideInstance(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return proxyProvideFirmwareRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideFirmwareRepositoryFactory create(AppModule module,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideFirmwareRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IFirmwareRepository proxyProvideFirmwareRepository(AppModule instance,
      RepositoryHelper repositoryHelper) {
    // A null from the module method ends here in a NullPointerException carrying this message,
    // instead of reaching an injection site.
    return Preconditions.checkNotNull(
        instance.provideFirmwareRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
