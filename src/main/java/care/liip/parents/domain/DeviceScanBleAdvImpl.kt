/*
 * Scans for the BLE advertisement of the account's device and reports the outcome through
 * OnDeviceScanAction. The scan matches the device's own name, a DFU name derived from it, or a
 * fixed fallback name. startScan checks the adapter, the account device, permissions and adapter
 * state, sets a timeout on a Handler, then starts a low-power scan whose results reach checkDevice
 * through scanCallback. The first name match stops the scan and reports a normal or DFU device; if
 * none arrives in time, the timeout stops the scan and reports not found. The shared scanning flag
 * allows one report per scan.
 */
package care.liip.parents.domain

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import care.liip.parents.di.components.AppComponent
import care.liip.parents.domain.entities.Device
import care.liip.parents.presentation.LiipParentsApp

class DeviceScanBleAdvImpl(
    private val context: Context,
    private val onDeviceScanAction: OnDeviceScanAction,
    private val accountManager: IAccountManager,
    private val applicationType: ApplicationType
) :
    DeviceScan {

    private val remoteLogger: RemoteLogger
    /**
     * Set by startScan and cleared by stopScan; checkDevice reports a match only while it is true.
     */
    private var scanning = false
    private var handler: Handler? = null
    private var runnableCallback: Runnable? = null
    /**
     * Copy of the account's device taken at each startScan; its name drives both the scan filters
     * and the matching in checkDevice.
     */
    private var localDevice: Device? = null

    init {
        // Stored in the companion object, so every instance shares one adapter and each
        // construction overwrites it.
        bTAdapter = BluetoothAdapter.getDefaultAdapter()
        val app = LiipParentsApp.getApp(context)
        val appComponent: AppComponent = app.appComponent
        remoteLogger = appComponent.getRemoteLogger()
    }

    override fun startScan(scanLimitMillis: Long) {
        Log.d(TAG, "startScan")

        localDevice = if (accountManager.currentAccount != null)
            accountManager.currentAccount.device
        else null

        // No adapter or no device on the account ends the call without any callback.
        if (bTAdapter == null || localDevice == null) {
            return
        }

        // A non-primary application type is reported the same way as missing location permissions.
        if (!isPermissionForBluetoothScan() || !applicationType.primary) {
            onDeviceScanAction.onBluetoothScanPermissionNeeded()
            return
        }

        // An already running scan is answered with the same callback as a disabled adapter.
        if (!bTAdapter!!.isEnabled || scanning) {
            onDeviceScanAction.onBluetoothDisabled()
            return
        }

        scanning = true

        runnableCallback =
            object : Runnable {
                override fun run() {
                    stopScan()
                    onDeviceScanAction.onDeviceNotFound()
                }
            }
        // Handler() binds to the calling thread's Looper, so the timeout runs on that thread.
        handler = Handler()
        handler?.postDelayed(runnableCallback, scanLimitMillis)

        remoteLogger.info("CONNECTION", "Escaneo", localDevice?.toString() ?: "Sin dispositivo local")

        val filters: MutableList<ScanFilter> = ArrayList()
        filters.add(ScanFilter.Builder().setDeviceName(localDevice!!.name).build())
        // For a name like "Liip X1" this adds a filter for "DFU X1"; a one-word name adds "LIIP
        // Pre" a second time.
        filters.add(ScanFilter.Builder().setDeviceName(getDFUName(localDevice!!.name)).build())
        filters.add(ScanFilter.Builder().setDeviceName("LIIP Pre").build())

        val settingsBuilder = ScanSettings.Builder()
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        val settings = settingsBuilder.build()

        bTAdapter?.bluetoothLeScanner?.startScan(filters, settings, scanCallback)

        onDeviceScanAction.onStartScan()
    }

    override fun stopScan() {
        Log.d(TAG, "stopScan")
        scanning = false
        bTAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        // Removing the timeout keeps a scan that was stopped by a match from later reporting not
        // found.
        handler?.removeCallbacks(runnableCallback)
        handler = null
    }

    override fun isPermissionForBluetooth(): Boolean {
        val checkResult: Int =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH
            )
        return checkResult == PackageManager.PERMISSION_GRANTED
    }

    override fun isPermissionForBluetoothScan(): Boolean {
        val checkResultCoarse: Int =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        val checkResultFine: Int =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return checkResultCoarse == PackageManager.PERMISSION_GRANTED &&
                checkResultFine == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Serializes results arriving from the scan callback; because stopScan clears scanning inside
     * the lock, only the first match of a scan is reported.
     */
    @Synchronized
    private fun checkDevice(device: BluetoothDevice?) {
        Log.d(TAG, "checkDevice $device")
        if (device == null) {
            return
        }

        Log.d(
            TAG, "checkDevice local(${localDevice?.address}), remote(${device.address})"
        )

        // Exact equality with the local device name is checked before the DFU names.
        if (scanning && device.name != null && device.name == localDevice?.name) {
            stopScan()
            onDeviceScanAction.onDeviceFound(device)
            return
        }

        // Either the fixed name or the derived DFU name counts as a DFU device; with no local
        // device, getDFUName returns null, so only the fixed name can match.
        if (scanning &&
            device.name != null &&
            (device.name == "LIIP Pre" ||
                    device.name == getDFUName(localDevice?.name))
        ) {
            stopScan()
            onDeviceScanAction.onDFUDeviceFound(device)
            return
        }
    }

    /**
     * Returns null for a null name; a name with no second word throws inside the try and falls
     * back to "LIIP Pre".
     */
    private fun getDFUName(modelName: String?): String? {
        var dfuName: String? = null
        if (modelName != null) {
            try {
                // Second space-separated word of the model name, trailing empty parts dropped
                dfuName =
                    "DFU ${
                        modelName.split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()[1]
                    }"
            } catch (e: Exception) {
                return "LIIP Pre"
            }
        }
        return dfuName
    }

    override fun isScanning(): Boolean = scanning

    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Callback when a BLE advertisement has been found.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Results without a device are ignored.
            result.device?.let {
                Log.d(TAG, "onScanResult ${it.address}")
                checkDevice(it)
            }
        }
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }

    companion object {
        private val TAG: String = DeviceScanBleAdvImpl::class.java.simpleName
        var bTAdapter: BluetoothAdapter? = null
    }
}
