/*
 * Hands out the ApplicationConfiguration returned by AppModule.provideApplicationConfiguration.
 * That method takes no inputs, so the factory holds only the module. Each get() calls the module
 * method again and throws NullPointerException if it returns null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationConfigurationFactory
    implements Factory<ApplicationConfiguration> {
  private final AppModule module;

  public AppModule_ProvideApplicationConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplicationConfiguration get() {
    return provideInstance(module);
  }

  public static ApplicationConfiguration provideInstance(AppModule module) {
    // With no dependencies to resolve, provideInstance goes straight to the proxy method.
    return proxyProvideApplicationConfiguration(module);
  }

  public static AppModule_ProvideApplicationConfigurationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationConfigurationFactory(module);
  }

  public static ApplicationConfiguration proxyProvideApplicationConfiguration(AppModule instance) {
    // A null configuration from the module fails here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideApplicationConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
