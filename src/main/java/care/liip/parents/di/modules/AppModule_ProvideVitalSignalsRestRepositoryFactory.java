/*
 * Supplies an IVitalSignalsRestRepository by resolving a Context and a DataConfiguration and
 * passing both to AppModule.provideVitalSignalsRestRepository. get forwards the stored providers
 * to provideInstance, which resolves them and calls the proxy method. The proxy method invokes the
 * module and refuses a null result. Each get resolves both dependencies and calls the module
 * afresh, since this class keeps no result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsRestRepositoryFactory implements Factory<IVitalSignalsRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept alongside the context provider and resolved on the same get call, not at construction.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideVitalSignalsRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IVitalSignalsRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Arguments are evaluated left to right, so the context is resolved before the configuration.
    // If the context provider throws, the configuration provider is never asked.
    return proxyProvideVitalSignalsRestRepository(module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideVitalSignalsRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideVitalSignalsRestRepositoryFactory(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsRestRepository proxyProvideVitalSignalsRestRepository(AppModule instance,
      Context context, DataConfiguration dataConfiguration) {
    // checkNotNull raises a NullPointerException with this message when the module returns null,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.provideVitalSignalsRestRepository(context, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
