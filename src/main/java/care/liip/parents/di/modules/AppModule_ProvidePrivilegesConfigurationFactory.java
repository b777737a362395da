/*
 * Supplies a PrivilegesConfiguration by handing an ICustomizeModeRepository, read from its
 * provider at get() time, to AppModule.providePrivilegesConfiguration. The call goes from get() to
 * provideInstance to proxyProvidePrivilegesConfiguration, and the last step rejects a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.domain.PrivilegesConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for PrivilegesConfiguration.
 */
public final class AppModule_ProvidePrivilegesConfigurationFactory implements Factory<PrivilegesConfiguration> {
  private final AppModule module;

  /**
   * Not read in the constructor; only a get() call resolves the repository.
   */
  private final Provider<ICustomizeModeRepository> customizeModeRepositoryProvider;

  public AppModule_ProvidePrivilegesConfigurationFactory(AppModule module,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    this.module = module;
    this.customizeModeRepositoryProvider = customizeModeRepositoryProvider;
  }

  @Override
  public PrivilegesConfiguration get() {
    // Each call invokes the module method again, since the factory stores no result.
    return provideInstance(module, customizeModeRepositoryProvider);
  }

  public static PrivilegesConfiguration provideInstance(AppModule module,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    return proxyProvidePrivilegesConfiguration(module, customizeModeRepositoryProvider.get());
  }

  public static AppModule_ProvidePrivilegesConfigurationFactory create(AppModule module,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    return new AppModule_ProvidePrivilegesConfigurationFactory(module, customizeModeRepositoryProvider);
  }

  public static PrivilegesConfiguration proxyProvidePrivilegesConfiguration(AppModule instance,
      ICustomizeModeRepository customizeModeRepository) {
    // checkNotNull throws NullPointerException with this message rather than returning null.
    return Preconditions.checkNotNull(
        instance.providePrivilegesConfiguration(customizeModeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
