/*
 * Exposes the LiipParentsApp instance through Dagger by asking AppModule.provideLiipParentsApp()
 * on each get(). That method takes no dependencies, and its result must not be null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.LiipParentsApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLiipParentsAppFactory implements Factory<LiipParentsApp> {
  private final AppModule module;

  public AppModule_ProvideLiipParentsAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LiipParentsApp get() {
    return provideInstance(module);
  }

  public static LiipParentsApp provideInstance(AppModule module) {
    return proxyProvideLiipParentsApp(module);
  }

  public static AppModule_ProvideLiipParentsAppFactory create(AppModule module) {
    return new AppModule_ProvideLiipParentsAppFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null. This factory
   * adds no caching of its own.
   */
  public static LiipParentsApp proxyProvideLiipParentsApp(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiipParentsApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
