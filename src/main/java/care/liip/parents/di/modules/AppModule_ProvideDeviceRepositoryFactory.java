package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IDeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the IDeviceRepository from the module, passing a RepositoryHelper fetched from its
 * provider each time get() runs. This class keeps no instance.
 */
public final class AppModule_ProvideDeviceRepositoryFactory implements Factory<IDeviceRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideDeviceRepositoryFactory(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IDeviceRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IDeviceRepository provideInstance(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is resolved before the module method is invoked, so an exception from the
    // helper's provider stops construction here.
    return proxyProvideDeviceRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideDeviceRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideDeviceRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IDeviceRepository proxyProvideDeviceRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    // A null repository aborts injection with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDeviceRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
