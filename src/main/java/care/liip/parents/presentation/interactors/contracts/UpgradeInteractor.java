/*
 * Declares the firmware upgrade steps the presenter drives and the listener interfaces each step
 * reports through; the long-running steps answer through listeners, while the state checks return
 * booleans directly.
 */
package care.liip.parents.presentation.interactors.contracts;

import android.bluetooth.BluetoothDevice;

import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;
import care.liip.parents.presentation.listeners.OnDfuServiceProgressEventListener;

public interface UpgradeInteractor {
    void onStart(OnStartInteractorListener listener);
    void onStop();
    void enableDeviceDfu(OnEnableDeviceDfuListener listener);
    void checkIsDeviceModeDfu(OnDfuCheckerListener listener);
    void upgradeFirmware(BluetoothDevice bluetoothDevice, Firmware firmware, OnDfuServiceProgressEventListener listener);
    void getFirmware(String version, OnGetFirmwareListerner listener);
    boolean isDeviceConnected();
    boolean isDfuServiceRunning();
    boolean isDevicePower();
    boolean isDeviceModeBuffer();
    boolean isDeviceAlreadyUpdated(String version);
    void sendDeviceInfoCommand(OnDeviceInfoEventListener listener);
    /**
     * Lets the presenter drop the device-info receiver without waiting for onStop.
     */
    void unregisterDeviceInfoBroadcastReceiver();
    void updateDeviceInfo(Firmware firmware);

    //region  Listener
    interface OnStartInteractorListener {
        void onStartInteractorSuccess();
        void onStartInteractorFailure(String message);
    }

    /**
     * Callbacks for the stages of a DFU run: start, percent progress, completion, abort, or an
     * error with a message.
     */
    public interface OnDfuProgressListener {
        void onDfuProcessStarted();
        void onDfuProgressChanged(int percent);
        void onDfuCompleted();
        void onDfuAborted();
        void onDfuError(String message);
    }

    interface OnEnableDeviceDfuListener {
        void onEnableDeviceDfuSuccess();
        void onEnableDeviceDfuFailure(String message);
    }

    /**
     * onDfuActive supplies the Bluetooth device found in DFU mode, which upgradeFirmware then
     * takes; onDfuInactive means none was found.
     */
    interface OnDfuCheckerListener {
        void onDfuActive(BluetoothDevice device);
        void onDfuInactive();
    }

    interface OnGetFirmwareListerner {
        void onGetFirmwareSuccess(Firmware firmware);
        void onGetFirmwareFailure(String message);
    }
    //endregion
}
