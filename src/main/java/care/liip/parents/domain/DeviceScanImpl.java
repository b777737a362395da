/*
 * Runs a time-limited BLE scan for the local Device and reports the outcome to an
 * OnDeviceScanAction. startScan checks in turn the adapter, the location permissions and
 * application type, a scan already in progress, and whether Bluetooth is on; it then starts the LE
 * scan and posts a timeout. Each scan result goes to checkDevice, which stops the scan when a name
 * matches, either the normal name or a DFU name. Otherwise the timeout stops the scan and reports
 * onDeviceNotFound. The scanning flag and the shared monitor allow one outcome per scan.
 */
package care.liip.parents.domain;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.LiipParentsApp;

public class DeviceScanImpl implements DeviceScan {

    private final static String TAG = DeviceScan.class.getSimpleName();

    private Context context;

    private Device localDevice;

    private OnDeviceScanAction onDeviceScanAction;

    private volatile boolean scanning = false;

    private RemoteLogger remoteLogger;

    private @NonNull ApplicationType applicationType;

    private Handler handler;

    private Runnable runnableCallback;

    /**
     * Called for every advertisement received; all filtering happens in checkDevice.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d(TAG, "onLeScan " + device.getAddress());
            checkDevice(device);
        }
    };

    /**
     * Static, so it is shared by all instances and replaced by each constructor; it is null
     * without a Bluetooth adapter, and startScan then returns without any callback.
     */
    public static BluetoothAdapter bTAdapter;

    public DeviceScanImpl(Context context, OnDeviceScanAction onDeviceScanAction, Device device, @NonNull ApplicationType applicationType) {
        this.context = context;
        this.onDeviceScanAction = onDeviceScanAction;
        this.localDevice = device;
        this.applicationType = applicationType;

        bTAdapter = BluetoothAdapter.getDefaultAdapter();

        this.remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
        this.remoteLogger.debug("CONNECTION", "localDevice", localDevice == null ? null : localDevice.toString());
    }

    @Override
    public void startScan(long scanPeriod) {

        if (bTAdapter == null)
            return;

        // A non-primary application type is also reported as a missing scan permission.
        if (!isPermissionForBluetoothScan() || !applicationType.getPrimary()) {
            onDeviceScanAction.onBluetoothScanPermissionNeeded();
            return;
        }

        // Checked after the permission test, so a second call while scanning returns quietly
        // without callbacks.
        if (scanning)
            return;

        if (!bTAdapter.isEnabled()) {
            onDeviceScanAction.onBluetoothDisabled();
            return;
        }

        // Set before the timeout is posted, so both the timeout runnable and checkDevice see an
        // active scan.
        scanning = true;
        runnableCallback = new Runnable() {
            @Override
            public void run() {
                // Uses the same monitor as checkDevice and stopScan: if a match already stopped
                // the scan, the timeout exits and onDeviceNotFound is not sent.
                synchronized (DeviceScanImpl.this) {
                    if (!scanning)
                        return;
                    stopScan();
                }
                onDeviceScanAction.onDeviceNotFound();
            }
        };
        handler = new Handler();
        handler.postDelayed(runnableCallback, scanPeriod);

        remoteLogger.info("CONNECTION", "Escaneo", localDevice != null ? localDevice.toString() : "Sin dispositivo local");

        bTAdapter.startLeScan(scanCallback);

        onDeviceScanAction.onStartScan();
    }

    public synchronized void stopScan() {
        Log.d(TAG, "stopScan");

        scanning = false;
        bTAdapter.stopLeScan(scanCallback);

        // Removing the pending timeout means that stopping early suppresses onDeviceNotFound.
        if (handler != null) {
            handler.removeCallbacks(runnableCallback);
            handler = null;
        }
    }

    public boolean isPermissionForBluetooth() {
        return ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionForBluetoothScan() {
        int permissionForCoarseLocation = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionForFineLocation = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION);

        // Both coarse and fine location permissions must be granted.
        return permissionForCoarseLocation == PackageManager.PERMISSION_GRANTED
               && permissionForFineLocation == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * localDevice may be null, in which case only DFU names can match. The synchronized check of scanning together with stopScan
     * means only the first match is reported, and late results are ignored.
     */
    synchronized private void checkDevice(BluetoothDevice device) {

        if (device != null) {
            String localName = localDevice != null ? localDevice.getName() : null;
            Log.d(TAG, "checkDevice local(" + (localDevice != null ? localDevice.getAddress() : null) + "), remote(" + device.getAddress() + ")");

            // A null localName never equals a real device name, so without a local Device this
            // branch cannot match.
            if (scanning && device.getName() != null && device.getName().equals(localName)) {

                stopScan();

                onDeviceScanAction.onDeviceFound(device);
            } else if (scanning && device.getName() != null && (device.getName().equals("LIIP Pre") || device.getName().equals(getDFUName(localName)))) {

                stopScan();

                onDeviceScanAction.onDFUDeviceFound(device);
            }
        }
    }

    /**
     * Example: a local name "Name AB12" gives "DFU AB12"; a null name or one without a space
     * throws, and the result falls back to "LIIP Pre".
     */
    private String getDFUName(String localDeviceName) {
        try {
            String space = " ";
            String mac = localDeviceName.split(space)[1];
            String dfuName = "DFU ";
            return dfuName + mac;
        }
        catch (Exception e) {
            return "LIIP Pre";
        }
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }
}
