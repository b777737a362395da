/*
 * Supplies a PediatricianRestRepository to Dagger's object graph by forwarding to
 * AppModule.providePediatricianRestRepository. The six dependency providers are held and resolved
 * only when get() runs, so building the factory builds nothing else. Control passes from get() to
 * provideInstance, which calls each provider's get() and hands the values to
 * proxyProvidePediatricianRestRepository. That method calls the module and rejects a null result.
 * The static create method and the constructor produce the same factory, and the static methods
 * let other wiring code take the same path without an instance.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.PediatricianMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.presentation.base.NetworkChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for PediatricianRestRepository.
 */
public final class AppModule_ProvidePediatricianRestRepositoryFactory implements Factory<PediatricianRestRepository> {
  /**
   * Module whose provide method builds the repository; the same module reference serves every
   * get() call.
   */
  private final AppModule module;

  /**
   * Each Provider field is resolved lazily: its get() is called once per factory get(), never in
   * the constructor.
   */
  private final Provider<NetworkChecker> networkCheckerProvider;

  private final Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider;

  private final Provider<PediatricianMapper> pediatricianMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  private final Provider<CustomHttpSingleton> customHttpSingletonProvider;

  /**
   * Passed to the module as pediatricianRestConfig, so the repository's configuration is whatever
   * this DataConfiguration binding returns.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvidePediatricianRestRepositoryFactory(AppModule module,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider,
      Provider<PediatricianMapper> pediatricianMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<CustomHttpSingleton> customHttpSingletonProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.networkCheckerProvider = networkCheckerProvider;
    this.authorizationHeaderFactoryProvider = authorizationHeaderFactoryProvider;
    this.pediatricianMapperProvider = pediatricianMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.customHttpSingletonProvider = customHttpSingletonProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public PediatricianRestRepository get() {
    // Delegates to the static path so that instance and static callers build the repository the
    // same way; nothing is cached, so each call asks the module again.
    return provideInstance(
        module,
        networkCheckerProvider,
        authorizationHeaderFactoryProvider,
        pediatricianMapperProvider,
        restErrorParserProvider,
        customHttpSingletonProvider,
        dataConfigurationProvider);
  }

  public static PediatricianRestRepository provideInstance(AppModule module,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider,
      Provider<PediatricianMapper> pediatricianMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<CustomHttpSingleton> customHttpSingletonProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in the listed order,
    // network checker first and data configuration last; if one throws, later providers are not
    // called and the module is not reached.
    return proxyProvidePediatricianRestRepository(module, networkCheckerProvider.get(),
        authorizationHeaderFactoryProvider.get(), pediatricianMapperProvider.get(),
        restErrorParserProvider.get(), customHttpSingletonProvider.get(),
        dataConfigurationProvider.get());
  }

  /**
   * Static equivalent of the constructor; it performs no null checks on the module or providers,
   * so a null among them surfaces only when get() runs.
   */
  public static AppModule_ProvidePediatricianRestRepositoryFactory create(AppModule module,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider,
      Provider<PediatricianMapper> pediatricianMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<CustomHttpSingleton> customHttpSingletonProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvidePediatricianRestRepositoryFactory(module, networkCheckerProvider,
        authorizationHeaderFactoryProvider, pediatricianMapperProvider, restErrorParserProvider,
        customHttpSingletonProvider, dataConfigurationProvider);
  }

  /**
   * Entry point for callers that already hold the resolved dependencies; values are passed
   * positionally, so the parameter order must match the module method's signature.
   */
  public static PediatricianRestRepository proxyProvidePediatricianRestRepository(AppModule instance,
      NetworkChecker networkChecker, AuthorizationHeaderFactory authorizationHeaderFactory,
      PediatricianMapper mapper, IRestErrorParser restErrorParser,
      CustomHttpSingleton customHttpSingleton, DataConfiguration pediatricianRestConfig) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.providePediatricianRestRepository(networkChecker, authorizationHeaderFactory, mapper, restErrorParser, customHttpSingleton, pediatricianRestConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
