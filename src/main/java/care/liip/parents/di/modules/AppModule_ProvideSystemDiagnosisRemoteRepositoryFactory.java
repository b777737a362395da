/*
 * Supplies a SystemDiagnosisRemoteRepository built by
 * AppModule.provideSystemDiagnosisRemoteRepository from six dependencies: an Android Context, a
 * Gson instance, a MobileMapper, a SystemDiagnosisMapper, an IRestErrorParser and a
 * DataConfiguration. The factory holds the module plus one provider per dependency. get() hands
 * them all to provideInstance, which resolves each one and passes the results to the proxy method.
 * The proxy method checks that the module did not return null.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.MobileMapper;
import care.liip.parents.data.mapfactories.SystemDiagnosisMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.SystemDiagnosisRemoteRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory implements Factory<SystemDiagnosisRemoteRepository> {
  private final AppModule module;

  /**
   * The six provider fields follow the same order as the module method's parameters, and each is
   * resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MobileMapper> mobileMapperProvider;

  private final Provider<SystemDiagnosisMapper> systemDiagnosisMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<MobileMapper> mobileMapperProvider,
      Provider<SystemDiagnosisMapper> systemDiagnosisMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.mobileMapperProvider = mobileMapperProvider;
    this.systemDiagnosisMapperProvider = systemDiagnosisMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public SystemDiagnosisRemoteRepository get() {
    // Nothing is cached, so each get() resolves all six dependencies and calls the module again.
    return provideInstance(module, contextProvider, gsonProvider, mobileMapperProvider, systemDiagnosisMapperProvider, restErrorParserProvider, dataConfigurationProvider);
  }

  public static SystemDiagnosisRemoteRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<MobileMapper> mobileMapperProvider,
      Provider<SystemDiagnosisMapper> systemDiagnosisMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Dependencies are resolved left to right. If one provider throws, the later ones are not
    // asked and the module method is not called.
    return proxyProvideSystemDiagnosisRemoteRepository(module, contextProvider.get(), gsonProvider.get(), mobileMapperProvider.get(), systemDiagnosisMapperProvider.get(), restErrorParserProvider.get(), dataConfigurationProvider.get());
  }

  public static AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<MobileMapper> mobileMapperProvider,
      Provider<SystemDiagnosisMapper> systemDiagnosisMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Only wires the providers into a new factory; no dependency is resolved here.
    return new AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory(module, contextProvider, gsonProvider, mobileMapperProvider, systemDiagnosisMapperProvider, restErrorParserProvider, dataConfigurationProvider);
  }

  public static SystemDiagnosisRemoteRepository proxyProvideSystemDiagnosisRemoteRepository(

      AppModule instance, Context context, Gson gson, MobileMapper mobileMapper,
      SystemDiagnosisMapper systemDiagnosisMapper, IRestErrorParser restErrorParser,
      DataConfiguration dataConfiguration) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // returned repository is never null.
    return Preconditions.checkNotNull(instance.provideSystemDiagnosisRemoteRepository(context, gson, mobileMapper, systemDiagnosisMapper, restErrorParser, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
