/*
 * Callbacks for a device scan's start and results, and for Bluetooth being off or lacking the
 * permissions it needs.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothDevice;

public interface OnDeviceScanAction {
    void onBluetoothDisabled();
    void onBluetoothPermissionNeeded();
    void onBluetoothScanPermissionNeeded();
    void onDeviceFound(BluetoothDevice bluetoothDevice);
    void onDFUDeviceFound(BluetoothDevice dfuDevice);
    void onStartScan();
    void onDeviceNotFound();
}
