/*
 * Supplies a VitalSignalsMapper from AppModule.provideVitalSignalsMapper, which needs no inputs.
 * get calls through provideInstance to the proxy method, and each call reaches the module again
 * without caching.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.VitalSignalsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVitalSignalsMapperFactory implements Factory<VitalSignalsMapper> {
  private final AppModule module;

  public AppModule_ProvideVitalSignalsMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignalsMapper get() {
    return provideInstance(module);
  }

  public static VitalSignalsMapper provideInstance(AppModule module) {
    return proxyProvideVitalSignalsMapper(module);
  }

  public static AppModule_ProvideVitalSignalsMapperFactory create(AppModule module) {
    return new AppModule_ProvideVitalSignalsMapperFactory(module);
  }

  public static VitalSignalsMapper proxyProvideVitalSignalsMapper(AppModule instance) {
    // checkNotNull throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideVitalSignalsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
