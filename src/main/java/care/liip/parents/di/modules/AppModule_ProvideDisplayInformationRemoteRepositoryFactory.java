package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.mapfactories.DisplayInformationMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.domain.IAccountManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDisplayInformationRemoteRepositoryFactory implements Factory<DisplayInformationRemoteRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DisplayInformationMapper> displayInformationMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  /**
   * The account manager is an input here but not in the device info remote factory, which
   * otherwise shares the Context, Gson, error parser and configuration inputs.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  /**
   * Supplies the local display information repository that the remote one is built alongside; this
   * provider is resolved last, after all the others.
   */
  private final Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider;

  public AppModule_ProvideDisplayInformationRemoteRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DisplayInformationMapper> displayInformationMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.displayInformationMapperProvider = displayInformationMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.displayInformationLocalRepositoryProvider = displayInformationLocalRepositoryProvider;
  }

  @Override
  public DisplayInformationRemoteRepository get() {
    return provideInstance(
        module,
        contextProvider,
        gsonProvider,
        displayInformationMapperProvider,
        restErrorParserProvider,
        dataConfigurationProvider,
        accountManagerProvider,
        displayInformationLocalRepositoryProvider);
  }

  public static DisplayInformationRemoteRepository provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DisplayInformationMapper> displayInformationMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    // All seven get calls run in argument order before the module method, so an exception from any
    // provider stops the build and the later providers are not consulted; for example, if
    // accountManagerProvider throws, displayInformationLocalRepositoryProvider.get is never
    // called.
    return proxyProvideDisplayInformationRemoteRepository(
        module,
        contextProvider.get(),
        gsonProvider.get(),
        displayInformationMapperProvider.get(),
        restErrorParserProvider.get(),
        dataConfigurationProvider.get(),
        accountManagerProvider.get(),
        displayInformationLocalRepositoryProvider.get());
  }

  public static AppModule_ProvideDisplayInformationRemoteRepositoryFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DisplayInformationMapper> displayInformationMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    return new AppModule_ProvideDisplayInformationRemoteRepositoryFactory(
        module,
        contextProvider,
        gsonProvider,
        displayInformationMapperProvider,
        restErrorParserProvider,
        dataConfigurationProvider,
        accountManagerProvider,
        displayInformationLocalRepositoryProvider);
  }

  /**
   * Static, so already resolved values can be turned into a repository without a factory instance;
   * the parameter order mirrors the module method exactly.
   */
  public static DisplayInformationRemoteRepository proxyProvideDisplayInformationRemoteRepository(
      AppModule instance,
      Context context,
      Gson gson,
      DisplayInformationMapper displayInformationMapper,
      IRestErrorParser restErrorParser,
      DataConfiguration dataConfiguration,
      IAccountManager accountManager,
      DisplayInformationLocalRepository displayInformationLocalRepository) {
    // The message states the rule being enforced: the module method is not marked @Nullable, so
    // null is treated as an error.
    return Preconditions.checkNotNull(
        instance.provideDisplayInformationRemoteRepository(
            context,
            gson,
            displayInformationMapper,
            restErrorParser,
            dataConfiguration,
            accountManager,
            displayInformationLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
