/*
 * Supplies a VitalSignalsResumedByMinuteMapper from
 * AppModule.provideVitalSignalsResumedByMinuteMapper, which takes no arguments. get leads through
 * provideInstance to the proxy method, and each call invokes the module again rather than reusing
 * an earlier mapper.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.VitalSignalsResumedByMinuteMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory implements Factory<VitalSignalsResumedByMinuteMapper> {
  private final AppModule module;

  public AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignalsResumedByMinuteMapper get() {
    return provideInstance(module);
  }

  public static VitalSignalsResumedByMinuteMapper provideInstance(AppModule module) {
    return proxyProvideVitalSignalsResumedByMinuteMapper(module);
  }

  public static AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory create(AppModule module) {
    return new AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory(module);
  }

  public static VitalSignalsResumedByMinuteMapper proxyProvideVitalSignalsResumedByMinuteMapper(
      AppModule instance) {
    // Throws NullPointerException with this message if the module yields null, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideVitalSignalsResumedByMinuteMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
