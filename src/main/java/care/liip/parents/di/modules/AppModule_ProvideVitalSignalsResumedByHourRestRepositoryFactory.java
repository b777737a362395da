/*
 * Supplies an IVitalSignalsResumedByHourRestRepository from
 * AppModule.provideVitalSignalsResumedByHourRestRepository, which takes a Context and a
 * DataConfiguration. get forwards both stored providers to provideInstance, and provideInstance
 * resolves them and calls the proxy method. The proxy method invokes the module and rejects a null
 * result. No value is cached, so every get resolves both inputs and calls the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory implements Factory<IVitalSignalsResumedByHourRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved together with the context provider on each get call, never at construction.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IVitalSignalsResumedByHourRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsResumedByHourRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Java evaluates these arguments left to right, so the context is obtained first. An exception
    // there means the configuration provider is not called at all.
    return proxyProvideVitalSignalsResumedByHourRestRepository(module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory create(
      AppModule module, Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsResumedByHourRestRepository proxyProvideVitalSignalsResumedByHourRestRepository(
      AppModule instance, Context context, DataConfiguration dataConfiguration) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message, so callers always get a non-null repository or an exception.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByHourRestRepository(context, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
