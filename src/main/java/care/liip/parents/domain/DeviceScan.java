/*
 * Package-private contract for a timed Bluetooth scan plus Bluetooth and scan permission checks.
 */
package care.liip.parents.domain;

interface DeviceScan {

    public void startScan(long scanPeriod);

    public void stopScan();

    public boolean isScanning();

    public boolean isPermissionForBluetooth();

    public boolean isPermissionForBluetoothScan();
}
