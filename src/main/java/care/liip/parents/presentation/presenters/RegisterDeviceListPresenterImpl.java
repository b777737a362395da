/*
 * Drives the device-selection step of registration. startFindDevices clears the list, optionally
 * fills it with bonded devices, arms a not-found timer and starts a Bluetooth scan that reports
 * each hit back through onFoundDevice. The timer, held in a Handler with a prebuilt Runnable,
 * shows a not-found message only if the list is still empty when it fires. stopFindDevices and
 * onStop cancel both the scan and the timer. The chosen device goes on to the registration flow
 * through a RegisterStepsListener set from outside.
 */
package care.liip.parents.presentation.presenters;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;
import care.liip.parents.presentation.views.contracts.RegisterDeviceListView;

public class RegisterDeviceListPresenterImpl implements RegisterDeviceListPresenter, FindBluetoothDeviceInteractor.ScanBluetoothDeviceListener {

    private final static String TAG = RegisterDeviceListPresenterImpl.class.getSimpleName();
    private RegisterDeviceListView view;
    private FindBluetoothDeviceInteractor findBluetoothDeviceInteractor;
    private Handler timeoutNotFoundHandler;
    private Runnable timeoutNotFoundRunnable;
    private RegisterStepsListener registerStepsListener;
    private PresentationConfiguration presentationConfiguration;

    public RegisterDeviceListPresenterImpl(final RegisterDeviceListView view, FindBluetoothDeviceInteractor findBluetoothDeviceInteractor, PresentationConfiguration presentationConfiguration) {
        this.view = view;
        this.findBluetoothDeviceInteractor = findBluetoothDeviceInteractor;
        // The list is checked when the timer fires, so any bonded or scanned device added before
        // the timeout keeps the not-found message away.
        this.timeoutNotFoundRunnable = new Runnable() {
            @Override
            public void run() {
                if (view != null && view.isEmptyList()) {
                    view.hideList();
                    view.showNotFoundMessage();
                }
            }
        };
        this.presentationConfiguration = presentationConfiguration;
    }

    private void loadBondedDevices() {
        for (BluetoothDevice device: this.findBluetoothDeviceInteractor.getBondedDevices()) {
            this.view.addDevice(mapDevice(device));
        }
    }

    /**
     * Copies only the name and address; the other Device fields keep their defaults until a caller
     * sets them.
     */
    private Device mapDevice(BluetoothDevice device) {
        Device result = new Device();
        result.setName(device.getName());
        result.setAddress(device.getAddress());
        return result;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        this.findBluetoothDeviceInteractor.stopScan();
        stopTimeoutNotFound();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNextAction(Device device) {
        // The code is set to "-1" before the device is passed on; this method needs
        // setRegisterStepsListener to have been called first.
        device.setCode("-1");
        this.registerStepsListener.onDeviceBondCompleteStep(device);
    }

    @Override
    public void checkPreparedStep() {
        // With no listener set, the call does nothing; otherwise the step counts as prepared
        // exactly when the view has a selected device.
        if (this.registerStepsListener != null) {
            if (this.view.getSelectedDevice() != null) {
                this.registerStepsListener.onPreparedStep();
            } else {
                this.registerStepsListener.onNotPreparedStep();
            }
        }
    }

    @Override
    public void setRegisterStepsListener(RegisterStepsListener listener) {
        this.registerStepsListener = listener;
    }

    @Override
    public void startFindDevices(Boolean showLoadedDevices) {
        this.view.clearDevices();
        if (showLoadedDevices) {
            loadBondedDevices();
        }
        // The timer is armed before the scan starts, so even a scan that never reports a device
        // ends with the not-found message.
        startTimeoutNotFound();
        this.findBluetoothDeviceInteractor.startScan(this);
    }

    private void startTimeoutNotFound() {
        // Cancelling first leaves at most one pending callback. The new Handler binds to the
        // calling thread's looper, and 1000L makes the delay a long value, so a 15 second setting
        // posts after 15000 ms.
        stopTimeoutNotFound();
        Log.d(TAG,"startTimeoutNotFound");
        this.timeoutNotFoundHandler = new Handler();
        this.timeoutNotFoundHandler.postDelayed(timeoutNotFoundRunnable, this.presentationConfiguration.getDeviceNotFoundTimeoutSeconds() * 1000L);
    }

    private void stopTimeoutNotFound() {
        Log.d(TAG,"stopTimeoutNotFound");
        if (this.timeoutNotFoundHandler != null) {
            this.timeoutNotFoundHandler.removeCallbacks(this.timeoutNotFoundRunnable);
            this.timeoutNotFoundHandler = null;
        }
    }

    @Override
    public void stopFindDevices() {
        stopTimeoutNotFound();
        this.findBluetoothDeviceInteractor.stopScan();
    }

    @Override
    public void onFoundDevice(BluetoothDevice device) {
        this.view.hideNotFoundMessage();
        this.view.showList();
        this.view.addDevice(mapDevice((device)));
    }
}
