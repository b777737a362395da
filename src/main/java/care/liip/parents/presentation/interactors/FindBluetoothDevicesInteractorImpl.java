/*
 * Finds Bluetooth devices whose name starts with "liip", ignoring case, either through a Low
 * Energy scan or among already bonded devices. startScan stores the listener and registers this
 * object as the scan callback; each scan result passes the same name check before reaching the
 * listener, and stopScan unregisters that same callback. Bonded-device lookups and address
 * resolution go straight to the adapter.
 */
package care.liip.parents.presentation.interactors;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.interactors.contracts.FindBluetoothDeviceInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FindBluetoothDevicesInteractorImpl implements FindBluetoothDeviceInteractor, BluetoothAdapter.LeScanCallback {

    private static final String TAG = FindBluetoothDevicesInteractorImpl.class.getSimpleName();

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set by startScan and read by onLeScan; it is replaced on each start, so only the most recent
     * listener receives results.
     */
    ScanBluetoothDeviceListener scanBluetoothDeviceListener;

    public FindBluetoothDevicesInteractorImpl(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void startScan(ScanBluetoothDeviceListener scanBluetoothDeviceListener) {
        this.scanBluetoothDeviceListener = scanBluetoothDeviceListener;
        // With Bluetooth off no scan starts and the listener is never called; only an error is
        // logged.
        if (bluetoothAdapter.isEnabled()){
            bluetoothAdapter.startLeScan(this);
        } else {
            Log.e(TAG, "No es posible iniciar el escaneo porque el Bluetooth está desactivado");
        }
    }

    @Override
    public List<BluetoothDevice> getBondedDevices() {
        List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            if (isLiipDevice(bluetoothDevice)) {
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    bluetoothDeviceList.add(bluetoothDevice);
                }
            }
        }
        return bluetoothDeviceList;
    }

    @Override
    public boolean isBonded(Device device) {
        boolean isBonded = false;
        List<BluetoothDevice> bluetoothDevices = getBondedDevices();
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            // Matches by address string, exact and case-sensitive; the loop keeps going after a
            // match, but the result stays true.
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                isBonded = true;
            }
        }
        return isBonded;
    }

    @Override
    public void stopScan() {
        bluetoothAdapter.stopLeScan(this);
    }

    @Override
    public BluetoothDevice findBluetoothDevice(String address) {
        return bluetoothAdapter.getRemoteDevice(address);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (isLiipDevice(device)) {
            scanBluetoothDeviceListener.onFoundDevice(device);
        }
    }

    private boolean isLiipDevice(BluetoothDevice device) {
        // A null device or a null name counts as no match, so unnamed devices are skipped.
        return device != null && device.getName() != null && device.getName().toLowerCase().startsWith("Liip".toLowerCase());
    }
}
