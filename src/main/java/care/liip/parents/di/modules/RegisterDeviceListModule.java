/*
 * Dagger module for the device registration list screen. It holds the view given at construction
 * and builds a Bluetooth device-finding interactor, a presenter wired to that view, the interactor
 * and the presentation configuration, and a list adapter. The view comes from outside, while the
 * interactor, presenter and adapter are new objects on every call.
 */
package care.liip.parents.di.modules;

import android.bluetooth.BluetoothAdapter;

import care.liip.parents.presentation.adapters.RegisterDeviceListAdapter;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.interactors.FindBluetoothDevicesInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;
import care.liip.parents.presentation.presenters.RegisterDeviceListPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;
import care.liip.parents.presentation.views.contracts.RegisterDeviceListView;

import dagger.Provides;

@dagger.Module
public class RegisterDeviceListModule {

    /**
     * Set once by the constructor and returned as is by provideRegisterDeviceListView, so one
     * module instance serves exactly one view.
     */
    private final RegisterDeviceListView view;

    public RegisterDeviceListModule(RegisterDeviceListView view) {
        this.view = view;
    }

    @Provides
    public RegisterDeviceListView provideRegisterDeviceListView() {
        return view;
    }

    @Provides
    public FindBluetoothDeviceInteractor provideFindBluetoothDeviceInteractor(BluetoothAdapter adapter) {
        return new FindBluetoothDevicesInteractorImpl(adapter);
    }

    @Provides
    public RegisterDeviceListPresenter provideRegisterDeviceListPresenter(
            RegisterDeviceListView view, FindBluetoothDeviceInteractor findBluetoothDeviceInteractor,
            PresentationConfiguration configuration) {
        return new RegisterDeviceListPresenterImpl(view, findBluetoothDeviceInteractor,
                configuration);
    }

    @Provides
    public RegisterDeviceListAdapter provideRegisterDeviceListAdapter() {
        return new RegisterDeviceListAdapter();
    }
}
