/*
 * Supplies the SystemDiagnosisView held by a SystemDiagnosisModule as a Dagger Factory. Both get
 * and the static provideInstance route through proxyProvideSystemDiagnosisView, which calls the
 * module's provideSystemDiagnosisView and rejects a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.SystemDiagnosisView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory implements Factory<SystemDiagnosisView> {
  private final SystemDiagnosisModule module;

  public SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory(SystemDiagnosisModule module) {
    this.module = module;
  }

  @Override
  public SystemDiagnosisView get() {
    return provideInstance(module);
  }

  public static SystemDiagnosisView provideInstance(SystemDiagnosisModule module) {
    return proxyProvideSystemDiagnosisView(module);
  }

  public static SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory create(
      SystemDiagnosisModule module) {
    return new SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message when the
   * module returns null, so a missing view fails when it is injected rather than when it is later
   * used.
   */
  public static SystemDiagnosisView proxyProvideSystemDiagnosisView(SystemDiagnosisModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSystemDiagnosisView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
