/*
 * Supplies FlagFeaturesConfiguration to Dagger by feeding a DomainConfiguration into
 * AppModule.provideFlagFeaturesConfiguration(). get() resolves the DomainConfiguration provider on
 * each call, and the module method's result must be non-null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.presentation.configuration.DomainConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFlagFeaturesConfigurationFactory implements Factory<FlagFeaturesConfiguration> {
  private final AppModule module;

  /**
   * Resolved only inside provideInstance, once per get() call, so the configuration used is
   * whatever the provider returns at that moment.
   */
  private final Provider<DomainConfiguration> domainConfigurationProvider;

  public AppModule_ProvideFlagFeaturesConfigurationFactory(AppModule module,
      Provider<DomainConfiguration> domainConfigurationProvider) {
    this.module = module;
    this.domainConfigurationProvider = domainConfigurationProvider;
  }

  @Override
  public FlagFeaturesConfiguration get() {
    return provideInstance(module, domainConfigurationProvider);
  }

  public static FlagFeaturesConfiguration provideInstance(AppModule module,
      Provider<DomainConfiguration> domainConfigurationProvider) {
    return proxyProvideFlagFeaturesConfiguration(module, domainConfigurationProvider.get());
  }

  public static AppModule_ProvideFlagFeaturesConfigurationFactory create(AppModule module,
      Provider<DomainConfiguration> domainConfigurationProvider) {
    return new AppModule_ProvideFlagFeaturesConfigurationFactory(module, domainConfigurationProvider);
  }

  /**
   * Can be called with an already resolved DomainConfiguration, bypassing the provider. It throws
   * NullPointerException if the module returns null.
   */
  public static FlagFeaturesConfiguration proxyProvideFlagFeaturesConfiguration(AppModule instance,
      DomainConfiguration domainConfiguration) {
    return Preconditions.checkNotNull(
        instance.provideFlagFeaturesConfiguration(domainConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
