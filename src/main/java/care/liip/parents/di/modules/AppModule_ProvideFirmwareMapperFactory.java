/*
 * Hands Dagger a FirmwareMapper by sending each get() call through provideInstance to
 * AppModule.provideFirmwareMapper(), which takes no dependencies.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.FirmwareMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirmwareMapperFactory implements Factory<FirmwareMapper> {
  private final AppModule module;

  public AppModule_ProvideFirmwareMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirmwareMapper get() {
    return provideInstance(module);
  }

  public static FirmwareMapper provideInstance(AppModule module) {
    return proxyProvideFirmwareMapper(module);
  }

  public static AppModule_ProvideFirmwareMapperFactory create(AppModule module) {
    return new AppModule_ProvideFirmwareMapperFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null. No
   * instance is kept between calls, so every get() asks the module again.
   */
  public static FirmwareMapper proxyProvideFirmwareMapper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirmwareMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
