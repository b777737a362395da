/*
 * Wires a SystemDiagnosisActivity with a presenter built only from SystemDiagnosisModule, which
 * creates both the view and the presenter. The component keeps just the module, and inject creates
 * a new view and presenter on every call. Its Builder still requires an AppComponent as well as
 * the module before build succeeds.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.SystemDiagnosisModule;
import care.liip.parents.di.modules.SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory;
import care.liip.parents.di.modules.SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory;
import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter;
import care.liip.parents.presentation.views.SystemDiagnosisActivity;
import care.liip.parents.presentation.views.SystemDiagnosisActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSystemDiagnosisComponent implements SystemDiagnosisComponent {
  private SystemDiagnosisModule systemDiagnosisModule;

  private DaggerSystemDiagnosisComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module's view is created first and passed back into the same module's presenter provider.
   */
  private SystemDiagnosisPresenter getSystemDiagnosisPresenter() {
    return SystemDiagnosisModule_ProvideSystemDiagnosisPresenterFactory
            .proxyProvideSystemDiagnosisPresenter(
                    systemDiagnosisModule,
                    SystemDiagnosisModule_ProvideSystemDiagnosisViewFactory
                            .proxyProvideSystemDiagnosisView(systemDiagnosisModule));
  }

  /**
   * Only the module is copied into the component.
   */
  private void initialize(final Builder builder) {

    this.systemDiagnosisModule = builder.systemDiagnosisModule;
  }

  @Override
  public void inject(SystemDiagnosisActivity systemDiagnosisActivity) {
    injectSystemDiagnosisActivity(systemDiagnosisActivity);
  }

  private SystemDiagnosisActivity injectSystemDiagnosisActivity(
      SystemDiagnosisActivity instance) {
    SystemDiagnosisActivity_MembersInjector.injectPresenter(instance, getSystemDiagnosisPresenter());
    return instance;
  }

  public static final class Builder {
    /**
     * Module that provides the view and presenter; set through the setter below.
     */
    private SystemDiagnosisModule systemDiagnosisModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either the module or AppComponent is missing, checking the
     * module first.
     */
    public SystemDiagnosisComponent build() {
      if (systemDiagnosisModule == null) {
        throw new IllegalStateException(
            SystemDiagnosisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemDiagnosisComponent(this);
    }

    public Builder systemDiagnosisModule(SystemDiagnosisModule systemDiagnosisModule) {
      this.systemDiagnosisModule = Preconditions.checkNotNull(systemDiagnosisModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
