/*
 * Wires a RegisterDeviceListFragment. Its presenter is built from the module's view, an interactor
 * wrapping the parent's Bluetooth adapter, and the parent's presentation configuration. The
 * fragment also receives a list adapter from the module and the Bluetooth adapter itself.
 * AppComponent.getBluetoothAdapter is called twice per inject, and each call's result is
 * null-checked. Nothing is cached, and the Builder needs both the module and AppComponent set.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.RegisterDeviceListModule;
import care.liip.parents.di.modules.RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory;
import care.liip.parents.di.modules.RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory;
import care.liip.parents.di.modules.RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory;
import care.liip.parents.di.modules.RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory;
import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;
import care.liip.parents.presentation.views.RegisterDeviceListFragment;
import care.liip.parents.presentation.views.RegisterDeviceListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerRegisterDeviceListComponent implements RegisterDeviceListComponent {
  private RegisterDeviceListModule registerDeviceListModule;

  private AppComponent appComponent;

  private DaggerRegisterDeviceListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the parent's Bluetooth adapter in the module's interactor; a null adapter throws
   * NullPointerException before the module is reached.
   */
  private FindBluetoothDeviceInteractor getFindBluetoothDeviceInteractor() {
    return RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory
            .proxyProvideFindBluetoothDeviceInteractor(
                    registerDeviceListModule,
                    Preconditions.checkNotNull(
                            appComponent.getBluetoothAdapter(),
                            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the module's view, the interactor above and the parent's presentation configuration
   * into the presenter.
   */
  private RegisterDeviceListPresenter getRegisterDeviceListPresenter() {
    return RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory
            .proxyProvideRegisterDeviceListPresenter(
                    registerDeviceListModule,
                    RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory
                            .proxyProvideRegisterDeviceListView(registerDeviceListModule),
                    getFindBluetoothDeviceInteractor(),
                    Preconditions.checkNotNull(
                            appComponent.getPresentationConfiguration(),
                            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.registerDeviceListModule = builder.registerDeviceListModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RegisterDeviceListFragment registerDeviceListActivity) {
    injectRegisterDeviceListFragment(registerDeviceListActivity);
  }

  /**
   * Sets the presenter, then the list adapter, then the Bluetooth adapter, and returns the same
   * instance it was given.
   */
  private RegisterDeviceListFragment injectRegisterDeviceListFragment(
      RegisterDeviceListFragment instance) {
    RegisterDeviceListFragment_MembersInjector.injectPresenter(
        instance, getRegisterDeviceListPresenter());
    RegisterDeviceListFragment_MembersInjector.injectAdapter(
        instance,
        RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory
                .proxyProvideRegisterDeviceListAdapter(registerDeviceListModule));
    // Asks the parent for the Bluetooth adapter again instead of reusing the one passed to the
    // interactor, so the fragment and interactor share it only if the parent returns the same
    // object each time.
    RegisterDeviceListFragment_MembersInjector.injectBluetoothAdapter(
        instance,
        Preconditions.checkNotNull(
            appComponent.getBluetoothAdapter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RegisterDeviceListModule registerDeviceListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first and AppComponent second; a missing one throws IllegalStateException
     * naming its type.
     */
    public RegisterDeviceListComponent build() {
      if (registerDeviceListModule == null) {
        throw new IllegalStateException(
            RegisterDeviceListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterDeviceListComponent(this);
    }

    public Builder registerDeviceListModule(RegisterDeviceListModule registerDeviceListModule) {
      this.registerDeviceListModule = Preconditions.checkNotNull(registerDeviceListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
