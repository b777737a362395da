/*
 * Supplies a PediatricianMapper to Dagger. Every get() goes through provideInstance to
 * AppModule.providePediatricianMapper(), which takes no dependencies, and the result is
 * null-checked.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.PediatricianMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePediatricianMapperFactory implements Factory<PediatricianMapper> {
  private final AppModule module;

  public AppModule_ProvidePediatricianMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PediatricianMapper get() {
    return provideInstance(module);
  }

  public static PediatricianMapper provideInstance(AppModule module) {
    return proxyProvidePediatricianMapper(module);
  }

  public static AppModule_ProvidePediatricianMapperFactory create(AppModule module) {
    return new AppModule_ProvidePediatricianMapperFactory(module);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the message below.
   * The factory keeps no instance between calls.
   */
  public static PediatricianMapper proxyProvidePediatricianMapper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providePediatricianMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
