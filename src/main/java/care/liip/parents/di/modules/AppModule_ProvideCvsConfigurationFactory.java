/*
 * Builds an ICvsConfiguration for a Locale through AppModule.provideCvsConfiguration. get()
 * resolves the locale provider inside provideInstance, and the proxy method calls the module and
 * rejects a null result. Because the locale is fetched on every get(), each configuration is built
 * for whatever Locale the provider returns at that moment.
 */
package care.liip.parents.di.modules;

import care.liip.core.config.ICvsConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideCvsConfigurationFactory
    implements Factory<ICvsConfiguration> {
  private final AppModule module;

  /**
   * Kept as a Provider so the Locale is read at request time, not when the factory is created.
   */
  private final Provider<Locale> localeProvider;

  public AppModule_ProvideCvsConfigurationFactory(
      AppModule module, Provider<Locale> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public ICvsConfiguration get() {
    return provideInstance(module, localeProvider);
  }

  public static ICvsConfiguration provideInstance(
      AppModule module, Provider<Locale> localeProvider) {
    // The locale is resolved and passed straight to the module method.
    return proxyProvideCvsConfiguration(module, localeProvider.get());
  }

  public static AppModule_ProvideCvsConfigurationFactory create(
      AppModule module, Provider<Locale> localeProvider) {
    return new AppModule_ProvideCvsConfigurationFactory(module, localeProvider);
  }

  public static ICvsConfiguration proxyProvideCvsConfiguration(AppModule instance, Locale locale) {
    // A null configuration from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideCvsConfiguration(locale),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
