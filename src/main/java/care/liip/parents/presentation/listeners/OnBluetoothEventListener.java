/*
 * Extends BroadcastListener with six callbacks; only onBluetoothDFUFound carries data, a device
 * pin string, the others take no arguments.
 */
package care.liip.parents.presentation.listeners;

public interface OnBluetoothEventListener extends BroadcastListener {
    void onBluetoothPermissions();

    void onBluetoothDisabled();

    void onBluetoothDFUFound(String devicePin);

    void onBluetoothScanPermissions();

    void onBluetoothScanStart();

    void onBluetoothScanEnd();
}
