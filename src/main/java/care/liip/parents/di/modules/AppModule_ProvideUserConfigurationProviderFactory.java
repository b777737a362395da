/*
 * Supplies a UserConfigurationProvider by calling AppModule.provideUserConfigurationProvider,
 * which takes no arguments. get, provideInstance and the proxy method form a chain that ends in
 * that module call. Each get repeats the call rather than reusing an earlier result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.UserConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserConfigurationProviderFactory implements Factory<UserConfigurationProvider> {
  private final AppModule module;

  public AppModule_ProvideUserConfigurationProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserConfigurationProvider get() {
    return provideInstance(module);
  }

  public static UserConfigurationProvider provideInstance(AppModule module) {
    return proxyProvideUserConfigurationProvider(module);
  }

  public static AppModule_ProvideUserConfigurationProviderFactory create(AppModule module) {
    return new AppModule_ProvideUserConfigurationProviderFactory(module);
  }

  public static UserConfigurationProvider proxyProvideUserConfigurationProvider(
      AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserConfigurationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
