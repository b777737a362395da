/*
 * Callback contract with three methods, each receiving a BluetoothDevice plus an int variant, two
 * bond states, or a pairing key.
 */
package care.liip.parents.presentation.listeners;

import android.bluetooth.BluetoothDevice;

public interface OnBluetoothDeviceEventListener {

    void onPairingRequest(BluetoothDevice device, int variant);

    void onBondStateChanged(BluetoothDevice device, int bondState, int oldBondState);

    void onUserEnterPairingKey(BluetoothDevice device, String pairingKey);
}
