/*
 * Connects a CustomizeModeSettingsActivity to its presenter. Each inject call builds a new
 * presenter and passes it to the activity's members injector. The presenter is made from the
 * account's context, a view supplied by the module, and an interactor built on the account's
 * customize-mode repository. Nothing is cached, so every injection creates a new view, interactor
 * and presenter. The Builder must receive both the module and the AccountComponent before build.
 * The component then keeps those two references and reads from them on every injection.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.CustomizeModeSettingsModule;
import care.liip.parents.di.modules.CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory;
import care.liip.parents.di.modules.CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory;
import care.liip.parents.di.modules.CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory;
import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor;
import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCustomizeModeSettingsComponent implements CustomizeModeSettingsComponent {
  private CustomizeModeSettingsModule customizeModeSettingsModule;

  private AccountComponent accountComponent;

  private DaggerCustomizeModeSettingsComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  return new Builder();}

  @SuppressWarnings("unchecked")
  private CustomizeModeSettingsInteractor getCustomizeModeSettingsInteractor(){return CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory.proxyProvideCustomizeModeSettingsInteractor(customizeModeSettingsModule, Preconditions.checkNotNull(accountComponent.getCustomizeModeRepository(), "Cannot return null from a non-@Nullable component method"));}

  @SuppressWarnings("unchecked")
  private CustomizeModeSettingsPresenter getCustomizeModeSettingsPresenter(){return CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory.proxyProvideCustomizeModeSettingsPresenter(customizeModeSettingsModule, Preconditions.checkNotNull(accountComponent.getContext(), "Cannot return null from a non-@Nullable component method"), CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory.proxyProvideCustomizeModeSettingsView(customizeModeSettingsModule), getCustomizeModeSettingsInteractor());}

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copies the references without checks, because build has already rejected an unset module or
    // AccountComponent.
    this.customizeModeSettingsModule = builder.customizeModeSettingsModule;
    this.accountComponent = builder.accountComponent;
  }

  @Override
  public void inject(CustomizeModeSettingsActivity activity) {    injectCustomizeModeSettingsActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private CustomizeModeSettingsActivity injectCustomizeModeSettingsActivity(CustomizeModeSettingsActivity instance){
    // The activity's presenter is replaced by a new instance on every call, so injecting the same
    // activity twice gives it a second, unrelated presenter.
    CustomizeModeSettingsActivity_MembersInjector.injectPresenter(instance, getCustomizeModeSettingsPresenter());
    return instance;
  }

  public static final class Builder {
    private CustomizeModeSettingsModule customizeModeSettingsModule;

    private AccountComponent accountComponent;

    private Builder() {
    }

    public CustomizeModeSettingsComponent build() {
      // The setters already reject null with a NullPointerException, so this check only catches a
      // setter that was never called. Its message names the missing type by its canonical class
      // name.
      if (customizeModeSettingsModule == null) {
        throw new IllegalStateException(CustomizeModeSettingsModule.class.getCanonicalName() + " must be set");
      }
      if (accountComponent == null) {
        throw new IllegalStateException(AccountComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomizeModeSettingsComponent(this);
    }

    public Builder customizeModeSettingsModule(CustomizeModeSettingsModule customizeModeSettingsModule) {
      // Calling the setter again replaces the earlier module; only the last value reaches the
      // component.
      this.customizeModeSettingsModule = Preconditions.checkNotNull(customizeModeSettingsModule);
      return this;
    }

    public Builder accountComponent(AccountComponent accountComponent) {
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }
  }
}
