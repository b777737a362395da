/*
 * Callback contract of eleven methods: two pass a DeviceInfo, one passes the connected
 * BluetoothDevice, and the other eight take no arguments, so implementers learn only which event
 * fired.
 */
package care.liip.parents.presentation.listeners;

import android.bluetooth.BluetoothDevice;

import care.liip.parents.domain.entities.DeviceInfo;

public interface OnDeviceInfoEventListener {

    void onDeviceInfoChanged(DeviceInfo deviceInfo);

    void onRemoteDeviceInfoChanged(DeviceInfo deviceInfo);

    void onDeviceConnecting();

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected();

    void onDeviceDisconnectedLongTime();

    void onDeviceConnectionFailed();

    void onDevicePowerOff();

    void onDeviceDisconnectedWithBuffer();

    void onDeviceModeBufferStart();

    void onDeviceModeBufferEnd();
}
