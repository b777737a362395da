/*
 * Contract for a Bluetooth link to the device. It tracks a connected flag and exposes start, stop
 * and connectDevice controls. It also receives scan, permission, connection and device-info
 * callbacks, and it extends the device-info listener and the scan action interfaces.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothDevice;

import care.liip.devicecommunication.entities.DeviceInfo;
import care.liip.devicecommunication.listeners.OnDeviceInfoEventListener;

public interface BluetoothConnection extends OnDeviceInfoEventListener, OnDeviceScanAction {

    boolean isConnected();

    void setConnected();

    void setDisconnected();


    void onStartScan();

    void onDeviceFound(BluetoothDevice device);

    void onDFUDeviceFound(BluetoothDevice device);

    void onDeviceNotFound();

    void onAutoConnectionStarted();

    void onBluetoothDisabled();

    void onBluetoothPermissionNeeded();

    void onBluetoothScanPermissionNeeded();

    void start();

    void stop();

    void connectDevice();

    void onDeviceConnectionFailed();

    void onDeviceConnectEnabled();

    void onDeviceConnectDisabled();

    void onDeviceConnected(BluetoothDevice bluetoothDevice);

    void onDeviceDisconnected();

    void onChangeDeviceInfo(DeviceInfo deviceInfo);

}
