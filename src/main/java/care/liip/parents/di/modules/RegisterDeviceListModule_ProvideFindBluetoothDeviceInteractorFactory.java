/*
 * Supplies FindBluetoothDeviceInteractor instances to Dagger by resolving a BluetoothAdapter and
 * passing it to RegisterDeviceListModule.provideFindBluetoothDeviceInteractor. get() forwards the
 * module and adapter provider to provideInstance, which resolves the adapter and calls the proxy.
 * The proxy rejects a null result. The module builds a new FindBluetoothDevicesInteractorImpl on
 * each call, so every get() yields a fresh interactor.
 */
package care.liip.parents.di.modules;

import android.bluetooth.BluetoothAdapter;

import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory implements Factory<FindBluetoothDeviceInteractor> {
  private final RegisterDeviceListModule module;

  /**
   * Resolved on each get() rather than at construction, so the adapter is looked up only when an
   * interactor is requested.
   */
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory(RegisterDeviceListModule module, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.module = module;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public FindBluetoothDeviceInteractor get() {
    return provideInstance(module, bluetoothAdapterProvider);
  }

  public static FindBluetoothDeviceInteractor provideInstance(RegisterDeviceListModule module, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return proxyProvideFindBluetoothDeviceInteractor(module, bluetoothAdapterProvider.get());
  }

  public static RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory create(RegisterDeviceListModule module, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    // Wraps the module and provider without resolving the adapter; any failure surfaces on the
    // first get().
    return new RegisterDeviceListModule_ProvideFindBluetoothDeviceInteractorFactory(module, bluetoothAdapterProvider);
  }

  public static FindBluetoothDeviceInteractor proxyProvideFindBluetoothDeviceInteractor(RegisterDeviceListModule instance, BluetoothAdapter bluetoothAdapter) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFindBluetoothDeviceInteractor(bluetoothAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
