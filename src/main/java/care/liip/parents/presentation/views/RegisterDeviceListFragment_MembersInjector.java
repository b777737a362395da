/*
 * Fills the three @Inject fields of RegisterDeviceListFragment from Dagger providers.
 * injectMembers asks each provider for a value, in the order presenter, adapter, Bluetooth
 * adapter, and assigns it through the matching static helper. The helpers write the
 * package-private fields directly, which requires this class to sit in the fragment's package.
 * create is a static factory that calls the constructor with the same three providers.
 */
package care.liip.parents.presentation.views;

import android.bluetooth.BluetoothAdapter;

import care.liip.parents.presentation.adapters.RegisterDeviceListAdapter;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeviceListFragment_MembersInjector implements MembersInjector<RegisterDeviceListFragment> {
    private final Provider<RegisterDeviceListPresenter> presenterProvider;
    private final Provider<RegisterDeviceListAdapter> adapterProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

    public RegisterDeviceListFragment_MembersInjector(
            Provider<RegisterDeviceListPresenter> presenterProvider,
            Provider<RegisterDeviceListAdapter> adapterProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    }

    public static MembersInjector<RegisterDeviceListFragment> create(
            Provider<RegisterDeviceListPresenter> presenterProvider,
            Provider<RegisterDeviceListAdapter> adapterProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider) {
        return new RegisterDeviceListFragment_MembersInjector(presenterProvider, adapterProvider, bluetoothAdapterProvider);
    }

    @Override
    public void injectMembers(RegisterDeviceListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
        // Each call fetches a value from every provider again, so a second injection may put
        // different instances in the fields, depending on the providers' scope.
        injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    }

    public static void injectPresenter(RegisterDeviceListFragment instance, RegisterDeviceListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(RegisterDeviceListFragment instance, RegisterDeviceListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectBluetoothAdapter(RegisterDeviceListFragment instance, BluetoothAdapter bluetoothAdapter) {
        instance.bluetoothAdapter = bluetoothAdapter;
    }
}
