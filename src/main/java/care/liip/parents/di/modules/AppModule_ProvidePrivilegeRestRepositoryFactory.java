/*
 * Supplies an IPrivilegeRestRepository from AppModule.providePrivilegeRestRepository, feeding it
 * an Android Context, a PrivilegesMapper, an IRestErrorParser and a DataConfiguration. get() hands
 * the stored providers to provideInstance, which resolves them in that order and passes the values
 * to proxyProvidePrivilegeRestRepository. That proxy method is the only place the module is called
 * and its result null-checked.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.mapfactories.PrivilegesMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPrivilegeRestRepository.
 */
public final class AppModule_ProvidePrivilegeRestRepositoryFactory implements Factory<IPrivilegeRestRepository> {
  private final AppModule module;

  /**
   * The Context comes from a provider, so which Context the repository receives is decided by the
   * graph binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrivilegesMapper> privilegesMapperProvider;

  private final Provider<IRestErrorParser> restErrorParserProvider;

  /**
   * Handed to the module under the parameter name privilegeRestConfig.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvidePrivilegeRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<PrivilegesMapper> privilegesMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.privilegesMapperProvider = privilegesMapperProvider;
    this.restErrorParserProvider = restErrorParserProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IPrivilegeRestRepository get() {
    // No result is stored, so each call goes through the module again.
    return provideInstance(
        module, contextProvider, privilegesMapperProvider, restErrorParserProvider, dataConfigurationProvider);
  }

  public static IPrivilegeRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<PrivilegesMapper> privilegesMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // If any provider throws, the ones after it are not resolved and no repository is built.
    return proxyProvidePrivilegeRestRepository(
        module,
        contextProvider.get(),
        privilegesMapperProvider.get(),
        restErrorParserProvider.get(),
        dataConfigurationProvider.get());
  }

  public static AppModule_ProvidePrivilegeRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<PrivilegesMapper> privilegesMapperProvider,
      Provider<IRestErrorParser> restErrorParserProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvidePrivilegeRestRepositoryFactory(
        module, contextProvider, privilegesMapperProvider, restErrorParserProvider, dataConfigurationProvider);
  }

  /**
   * Usable directly when the four dependencies are already at hand; they are passed by position,
   * so their order must match the module method.
   */
  public static IPrivilegeRestRepository proxyProvidePrivilegeRestRepository(AppModule instance,
      Context context, PrivilegesMapper privilegesMapper, IRestErrorParser restErrorParser,
      DataConfiguration privilegeRestConfig) {
    // A null module result triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePrivilegeRestRepository(context, privilegesMapper, restErrorParser, privilegeRestConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
