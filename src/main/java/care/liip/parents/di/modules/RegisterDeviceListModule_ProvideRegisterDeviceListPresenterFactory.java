/*
 * Supplies RegisterDeviceListPresenter instances to Dagger by resolving the view, a Bluetooth
 * device-finding interactor and the presentation configuration, then passing them to
 * RegisterDeviceListModule.provideRegisterDeviceListPresenter. get() hands the stored module and
 * three Providers to provideInstance, which resolves each once and calls the proxy. The proxy
 * rejects a null presenter. Since the module builds a new RegisterDeviceListPresenterImpl per
 * call, each get() yields a fresh presenter with freshly resolved dependencies.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;
import care.liip.parents.presentation.views.contracts.RegisterDeviceListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory implements Factory<RegisterDeviceListPresenter> {
  private final RegisterDeviceListModule module;

  /**
   * Each Provider field is resolved only inside provideInstance, once per get(), never at
   * construction.
   */
  private final Provider<RegisterDeviceListView> viewProvider;

  /**
   * When this is resolved through the module's own binding, each presenter gets its own
   * interactor, because provideFindBluetoothDeviceInteractor constructs a new one on every call.
   */
  private final Provider<FindBluetoothDeviceInteractor> findBluetoothDeviceInteractorProvider;

  private final Provider<PresentationConfiguration> presentationConfigurationProvider;

  public RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory(RegisterDeviceListModule module, Provider<RegisterDeviceListView> viewProvider, Provider<FindBluetoothDeviceInteractor> findBluetoothDeviceInteractorProvider, Provider<PresentationConfiguration> presentationConfigurationProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.findBluetoothDeviceInteractorProvider = findBluetoothDeviceInteractorProvider;
    this.presentationConfigurationProvider = presentationConfigurationProvider;
  }

  @Override
  public RegisterDeviceListPresenter get() {
    return provideInstance(module, viewProvider, findBluetoothDeviceInteractorProvider, presentationConfigurationProvider);
  }

  public static RegisterDeviceListPresenter provideInstance(RegisterDeviceListModule module, Provider<RegisterDeviceListView> viewProvider, Provider<FindBluetoothDeviceInteractor> findBluetoothDeviceInteractorProvider, Provider<PresentationConfiguration> presentationConfigurationProvider) {
    // Resolution runs left to right: view, interactor, then configuration. If one Provider throws,
    // the later ones and the module are not called.
    return proxyProvideRegisterDeviceListPresenter(module, viewProvider.get(), findBluetoothDeviceInteractorProvider.get(), presentationConfigurationProvider.get());
  }

  public static RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory create(RegisterDeviceListModule module, Provider<RegisterDeviceListView> viewProvider, Provider<FindBluetoothDeviceInteractor> findBluetoothDeviceInteractorProvider, Provider<PresentationConfiguration> presentationConfigurationProvider) {
    // Stores its arguments unchecked; a dependency that cannot be supplied only fails on the first
    // get().
    return new RegisterDeviceListModule_ProvideRegisterDeviceListPresenterFactory(module, viewProvider, findBluetoothDeviceInteractorProvider, presentationConfigurationProvider);
  }

  public static RegisterDeviceListPresenter proxyProvideRegisterDeviceListPresenter(RegisterDeviceListModule instance, RegisterDeviceListView view, FindBluetoothDeviceInteractor findBluetoothDeviceInteractor, PresentationConfiguration presentationConfiguration) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegisterDeviceListPresenter(view, findBluetoothDeviceInteractor, presentationConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
