/*
 * Supplies a SystemDiagnosisMapper from AppModule.provideSystemDiagnosisMapper, which needs no
 * inputs, and checks the result for null before returning it.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.SystemDiagnosisMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSystemDiagnosisMapperFactory implements Factory<SystemDiagnosisMapper> {
  private final AppModule module;

  public AppModule_ProvideSystemDiagnosisMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SystemDiagnosisMapper get() {
    return provideInstance(module);
  }

  public static SystemDiagnosisMapper provideInstance(AppModule module) {
    // No providers are involved; the module is the only state.
    return proxyProvideSystemDiagnosisMapper(module);
  }

  public static AppModule_ProvideSystemDiagnosisMapperFactory create(AppModule module) {
    return new AppModule_ProvideSystemDiagnosisMapperFactory(module);
  }

  public static SystemDiagnosisMapper proxyProvideSystemDiagnosisMapper(AppModule instance) {
    // A null from the module raises NullPointerException, and every call reaches the module anew.
    return Preconditions.checkNotNull(instance.provideSystemDiagnosisMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
