/*
 * Builds an IFirmwareRestRepository for Dagger from four dependencies: an Android Context, a
 * FirmwareMapper, an IRestErrorParser and a DataConfiguration. get() forwards the stored providers
 * to provideInstance, which resolves each one and hands the values to
 * AppModule.provideFirmwareRestRepository(). Nothing is cached here, so each get() resolves all
 * four providers and calls the module again. A null return throws NullPointerException.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.FirmwareMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirmwareRestRepositoryFactory implements Factory<IFirmwareRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirmwareMapper> firmwareMapperProvider;

  /**
   * Holds the IRestErrorParser provider despite the shorter field name; its value fills the
   * restErrorParser argument of the module method.
   */
  private final Provider<IRestErrorParser> restErrorParseProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideFirmwareRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FirmwareMapper> firmwareMapperProvider,
      Provider<IRestErrorParser> restErrorParseProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firmwareMapperProvider = firmwareMapperProvider;
    this.restErrorParseProvider = restErrorParseProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IFirmwareRestRepository get() {
    return provideInstance(module, contextProvider, firmwareMapperProvider, restErrorParseProvider, dataConfigurationProvider);
  }

  public static IFirmwareRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<FirmwareMapper> firmwareMapperProvider,
      Provider<IRestErrorParser> restErrorParseProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Providers are resolved left to right, in the same order as the module method's parameters.
    // If any provider throws, the later ones are not called and neither is the module method.
    return proxyProvideFirmwareRestRepository(module, contextProvider.get(), firmwareMapperProvider.get(), restErrorParseProvider.get(), dataConfigurationProvider.get());
  }

  /**
   * Static entry point for building the factory; it only stores the providers and resolves none of
   * them until get().
   */
  public static AppModule_ProvideFirmwareRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FirmwareMapper> firmwareMapperProvider,
      Provider<IRestErrorParser> restErrorParseProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideFirmwareRestRepositoryFactory(module, contextProvider, firmwareMapperProvider, restErrorParseProvider, dataConfigurationProvider);
  }

  public static IFirmwareRestRepository proxyProvideFirmwareRestRepository(AppModule instance,
      Context context, FirmwareMapper firmwareMapper, IRestErrorParser restErrorParser,
      DataConfiguration dataConfiguration) {
    // A null from the module is turned into a NullPointerException here rather than being passed
    // on to code that injects the repository.
    return Preconditions.checkNotNull(
        instance.provideFirmwareRestRepository(context, firmwareMapper, restErrorParser, dataConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
