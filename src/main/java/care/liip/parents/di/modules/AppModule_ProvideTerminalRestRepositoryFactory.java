/*
 * Supplies an ITerminalRestRepository on request by resolving eight dependencies from their
 * providers and passing them to AppModule.provideTerminalRestRepository. get delegates to the
 * static provideInstance. provideInstance calls each provider's get and hands the results to
 * proxyProvideTerminalRestRepository, which invokes the module and rejects a null result. Nothing
 * is cached in this class, so every get call asks every provider again and calls the module method
 * again. create is a static alternative to the constructor and builds an instance holding the same
 * module and providers.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.TerminalMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTerminalRestRepositoryFactory implements Factory<ITerminalRestRepository> {
  private final AppModule module;

  /**
   * Each provider field is resolved only when get runs, not when this factory is constructed, so
   * building the factory does not build any dependency.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TerminalMapper> terminalMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideTerminalRestRepositoryFactory(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<TerminalMapper> terminalMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<Context> contextProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // The module and providers are stored without a null check; a null one shows up only as a
    // NullPointerException on the first get.
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.authorizationHeaderFactoryProvider = authorizationHeaderFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.terminalMapperProvider = terminalMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.contextProvider = contextProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public ITerminalRestRepository get() {
    return provideInstance(module, accountManagerProvider, authorizationHeaderFactoryProvider, gsonProvider, terminalMapperProvider, restErrorParserProvider, contextProvider, remoteLoggerProvider, dataConfigurationProvider);
  }

  public static ITerminalRestRepository provideInstance(AppModule module, Provider<IAccountManager> accountManagerProvider, Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider, Provider<Gson> gsonProvider, Provider<TerminalMapper> terminalMapperProvider, Provider<IRestErrorParser> restErrorParserProvider, Provider<Context> contextProvider, Provider<RemoteLogger> remoteLoggerProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order: account
    // manager, header factory, Gson, mapper, error parser, context, logger, configuration. An
    // exception from any one of them means the providers after it are never asked.
    return proxyProvideTerminalRestRepository(module, accountManagerProvider.get(), authorizationHeaderFactoryProvider.get(), gsonProvider.get(), terminalMapperProvider.get(), restErrorParserProvider.get(), contextProvider.get(), remoteLoggerProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideTerminalRestRepositoryFactory create(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<AuthorizationHeaderFactory> authorizationHeaderFactoryProvider,
      Provider<Gson> gsonProvider,
      Provider<TerminalMapper> terminalMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<Context> contextProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideTerminalRestRepositoryFactory(module, accountManagerProvider, authorizationHeaderFactoryProvider, gsonProvider, terminalMapperProvider, restErrorParserProvider, contextProvider, remoteLoggerProvider, dataConfigurationProvider);
  }

  /**
   * Can be called directly by code that already holds resolved dependencies, skipping the
   * providers entirely.
   */
  public static ITerminalRestRepository proxyProvideTerminalRestRepository(AppModule instance,
      IAccountManager accountManager, AuthorizationHeaderFactory authorizationHeaderFactory,
      Gson gson, TerminalMapper terminalMapper, IRestErrorParser restErrorParser, Context context,
      RemoteLogger remoteLogger, DataConfiguration dataConfiguration) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so get never hands out null.
    return Preconditions.checkNotNull(instance.provideTerminalRestRepository(accountManager, authorizationHeaderFactory, gson, terminalMapper, restErrorParser, context, remoteLogger, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
