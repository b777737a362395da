package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.DeviceInfoMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceInfoRestRepositoryFactory implements Factory<IDeviceInfoRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DeviceInfoMapper> deviceInfoMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  /**
   * The five providers keep one fixed order across the constructor, create, provideInstance and
   * the proxy, and that order matches the parameters of provideDeviceInfoRestRepository.
   */
  public AppModule_ProvideDeviceInfoRestRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DeviceInfoMapper> deviceInfoMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.deviceInfoMapperProvider = deviceInfoMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IDeviceInfoRestRepository get() {
    return provideInstance(
        module,
        contextProvider,
        gsonProvider,
        deviceInfoMapperProvider,
        restErrorParserProvider,
        dataConfigurationProvider);
  }

  public static IDeviceInfoRestRepository provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DeviceInfoMapper> deviceInfoMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Providers are resolved left to right in argument order, one get each, so every call looks up
    // all five dependencies afresh; an exception from any provider propagates before the module
    // method runs.
    return proxyProvideDeviceInfoRestRepository(
        module,
        contextProvider.get(),
        gsonProvider.get(),
        deviceInfoMapperProvider.get(),
        restErrorParserProvider.get(),
        dataConfigurationProvider.get());
  }

  public static AppModule_ProvideDeviceInfoRestRepositoryFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<DeviceInfoMapper> deviceInfoMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideDeviceInfoRestRepositoryFactory(
        module,
        contextProvider,
        gsonProvider,
        deviceInfoMapperProvider,
        restErrorParserProvider,
        dataConfigurationProvider);
  }

  public static IDeviceInfoRestRepository proxyProvideDeviceInfoRestRepository(
      AppModule instance,
      Context context,
      Gson gson,
      DeviceInfoMapper deviceInfoMapper,
      IRestErrorParser restErrorParser,
      DataConfiguration dataConfiguration) {
    // The module receives the resolved values, not the providers; a null result triggers a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDeviceInfoRestRepository(
            context, gson, deviceInfoMapper, restErrorParser, dataConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
