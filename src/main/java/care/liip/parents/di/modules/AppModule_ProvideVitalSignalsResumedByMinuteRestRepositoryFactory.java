/*
 * Supplies an IVitalSignalsResumedByMinuteRestRepository built by
 * AppModule.provideVitalSignalsResumedByMinuteRestRepository from a Context and a
 * DataConfiguration. get passes both stored providers to provideInstance, which resolves them and
 * calls the proxy method. The proxy method invokes the module and rejects a null result. This
 * class holds no result, so each get resolves both dependencies and calls the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory implements Factory<IVitalSignalsResumedByMinuteRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Like the context provider, this one is asked only when get runs, so constructing the factory
   * creates no configuration.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IVitalSignalsResumedByMinuteRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsResumedByMinuteRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Left-to-right argument evaluation resolves the context before the configuration. If the
    // context provider fails, the configuration provider is never called.
    return proxyProvideVitalSignalsResumedByMinuteRestRepository(module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory create(
      AppModule module, Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory(module, contextProvider, dataConfigurationProvider);
  }

  public static IVitalSignalsResumedByMinuteRestRepository proxyProvideVitalSignalsResumedByMinuteRestRepository(
      AppModule instance, Context context, DataConfiguration dataConfiguration) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a null repository never leaves this method.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByMinuteRestRepository(context, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
