/*
 * Supplies a MobileMapper to Dagger. Each get() calls AppModule.provideMobileMapper(), which takes
 * no arguments, and passes the result through a null check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.MobileMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMobileMapperFactory implements Factory<MobileMapper> {
  private final AppModule module;

  public AppModule_ProvideMobileMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MobileMapper get() {
    return provideInstance(module);
  }

  public static MobileMapper provideInstance(AppModule module) {
    return proxyProvideMobileMapper(module);
  }

  public static AppModule_ProvideMobileMapperFactory create(AppModule module) {
    return new AppModule_ProvideMobileMapperFactory(module);
  }

  /**
   * A null from the module method raises NullPointerException with the message below. No instance
   * is kept between calls.
   */
  public static MobileMapper proxyProvideMobileMapper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMobileMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
