/*
 * Builds an IAccountRestRepository by passing a Context and a DataConfiguration to
 * AppModule.provideAccountRestRepository. get() goes through provideInstance, which resolves the
 * context provider first and the data configuration provider second. It then calls the proxy
 * method, which turns a null module result into a NullPointerException. No instance is cached, so
 * each get() repeats both lookups and the module call.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountRestRepositoryFactory
    implements Factory<IAccountRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The DataConfiguration is read at request time; it can itself be supplied by the data
   * configuration factory, which derives it from FirebaseRemoteConfig.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideAccountRestRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IAccountRestRepository get() {
    return provideInstance(module, contextProvider, dataConfigurationProvider);
  }

  public static IAccountRestRepository provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Context is fetched before DataConfiguration because arguments are evaluated left to right,
    // so a failure in the context provider prevents the second lookup.
    return proxyProvideAccountRestRepository(
        module, contextProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideAccountRestRepositoryFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Only stores the three arguments; neither provider is queried until get() runs.
    return new AppModule_ProvideAccountRestRepositoryFactory(
        module, contextProvider, dataConfigurationProvider);
  }

  public static IAccountRestRepository proxyProvideAccountRestRepository(
      AppModule instance, Context context, DataConfiguration dataConfiguration) {
    // A null from the module method becomes a NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(
        instance.provideAccountRestRepository(context, dataConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
