/*
 * Callbacks for bond results and for pairing requests, split into native and custom handling, each
 * with its pairing variant.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothDevice;

import care.liip.parents.domain.entities.Device;

public interface OnDeviceBondEventListener {

    void onDeviceBonded(Device device);

    void onDeviceBondNone(Boolean error);
    void onNativePairingRequest(BluetoothDevice bluetoothDevice, int pairingVariant);
    void onCustomPairingRequest(BluetoothDevice bluetoothDevice, int pairingVariant);
}
