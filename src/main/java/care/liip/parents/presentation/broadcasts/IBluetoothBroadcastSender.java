/*
 * Declares the broadcast actions and the extra key for Bluetooth events. Its methods announce
 * scanning, disabled Bluetooth, missing general or scan permissions, and a found firmware-update
 * device.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.IntentFilter;

/**
 * defines a sender for bluetooth broadcasts
 */

public interface IBluetoothBroadcastSender {

    public static final String ACTION_BLUETOOTH_SCAN = "care.liip.parents.presentation.broadcasts.bluetooth-scan";
    public static final String ACTION_BLUETOOTH_DISABLED = "care.liip.parents.presentation.broadcasts.bluetooth-action-disabled";
    public static final String ACTION_BLUETOOTH_DFU_FOUND = "care.liip.parents.presentation.broadcasts.bluetooth-dfu";
    public static final String ACTION_BLUETOOTH_PERMISSIONS = "care.liip.parents.presentation.broadcasts.bluetooth-action-permissions";
    public static final String ACTION_BLUETOOTH_SCAN_PERMISSIONS = "care.liip.parents.presentation.broadcasts.bluetooth-action-scan-permissions";

    /**
     * Extra key for the address string given to onDFUDeviceFound.
     */
    public static final String EXTRA_DFU_ADDRESS = "care.liip.parents.presentation.broadcasts.bluetooth-extra-dfuaddress";

    /**
     * A receiver registers with this filter to get the sender's actions.
     */
    public IntentFilter getIntentFilter();

    public void onBluetoothScan();

    public void onBluetoothDisabled();

    public void onBluetoothScanPermissionsNeeded();

    public void onBluetoothPermissionsNeeded();

    public void onDFUDeviceFound(String address);
}
