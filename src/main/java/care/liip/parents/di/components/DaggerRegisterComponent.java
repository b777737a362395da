/*
 * Wires a RegisterActivity from RegisterModule and the app-wide objects in AppComponent. inject
 * builds a presenter whose interactor uses the parent's account manager, account REST repository,
 * user-event logger and app-event saver. It then injects a pager adapter built on the module's
 * fragment manager, five step fragments and a progress dialog. Every object comes straight from a
 * module provider call and none is cached here, so each inject call yields new objects. The
 * Builder requires both the module and AppComponent before build.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.RegisterModule;
import care.liip.parents.di.modules.RegisterModule_ProvideCustomProgressDialogFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideFragmentManagerFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterBabyFragmentFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterBabyGenderFragmentFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterDeviceChargeFragmentFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterDeviceListFragmentFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterInteractorFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterPresenterFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterUserFragmentFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideRegisterViewFactory;
import care.liip.parents.di.modules.RegisterModule_ProvideViewPagerAdapterFactory;
import care.liip.parents.presentation.adapters.RegisterViewStepsPagerAdapter;
import care.liip.parents.presentation.interactors.contracts.RegisterInteractor;
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter;
import care.liip.parents.presentation.views.RegisterActivity;
import care.liip.parents.presentation.views.RegisterActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Source of the view, interactor, presenter, fragment manager, pager adapter, step fragments and
   * dialog.
   */
  private RegisterModule registerModule;

  /**
   * Parent component supplying the account and event objects the interactor needs.
   */
  private AppComponent appComponent;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four parent objects are passed in a fixed order and each is null-checked as it is
   * evaluated. Java evaluates arguments left to right, so the first null stops injection with a
   * NullPointerException and the later getters are not called.
   */
  private RegisterInteractor getRegisterInteractor() {
    return RegisterModule_ProvideRegisterInteractorFactory.proxyProvideRegisterInteractor(
            registerModule,
            Preconditions.checkNotNull(
                    appComponent.getAccountManager(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getAccountRestRespository(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getLogUserEvent(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    appComponent.getSaveAppEvent(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view and the interactor are created as arguments first, then passed with the module to the
   * presenter provider.
   */
  private RegisterPresenter getRegisterPresenter() {
    return RegisterModule_ProvideRegisterPresenterFactory.proxyProvideRegisterPresenter(
            registerModule,
            RegisterModule_ProvideRegisterViewFactory.proxyProvideRegisterView(registerModule),
            getRegisterInteractor());
  }

  /**
   * The adapter receives a fragment manager that the same module provides.
   */
  private RegisterViewStepsPagerAdapter getRegisterViewStepsPagerAdapter() {
    return RegisterModule_ProvideViewPagerAdapterFactory.proxyProvideViewPagerAdapter(
            registerModule,
            RegisterModule_ProvideFragmentManagerFactory.proxyProvideFragmentManager(
                    registerModule));
  }

  private void initialize(final Builder builder) {

    this.registerModule = builder.registerModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  /**
   * Injects in order: presenter, pager adapter, the user, baby, baby gender, device charge and
   * device list fragments, then the progress dialog. Each fragment is a new module call, so
   * repeating the injection creates fresh fragments.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectPresenter(instance, getRegisterPresenter());
    RegisterActivity_MembersInjector.injectRegisterViewStepsPagerAdapter(
        instance, getRegisterViewStepsPagerAdapter());
    RegisterActivity_MembersInjector.injectRegisterUserFragment(
        instance,
        RegisterModule_ProvideRegisterUserFragmentFactory.proxyProvideRegisterUserFragment(
            registerModule));
    RegisterActivity_MembersInjector.injectRegisterBabyFragment(
        instance,
        RegisterModule_ProvideRegisterBabyFragmentFactory.proxyProvideRegisterBabyFragment(
            registerModule));
    RegisterActivity_MembersInjector.injectRegisterBabyGenderFragment(
        instance,
        RegisterModule_ProvideRegisterBabyGenderFragmentFactory
            .proxyProvideRegisterBabyGenderFragment(registerModule));
    RegisterActivity_MembersInjector.injectRegisterDeviceChargeFragment(
        instance,
        RegisterModule_ProvideRegisterDeviceChargeFragmentFactory
            .proxyProvideRegisterDeviceChargeFragment(registerModule));
    RegisterActivity_MembersInjector.injectRegisterDeviceListFragment(
        instance,
        RegisterModule_ProvideRegisterDeviceListFragmentFactory
            .proxyProvideRegisterDeviceListFragment(registerModule));
    RegisterActivity_MembersInjector.injectProgress(
        instance,
        RegisterModule_ProvideCustomProgressDialogFactory.proxyProvideCustomProgressDialog(
            registerModule));
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before AppComponent; either one missing throws IllegalStateException
     * naming that type.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * The setters throw NullPointerException on null, so build only has to detect values that were
     * never set.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
