/*
 * Supplies an IRemoteLogRestRepository by passing an Android Context and a DataConfiguration to
 * AppModule.provideRemoteLogRestRepository. Both values are resolved from providers when get()
 * runs. The chain is get(), then provideInstance, then proxyProvideRemoteLogRestRepository, which
 * calls the module and null-checks its result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRemoteLogRestRepository.
 */
public final class AppModule_ProvideRemoteLogRestRepositoryFactory implements Factory<IRemoteLogRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Passed to the module as logRestConfiguration.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideRemoteLogRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IRemoteLogRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IRemoteLogRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Context is resolved before the configuration; if it throws, the configuration provider is
    // never called.
    return proxyProvideRemoteLogRestRepository(
        module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideRemoteLogRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Stores the providers without calling them.
    return new AppModule_ProvideRemoteLogRestRepositoryFactory(
        module, contextProvider, dataConfigurationProvider);
  }

  public static IRemoteLogRestRepository proxyProvideRemoteLogRestRepository(AppModule instance,
      Context context, DataConfiguration logRestConfiguration) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideRemoteLogRestRepository(context, logRestConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
