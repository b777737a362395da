/*
 * Wires a TermsActivity: the presenter is built from TermsModule's view and the presentation
 * configuration taken from AppComponent, then injected into the activity. Both the module and the
 * parent must be set on the Builder. Each inject call creates a new view and presenter, and a null
 * configuration from the parent throws NullPointerException.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.TermsModule;
import care.liip.parents.di.modules.TermsModule_ProvideTermsPresenterFactory;
import care.liip.parents.di.modules.TermsModule_ProvideTermsViewFactory;
import care.liip.parents.presentation.presenters.contracts.TermsPresenter;
import care.liip.parents.presentation.views.TermsActivity;
import care.liip.parents.presentation.views.TermsActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTermsComponent implements TermsComponent {
  private TermsModule termsModule;

  private AppComponent appComponent;

  private DaggerTermsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the module's view and the parent's null-checked presentation configuration to the
   * presenter provider.
   */
  private TermsPresenter getTermsPresenter() {
    return TermsModule_ProvideTermsPresenterFactory.proxyProvideTermsPresenter(
            termsModule,
            TermsModule_ProvideTermsViewFactory.proxyProvideTermsView(termsModule),
            Preconditions.checkNotNull(
                    appComponent.getPresentationConfiguration(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.termsModule = builder.termsModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    injectTermsActivity(termsActivity);
  }

  private TermsActivity injectTermsActivity(TermsActivity instance) {
    TermsActivity_MembersInjector.injectPresenter(instance, getTermsPresenter());
    return instance;
  }

  public static final class Builder {
    private TermsModule termsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Module is checked before AppComponent, and a missing one throws IllegalStateException naming
     * its type.
     */
    public TermsComponent build() {
      if (termsModule == null) {
        throw new IllegalStateException(TermsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTermsComponent(this);
    }

    public Builder termsModule(TermsModule termsModule) {
      this.termsModule = Preconditions.checkNotNull(termsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
