/*
 * Supplies an IStatusRestRepository built by AppModule.provideStatusRestRepository from an Android
 * Context and a DataConfiguration. The instance get() forwards to the static provideInstance,
 * which resolves both dependencies from their providers. It then calls the proxy method, which
 * rejects a null result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStatusRestRepositoryFactory implements Factory<IStatusRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideStatusRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IStatusRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IStatusRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // The Context is resolved before the configuration; if either provider throws, the module
    // method is not reached.
    return proxyProvideStatusRestRepository(module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideStatusRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Stores the providers without calling them, so building the factory does no work.
    return new AppModule_ProvideStatusRestRepositoryFactory(module, contextProvider, dataConfigurationProvider);
  }

  public static IStatusRestRepository proxyProvideStatusRestRepository(AppModule instance,
      Context context, DataConfiguration dataConfiguration) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStatusRestRepository(context, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
