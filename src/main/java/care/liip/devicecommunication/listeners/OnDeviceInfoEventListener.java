/*
 * Callbacks for device-information changes and Bluetooth connection events. Only a connection and
 * an info change carry data; the other events take no arguments.
 */
package care.liip.devicecommunication.listeners;

import android.bluetooth.BluetoothDevice;

import care.liip.devicecommunication.entities.DeviceInfo;

public interface OnDeviceInfoEventListener {
	void onChangeDeviceInfo(DeviceInfo deviceInfo);
	void onDeviceConnected(BluetoothDevice device);
	void onDeviceDisconnected();
	void onDeviceConnectionFailed();
	void onDeviceConnectEnabled();
	void onDeviceConnectDisabled();
	void onAutoConnectionStarted();
}
