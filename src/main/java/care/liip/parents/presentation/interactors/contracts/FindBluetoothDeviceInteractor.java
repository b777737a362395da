/*
 * Declares Bluetooth lookup for the device: listing bonded devices, resolving one by address,
 * testing whether a Device is bonded, and a scan that reports each found device to a listener
 * until stopScan.
 */
package care.liip.parents.presentation.interactors.contracts;

import android.bluetooth.BluetoothDevice;

import care.liip.parents.domain.entities.Device;

import java.util.List;

public interface FindBluetoothDeviceInteractor {
    //region Listener
    interface ScanBluetoothDeviceListener {
        void onFoundDevice(BluetoothDevice bluetoothDevice);
    }
    //endregion

    List<BluetoothDevice> getBondedDevices();

    BluetoothDevice findBluetoothDevice(String address);

    boolean isBonded(Device device);

    void startScan(ScanBluetoothDeviceListener listener);

    void stopScan();
}
