/*
 * Creates a system diagnosis presenter on each get by reading a view from its provider and passing
 * it to SystemDiagnosisModule.provideSystemDiagnosisPresenter, then null-checking the result. The
 * constructor and create only store the module and provider; nothing is resolved until get or
 * provideInstance runs. The static proxy method lets callers that already hold a view skip the
 * provider while keeping the null rejection.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter;
import care.liip.parents.presentation.views.contracts.SystemDiagnosisView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory implements Factory<SystemDiagnosisPresenter> {
  private final SystemDiagnosisModule module;

  /**
   * Read on every get; with SystemDiagnosisModule it yields the view the module was built with.
   */
  private final Provider<SystemDiagnosisView> viewProvider;

  public SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory(
      SystemDiagnosisModule module, Provider<SystemDiagnosisView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public SystemDiagnosisPresenter get() {
    return provideInstance(module, viewProvider);
  }

  public static SystemDiagnosisPresenter provideInstance(SystemDiagnosisModule module,
      Provider<SystemDiagnosisView> viewProvider) {
    // The view is fetched from the provider on every call, so each presenter receives whatever
    // that provider yields at that moment.
    return proxyProvideSystemDiagnosisPresenter(module, viewProvider.get());
  }

  public static SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory create(
      SystemDiagnosisModule module, Provider<SystemDiagnosisView> viewProvider) {
    return new SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory(module, viewProvider);
  }

  /**
   * Builds the presenter straight from a supplied view; a null presenter from the module raises
   * NullPointerException with the shown message.
   */
  public static SystemDiagnosisPresenter proxyProvideSystemDiagnosisPresenter(
      SystemDiagnosisModule instance, SystemDiagnosisView view) {
    return Preconditions.checkNotNull(instance.provideSystemDiagnosisPresenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
