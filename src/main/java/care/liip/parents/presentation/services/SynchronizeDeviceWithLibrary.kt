/*
 * Runs as a started Android service that connects to the account's current monitoring device over
 * Bluetooth LE and sends it commands. onCreate pulls the adapter, account manager, configuration
 * and message format from the app component; these must be set before any other method runs.
 * onStartCommand sends an info command if the manager is already connected, and otherwise starts a
 * name-filtered scan that enqueues a connection on the first matching result. Each send method
 * builds a Message through a factory, serializes it with messageFormat and hands the text to
 * smartMonitorManager. scanCallback is the shared state that lets stopScan and onDestroy cancel
 * the running scan.
 */
package care.liip.parents.presentation.services

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import android.util.Log

import care.liip.devicecommunication.CommunicationManager
import care.liip.devicecommunication.SmartMonitorManager
import care.liip.devicecommunication.configuration.CommunicationConfiguration
import care.liip.devicecommunication.entities.Message
import care.liip.devicecommunication.entities.factories.FirmwareUpgradeCommandMessageFactory
import care.liip.devicecommunication.entities.factories.InformationCommandMessageFactory
import care.liip.devicecommunication.entities.factories.StatusCommandMessageFactory
import care.liip.devicecommunication.entities.factories.SynchronizeDatetimeCommandMessageFactory
import care.liip.devicecommunication.entities.factories.TransferBufferCommandMessageFactory
import care.liip.devicecommunication.mappers.MessageFormat
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.Status
import care.liip.parents.presentation.LiipParentsApp

class SynchronizeDeviceWithLibrary : Service(), ISynchronizeDevice {

    /**
     * Passed as the address argument to every command factory below, so all outgoing messages
     * carry this same fixed value.
     */
    private val localAddress = "00_00_00_00_00_00"

    /**
     * Assigned only in onCreate; calling a send method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: CommunicationConfiguration
    private lateinit var messageFormat: MessageFormat

    private var accountManager: IAccountManager? = null
    private var smartMonitorManager: SmartMonitorManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Callback of the scan currently running, kept so stopScan can cancel it; null when no scan
     * was started or it was cleared.
     */
    private var scanCallback: ScanCallback? = null

    /**
     * Returning null gives binding clients no interface, so the service is driven through start
     * requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        bluetoothAdapter = LiipParentsApp.getApp(this).appComponent.bluetoothAdapter
        accountManager = LiipParentsApp.getApp(this).appComponent.accountManager
        configuration = LiipParentsApp.getApp(this).appComponent.communicationConfiguration
        messageFormat = LiipParentsApp.getApp(this).appComponent.messageFormat
        smartMonitorManager = SmartMonitorManager(this)
    }

    /**
     * With no adapter nothing is done. START_NOT_STICKY on every path means the system does not
     * recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (bluetoothAdapter == null)
            return START_NOT_STICKY

        // Throws NullPointerException if the manager is null, which can only happen when onCreate
        // has not run.
        val isConnected = smartMonitorManager?.isConnected() ?: throw NullPointerException()
        if (!isConnected)
            // With no current device on the account, nothing is scanned or sent.
            accountManager?.currentDevice?.let {
                findAndConnect(it)
            }
        else {
            Log.d(TAG, "Device is already connected")
            sendInfoCommand()
        }

        return START_NOT_STICKY
    }

    /**
     * Matching is by name only. The filter keeps results whose advertised name equals device.name,
     * and the callback checks it again. Low-power mode trades discovery speed for battery.
     */
    private fun findAndConnect(device: Device) {
        val filters = arrayListOf<ScanFilter>()
        val scanFilter = ScanFilter.Builder().setDeviceName(device.name).build()
        filters.add(scanFilter)

        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build()
        // Cancels any earlier scan first, so at most one callback stays registered with the
        // scanner.
        stopScan()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                result.device?.let {
                    // Results with a different or null name are skipped. Because let is inline,
                    // this return leaves onScanResult.
                    if (it.name != device.name)
                        return
                    Log.d(TAG, "onScanResult ${device.address}")
                    // Requests up to 3 retries with 100 as the delay argument and no auto-connect.
                    // The request is queued rather than run inline.
                    smartMonitorManager?.connect(it)
                        ?.retry(3, 100)
                        ?.useAutoConnect(false)
                        ?.enqueue()
                    // Stops this scan so later advertisements don't enqueue more connections.
                    // scanCallback still holds the callback, so a later stopScan passes it to the
                    // scanner again.
                    bluetoothAdapter?.bluetoothLeScanner?.stopScan(this)
                }


            }
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
            }
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
            }
        }
        // Stored before the scan starts so stopScan and onDestroy can cancel it.
        scanCallback = callback
        bluetoothAdapter?.bluetoothLeScanner?.startScan(filters, settings, callback)
    }

    /**
     * Does nothing to the scanner when no callback is stored, and always clears the field.
     */
    private fun stopScan() {
        scanCallback?.let { bluetoothAdapter?.bluetoothLeScanner?.stopScan(it) }
        scanCallback = null
    }

    /**
     * Stops any running scan so the callback does not outlive the service.
     */
    override fun onDestroy() {
        stopScan()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }


    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
    }

    private fun getBondedDevice(bluetoothAdapter: BluetoothAdapter, name: String?): BluetoothDevice? {
        for (bondedDevice in bluetoothAdapter.bondedDevices) {
            Log.d(TAG, "Find bonded device name ${bondedDevice.name} ${bondedDevice.toString()}")
            if (name == bondedDevice.name) {
                return bondedDevice
            }
        }
        return null
    }

    /**
     * Each command builds a fresh factory from configuration and passes null as the parameter
     * list.
     */
    fun sendSynchronizeDatetimeCommand() {
        val message = SynchronizeDatetimeCommandMessageFactory(configuration).getMessage(localAddress, null)
        sendMessage(message)
    }

    fun sendTransferBufferCommand() {
        val message = TransferBufferCommandMessageFactory(configuration).getMessage(localAddress, null)
        sendMessage(message)
    }

    fun sendFirmwareUpgradeCommand() {
        val message = FirmwareUpgradeCommandMessageFactory(configuration).getMessage(localAddress, null)
        sendMessage(message)
    }

    fun sendInfoCommand() {
        val message = InformationCommandMessageFactory(configuration).getMessage(localAddress, null)
        sendMessage(message)
    }

    /**
     * The parameter list is the status followed by the optional parameter. For example, ("code",
     * "30") gives [code, 30], and ("code", null) gives [code].
     */
    fun sendStatusCommand(status: String, parameter: String?) {
        val parameters = arrayListOf<String>()
        parameters.add(status)
        if (parameter != null)
            parameters.add(parameter)
        val message = StatusCommandMessageFactory(configuration).getMessage(localAddress, parameters)
        sendMessage(message)
    }

    fun sendStatusMeasureDebugCommand() {
        sendStatusCommand(configuration.statusCodeMeasureDebug, null)
    }

    /**
     * A null interval throws NullPointerException before anything is sent. An interval of 60
     * becomes the parameter "60".
     */
    fun sendStatusMeasureContinuousCommand(temperatureRefreshInterval: Long?) {
        sendStatusCommand(configuration.statusCodeMeasureContinuous, temperatureRefreshInterval?.toString()
                ?: throw NullPointerException())
    }

    fun sendStatusStandByCommand() {
        sendStatusCommand(configuration.statusCodeStandBy, null)
    }

    /**
     * Sends whether or not a device is connected. If the manager is null, the message is dropped
     * without error.
     */
    private fun sendMessage(message: Message) {
        val serialized = messageFormat.format(message)
        Log.d(TAG, "sendMessage $serialized")
        smartMonitorManager?.send(serialized)
    }

    override fun isModeBuffer(): Boolean {
        return false
    }

    override fun getCurrentStatus(): Status? {
        return null
    }

    override fun getCurrentDeviceInfo(): DeviceInfo? {
        return null
    }

    override fun isConnected(): Boolean {
        return false
    }

    override fun restartCommunication() {

    }

    override fun getCommunicationManager(): CommunicationManager? {
        return null
    }

    companion object {
        /**
         * The log tag is the class's simple name.
         */
        private val TAG = SynchronizeDeviceWithLibrary::class.java.simpleName!!
    }
}
