/*
 * Fills the eight @Inject fields of a RegisterActivity from Dagger providers. The constructor, or
 * the static create factory, takes one provider per field. injectMembers then takes one value from
 * each provider and writes it directly into the matching package-visible field of the activity.
 * Each static inject method is the only code here that writes its field, so the methods can also
 * be called one at a time. The values are not checked, so whatever a provider returns, null
 * included, is stored as it is.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.adapters.RegisterViewStepsPagerAdapter;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  /**
   * One provider per injected field. The fields are final, so the sources are fixed once the
   * injector is built.
   */
  private final Provider<RegisterPresenter> presenterProvider;

  private final Provider<RegisterViewStepsPagerAdapter> registerViewStepsPagerAdapterProvider;

  private final Provider<RegisterUserFragment> registerUserFragmentProvider;

  private final Provider<RegisterBabyFragment> registerBabyFragmentProvider;

  private final Provider<RegisterBabyGenderFragment> registerBabyGenderFragmentProvider;

  private final Provider<RegisterDeviceChargeFragment> registerDeviceChargeFragmentProvider;

  private final Provider<RegisterDeviceListFragment> registerDeviceListFragmentProvider;

  private final Provider<CustomProgressDialog> progressProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterPresenter> presenterProvider,
      Provider<RegisterViewStepsPagerAdapter> registerViewStepsPagerAdapterProvider,
      Provider<RegisterUserFragment> registerUserFragmentProvider,
      Provider<RegisterBabyFragment> registerBabyFragmentProvider,
      Provider<RegisterBabyGenderFragment> registerBabyGenderFragmentProvider,
      Provider<RegisterDeviceChargeFragment> registerDeviceChargeFragmentProvider,
      Provider<RegisterDeviceListFragment> registerDeviceListFragmentProvider,
      Provider<CustomProgressDialog> progressProvider) {
    this.presenterProvider = presenterProvider;
    this.registerViewStepsPagerAdapterProvider = registerViewStepsPagerAdapterProvider;
    this.registerUserFragmentProvider = registerUserFragmentProvider;
    this.registerBabyFragmentProvider = registerBabyFragmentProvider;
    this.registerBabyGenderFragmentProvider = registerBabyGenderFragmentProvider;
    this.registerDeviceChargeFragmentProvider = registerDeviceChargeFragmentProvider;
    this.registerDeviceListFragmentProvider = registerDeviceListFragmentProvider;
    this.progressProvider = progressProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order. Each parameter has a distinct type,
   * so a mixed-up order fails to compile instead of injecting the wrong object.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> presenterProvider,
      Provider<RegisterViewStepsPagerAdapter> registerViewStepsPagerAdapterProvider,
      Provider<RegisterUserFragment> registerUserFragmentProvider,
      Provider<RegisterBabyFragment> registerBabyFragmentProvider,
      Provider<RegisterBabyGenderFragment> registerBabyGenderFragmentProvider,
      Provider<RegisterDeviceChargeFragment> registerDeviceChargeFragmentProvider,
      Provider<RegisterDeviceListFragment> registerDeviceListFragmentProvider,
      Provider<CustomProgressDialog> progressProvider) {
    return new RegisterActivity_MembersInjector(
        presenterProvider,
        registerViewStepsPagerAdapterProvider,
        registerUserFragmentProvider,
        registerBabyFragmentProvider,
        registerBabyGenderFragmentProvider,
        registerDeviceChargeFragmentProvider,
        registerDeviceListFragmentProvider,
        progressProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Every call to injectMembers calls get once per field, so injecting another activity asks
    // each provider again. Whether the same object comes back depends on the provider's scope. No
    // field is read while the others are set, so the order of these writes does not change the
    // result.
    injectPresenter(instance, presenterProvider.get());
    injectRegisterViewStepsPagerAdapter(instance, registerViewStepsPagerAdapterProvider.get());
    injectRegisterUserFragment(instance, registerUserFragmentProvider.get());
    injectRegisterBabyFragment(instance, registerBabyFragmentProvider.get());
    injectRegisterBabyGenderFragment(instance, registerBabyGenderFragmentProvider.get());
    injectRegisterDeviceChargeFragment(instance, registerDeviceChargeFragmentProvider.get());
    injectRegisterDeviceListFragment(instance, registerDeviceListFragmentProvider.get());
    injectProgress(instance, progressProvider.get());
  }

  public static void injectPresenter(RegisterActivity instance,
      RegisterPresenter presenter) {
    // Assigns the field directly, which requires the activity's injected fields to be visible
    // within the package rather than private.
    instance.presenter = presenter;
  }

  public static void injectRegisterViewStepsPagerAdapter(RegisterActivity instance,
      RegisterViewStepsPagerAdapter registerViewStepsPagerAdapter) {
    // The activity later adds the step fragments to this adapter in setUpView, so it must arrive
    // before that method runs.
    instance.registerViewStepsPagerAdapter = registerViewStepsPagerAdapter;
  }

  public static void injectRegisterUserFragment(RegisterActivity instance,
      RegisterUserFragment registerUserFragment) {
    // Each step fragment is injected as its own field so the activity can add it to the adapter by
    // name.
    instance.registerUserFragment = registerUserFragment;
  }

  public static void injectRegisterBabyFragment(RegisterActivity instance,
      RegisterBabyFragment registerBabyFragment) {
    instance.registerBabyFragment = registerBabyFragment;
  }

  public static void injectRegisterBabyGenderFragment(RegisterActivity instance,
      RegisterBabyGenderFragment registerBabyGenderFragment) {
    instance.registerBabyGenderFragment = registerBabyGenderFragment;
  }

  public static void injectRegisterDeviceChargeFragment(RegisterActivity instance,
      RegisterDeviceChargeFragment registerDeviceChargeFragment) {
    instance.registerDeviceChargeFragment = registerDeviceChargeFragment;
  }

  public static void injectRegisterDeviceListFragment(RegisterActivity instance,
      RegisterDeviceListFragment registerDeviceListFragment) {
    instance.registerDeviceListFragment = registerDeviceListFragment;
  }

  public static void injectProgress(RegisterActivity instance,
      CustomProgressDialog progress) {
    // The progress dialog is injected last; the activity's onDestroy checks it for null before
    // hiding it.
    instance.progress = progress;
  }
}
