/*
 * Callbacks for Bluetooth connection outcomes and for device-info changes from the
 * device-communication layer.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothDevice;

import care.liip.devicecommunication.entities.DeviceInfo;

public interface OnBluetoothConnectionEventListener {
    void onDeviceConnected(BluetoothDevice bluetoothDevice);
    void onDeviceConnectionFailed();
    void onDeviceDisconnected();
    void onChangeDeviceInfo(DeviceInfo deviceInfo);
}
