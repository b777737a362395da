package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceInfoRepositoryFactory implements Factory<IDeviceInfoRepository> {
  private final AppModule module;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideDeviceInfoRepositoryFactory(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public IDeviceInfoRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static IDeviceInfoRepository provideInstance(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    // The helper is fetched once per call and passed straight through; if the module returns null,
    // the proxy below throws a NullPointerException.
    return proxyProvideDeviceInfoRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideDeviceInfoRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideDeviceInfoRepositoryFactory(module, repositoryHelperProvider);
  }

  public static IDeviceInfoRepository proxyProvideDeviceInfoRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNull(
        instance.provideDeviceInfoRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
