/*
 * Scans over Bluetooth LE to learn whether a device is advertising under its DFU name, and reports
 * onDfuActive with the found device or onDfuInactive. checkDevice starts the scan and arms a
 * timeout of scanLimit milliseconds on a Handler. The first deciding advertisement stops the scan
 * and removes the timeout. Firing of the timeout also stops the scan, so each check ends in one
 * callback.
 */
package care.liip.parents.presentation.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import care.liip.parents.presentation.interactors.UpgradeInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.UpgradeInteractor;

public class DfuChecker implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = UpgradeInteractorImpl.class.getSimpleName();
    BluetoothAdapter bluetoothAdapter;
    private String deviceName;
    private String dfuName;
    private long scanLimit;
    Handler handler;
    Runnable runnableDfuNotFound;
    private UpgradeInteractor.OnDfuCheckerListener onDfuCheckerListener;

    public DfuChecker(UpgradeInteractor.OnDfuCheckerListener onDfuCheckerListener, int scanLimit) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.onDfuCheckerListener = onDfuCheckerListener;
        this.scanLimit = scanLimit;
    }

    /**
     * Example: "Liip 01" gives dfuName "DFU 01". A name without "Liip" leaves dfuName equal to
     * deviceName, so that device is then reported as active.
     */
    public void checkDevice(String deviceName) {
        this.deviceName = deviceName;
        dfuName = deviceName.replace("Liip", "DFU");
        startScan();
        // Handler() binds to the calling thread's Looper, so checkDevice must run on a Looper
        // thread, and the timeout runs there too.
        handler = new Handler();
        runnableDfuNotFound = new Runnable() {
            @Override
            public void run() {
                dfuNotFound();
            }
        };
        // postDelayed takes scanLimit as milliseconds.
        handler.postDelayed(runnableDfuNotFound, scanLimit);
    }

    private void dfuNotFound() {
        Log.d(TAG, "dfuNotFound");
        stopScan();
        onDfuCheckerListener.onDfuInactive();
    }

    private void startScan() {
        Log.d(TAG, "Start scan");
        bluetoothAdapter.startLeScan(this);
    }

    public void stopScan() {
        Log.d(TAG, "Stop scan");
        bluetoothAdapter.stopLeScan(this);
        // Removing the pending timeout stops dfuNotFound from reporting a second result after a
        // match.
        handler.removeCallbacks(runnableDfuNotFound);
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
        Log.d(TAG, String.format("Found device %s %s", bluetoothDevice.getName(), bluetoothDevice.getAddress()));
        // Unnamed devices are skipped. The DFU name reports active, the normal name reports
        // inactive and "LIIP Pre" reports active; any other name keeps the scan running.
        if (bluetoothDevice.getName() != null) {
            if (bluetoothDevice.getName().equals(dfuName)) {
                stopScan();
                onDfuCheckerListener.onDfuActive(bluetoothDevice);
            } else if (bluetoothDevice.getName().equals(deviceName)) {
                stopScan();
                onDfuCheckerListener.onDfuInactive();
            }
            else if (bluetoothDevice.getName().equals("LIIP Pre")) {
                stopScan();
                onDfuCheckerListener.onDfuActive(bluetoothDevice);
            }
        }
    }
}
