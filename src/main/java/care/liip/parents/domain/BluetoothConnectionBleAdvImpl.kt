/*
 * Runs a Bluetooth LE connection attempt to the account's device. connectDevice marks an attempt
 * as started and begins a scan. Scan callbacks then either connect after a 2-second delay, bond
 * the device first, or schedule a rescan every 5 seconds until 50 seconds have passed since the
 * attempt began. connectStart, deviceFounded and the pending retry are shared state; stopConnect
 * clears all three, and the success, failure, permission and bonding callbacks call it to end the
 * attempt. Progress is saved as app events and sent to remoteLogger. start must run before
 * callbacks arrive, because it registers this object with communicationManager and deviceBond.
 */
package care.liip.parents.domain

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import care.liip.devicecommunication.CommunicationManager
import care.liip.devicecommunication.entities.DeviceInfo
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.appEvent.AppEvent
import care.liip.parents.domain.entities.appEvent.DeviceConnectedEvent
import care.liip.parents.domain.entities.appEvent.DeviceConnectingEvent
import care.liip.parents.domain.entities.appEvent.DeviceConnectionFailedEvent
import care.liip.parents.domain.entities.appEvent.DeviceDisconnectedEvent
import care.liip.parents.domain.entities.appEvent.DeviceFoundedEvent
import care.liip.parents.domain.entities.appEvent.DeviceSearchingEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount
import care.liip.parents.presentation.log
import care.liip.parents.presentation.base.DeviceBond
import care.liip.parents.presentation.broadcasts.BluetoothBroadcastSender
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender
import care.liip.parents.presentation.services.SynchronizeDevice

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Listens to both scan/connection events and bond events. communicationManager may be null, in
 * which case connect() logs and does not connect; connecting also requires
 * applicationType.primary.
 */
class BluetoothConnectionBleAdvImpl (
    private val context: Context,
    private val deviceConnection: IDeviceConnection,
    private val communicationManager: CommunicationManager?,
    private val onBluetoothConnectionEventListener: OnBluetoothConnectionEventListener,
    private val applicationType: ApplicationType,
    private val deviceBond: DeviceBond,
    private val accountManager: IAccountManager,
    private val saveBondedDeviceForCurrentAccount: SaveBondedDeviceForCurrentAccount,
    private val remoteLogger: RemoteLogger,
    private val localBroadcastManager: LocalBroadcastManager,
    private val synchronizeDevice: SynchronizeDevice,
    private val saveAppEvent: SaveAppEvent
) : BluetoothConnection, OnDeviceBondEventListener {

    companion object {
        val TAG: String = BluetoothConnectionBleAdvImpl::class.java.canonicalName

        private const val CONNECTION_TAG: String = "CONNECTION"
        /**
         * Passed to startScan as the scan duration for each search.
         */
        private const val FIND_DEVICE_LIMIT: Long = 5 * 1000 // Milliseconds
        /**
         * Compared with the whole seconds elapsed since connectStart, so retries continue while
         * fewer than 50 have passed.
         */
        private const val SECONDS_LIMIT_RECONNECT = 50
        /**
         * Wait before a rescan after the device is not found or a DFU device is seen.
         */
        private const val TRY_RECONNECT_DELAY: Long = 5 * 1000 // Milliseconds
    }

    /**
     * Counts connectDevice calls that are ignored while an attempt is running. With connectStart
     * set, calls raise it to 1 and then 2, and the third call resets it to 0 and ends the attempt,
     * so the fourth call starts a fresh one.
     */
    internal var connectTry: Int = 0
    private var deviceScan: DeviceScan? = null
    /**
     * Non-null means an attempt is in progress; it also holds the start of the 50-second
     * reconnection window.
     */
    private var connectStart: Date? = null
    private var reconnectHandler: Handler? = null
    private var reconnectRunnable: Runnable? = null
    /**
     * Scanned device that the delayed connect and onDeviceBonded use; stopConnect nulls it, which
     * cancels their effect.
     */
    private var deviceFounded: BluetoothDevice? = null
    /**
     * Local connection flag; deviceConnection is told only when it changes.
     */
    private var connected = false
    private val bluetoothBroadcastSender: IBluetoothBroadcastSender

    init {
        log(this.javaClass, "constructor")
        bluetoothBroadcastSender = BluetoothBroadcastSender(context, localBroadcastManager)
        deviceBond.start()
    }

    /**
     * Indica si está habilitado el reintento de conexión con el dispositivo
     */
    private val isReconnectionEnabled: Boolean
        get() {
            if (this.connectStart == null) {
                log("Comprobación de reconexión habilitada fallida porque el atributo connectStart es nulo", null)
                return false
            }
            // Conversion truncates, so 49,999 ms counts as 49 seconds and still allows a retry,
            // while 50,000 ms does not.
            val connectDiff = Date().time - this.connectStart!!.time
            val connectSeconds = TimeUnit.MILLISECONDS.toSeconds(connectDiff)
            return connectSeconds < SECONDS_LIMIT_RECONNECT
        }

    /**
     * Linear search of bonded devices by MAC address; returns the first matching name, or null
     * when no bonded device has that address.
     */
    private fun getDeviceName(bluetoothAdapter: BluetoothAdapter, mac: String): String? {
        val devices = bluetoothAdapter.bondedDevices
        var name: String? = null
        for (device in devices) {
            if (device.address == mac) {
                name = device.name
                break
            }
        }
        return name
    }

    // Solo se comprueba el primer dispositivo emparejado
    private fun getBondedDevice(
        bluetoothAdapter: BluetoothAdapter,
        name: String
    ): BluetoothDevice? {
        val devices = bluetoothAdapter.bondedDevices
        var bondedDevice: BluetoothDevice? = null
        // Only the first bonded device is examined, so this returns null for an empty set or a
        // name mismatch even if a later device matches.
        val device = devices.firstOrNull()
        if (device != null) {
            Log.d(TAG, "Bonded device name " + device.name + " " + device.toString())
            if (name == device.name) {
                bondedDevice = device
            }
        }
        return bondedDevice
    }

    /**
     * communicationManager must be non-null here, or the !! throws.
     */
    override fun start() {
        log(this.javaClass, "start")
        this.communicationManager!!.setOnDeviceInfoEventListener(this)
        deviceBond.setOnDeviceBondEventListener(this)
        deviceBond.start()
    }

    private fun setupDeviceScan() {
        log(this.javaClass, "setupDeviceScan")

        // The scanner is built only when deviceConnection has a device; otherwise deviceScan stays
        // null and findDevice does nothing.
        if (deviceConnection.device != null) {
            deviceScan = DeviceScanBleAdvImpl(
                context, this,
                accountManager, applicationType
            )
        }
    }

    /**
     * Cancels any attempt and retry first, then reports the disconnect if one is needed,
     * unregisters the listener and stops scanning and bonding.
     */
    override fun stop() {
        log(this.javaClass, "stop")
        stopConnect()
        setDisconnected()
        this.communicationManager!!.setOnDeviceInfoEventListener(null)

        if (deviceScan != null) {
            deviceScan!!.stopScan()
        }

        deviceBond.stop()
    }

    /**
     * Calls on this instance run one at a time, so two callers cannot both start an attempt.
     */
    @Synchronized
    override fun connectDevice() {
        log(this.javaClass, "connectDevice")

        // A null connectStart means no attempt is running, so a new one starts.
        if (this.connectStart == null) {
            log("Inicio de conexión con dispositivo $this", null)
            startConnect()
            findDevice()
        } else {
            if (this.connectTry < 2) {
                this.connectTry += 1
                log("Inicio de conexión descartado porque la conexión está en curso $this attempt $connectTry", null)
            } else {
                this.connectTry = 0
                log("Inicio de conexión rehabilitado $this", null)
                stopConnect()
            }
        }
    }

    private fun startConnect() {
        log(this.javaClass, "startConnect")
        // Dropping an older pending retry keeps at most one retry scheduled.
        removeReconnectHandler()
        this.connectStart = Date()
    }

    private fun stopConnect() {
        log(this.javaClass, "stopConnect")
        removeReconnectHandler()
        this.connectStart = null
        this.deviceFounded = null
    }

    /**
     * Indica si el dispositivo está conectado
     *
     * @return boolean
     */
    override fun isConnected(): Boolean {
        log(this.javaClass, "isConnected")
        return this.connected
    }

    /**
     * Encuentra el dispositivo bluetooth para ser conectado
     */
    private fun findDevice() {
        log(this.javaClass, "findDevice")

        if (deviceScan == null) {
            setupDeviceScan()
        }

        // A retry that fires while a scan is still running does not start a second scan.
        if (deviceScan != null) {
            if (!deviceScan!!.isScanning) {
                deviceScan!!.startScan(FIND_DEVICE_LIMIT)
            }
        }
    }

    private fun handleReconnectDevice() {
        log(this.javaClass, "handleReconnectDevice")
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        reconnectHandler = Handler()
        reconnectRunnable = Runnable { this.reconnectDevice() }
        reconnectHandler!!.postDelayed(reconnectRunnable, TRY_RECONNECT_DELAY)
    }

    private fun reconnectDevice() {
        log(this.javaClass, "reconnectDevice")
        // Clears the retry references before deciding, so this run is not cancelled later by
        // mistake.
        removeReconnectHandler()

        // For example, an attempt started 30 s ago rescans; one started 50 s or more ago, or with
        // connectStart null, reports failure and ends the attempt.
        if (isReconnectionEnabled) {
            findDevice()
        } else {
            onBluetoothConnectionEventListener.onDeviceConnectionFailed()
            stopConnect()
        }
    }

    private fun removeReconnectHandler() {
        log(this.javaClass, "removeReconnectHandler")
        // Cancels the queued runnable before both references are dropped.
        if (reconnectRunnable != null && reconnectHandler != null) {
            reconnectHandler!!.removeCallbacks(reconnectRunnable)
        }
        if (reconnectRunnable != null) {
            reconnectRunnable = null
        }
        if (reconnectHandler != null) {
            reconnectHandler = null
        }
    }

    override fun setConnected() {
        log(this.javaClass, "setConnected")
        // Repeated calls are no-ops; only a change from disconnected to connected reaches
        // deviceConnection.
        if (!this.connected) {
            this.connected = true
            this.deviceConnection.setLocalConnected()
        }
    }

    override fun setDisconnected() {
        log(this.javaClass, "setDisconnected")
        if (this.connected) {
            this.connected = false
            this.deviceConnection.setLocalDisconnected()
        }
    }

    /**
     * Sends connection messages to remoteLogger under CONNECTION_TAG. The two-argument calls with
     * javaClass use the imported presentation log helper instead.
     */
    private fun log(message: String, details: String?) {
        remoteLogger.info(CONNECTION_TAG, message, details)
    }

    /* DeviceInfo */
    override fun onChangeDeviceInfo(deviceInfo: DeviceInfo) {
        Log.d(TAG, "onChangeDeviceInfo $deviceInfo")
        onBluetoothConnectionEventListener.onChangeDeviceInfo(deviceInfo)
    }

    /* ConnectionEventListener */
    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d(TAG, "onDeviceConnected $device")
        registerAppEvent(DeviceConnectedEvent(device.toString()))
        log("Conexión con dispositivo realizada", device.toString())
        // Ending the attempt clears connectStart, so a later connectDevice can start a new one.
        stopConnect()
        onBluetoothConnectionEventListener.onDeviceConnected(device)
    }

    override fun onDeviceDisconnected() {
        log(this.javaClass, "onDeviceDisconnected")
        stopConnect()
        registerAppEvent(DeviceDisconnectedEvent("isConnected ${isConnected()}"))

        // The connected flag tells a real disconnect apart from a drop during an attempt that
        // never connected; the second case is reported as a failed connection.
        if (isConnected()) {
            remoteLogger.info(CONNECTION_TAG, "Desconexión", null)
            onBluetoothConnectionEventListener.onDeviceDisconnected()
        } else {
            remoteLogger.info(CONNECTION_TAG, "Intento de conexión fallida", null)
            onBluetoothConnectionEventListener.onDeviceConnectionFailed()
        }
    }

    override fun onDeviceConnectionFailed() {
        log("Conexión fallida", null)
        registerAppEvent(DeviceConnectionFailedEvent())
        stopConnect()
        onBluetoothConnectionEventListener.onDeviceConnectionFailed()
    }

    override fun onDeviceConnectEnabled() {
        log(this.javaClass, "onDeviceConnectEnabled")

        // Enabling connection starts an attempt only when not already connected.
        if (!this.isConnected()) {
            this.connectDevice()
        }
    }

    override fun onDeviceConnectDisabled() {
        log(this.javaClass, "onDeviceConnectDisabled")
        stopConnect()
    }

    override fun onAutoConnectionStarted() {
        log(this.javaClass, "onAutoConnectionStarted")
        stopConnect()
    }

    private fun connect(bluetoothDevice: BluetoothDevice) {
        log(this.javaClass, "connect")
        // If either condition fails, nothing connects and connectStart stays set, so the attempt
        // still counts as in progress.
        if (communicationManager != null && applicationType.primary) {
            registerAppEvent(DeviceConnectingEvent(bluetoothDevice.toString()))
            communicationManager.communicationService.connect(bluetoothDevice)
        } else {
            log("Conexión abortada porque communicationmanager es null o no es primaria " + applicationType.primary, null)
        }
    }

    override fun onDeviceFound(device: BluetoothDevice) {
        val details = device.toString()

        registerAppEvent(DeviceFoundedEvent(device.toString()))

        log(this.javaClass, "onDeviceFound $device")
        log("Dispositivo encontrado en escaneo, conectamos después de 2 segundos $details", null)
        // Kept so that the delayed runnable below and onDeviceBonded can use the same device.
        deviceFounded = device

        // Esperamos dos segundos antes de conectar con el dispositivo encontrado
        val handler = Handler()
        val runnable = Runnable {
            val foundDevice = deviceFounded
            // Read when the runnable fires; if stopConnect ran during the wait, deviceFounded is
            // null and nothing happens.
            if (foundDevice != null) {
                val currentAccount = accountManager.currentAccount

                val accountDevice = currentAccount?.device
                if (accountDevice != null) {
                    deviceBond.setAutomaticBondDevice(accountDevice)
                }

                // An unbonded device is bonded first, and onDeviceBonded then connects to it.
                if (foundDevice.bondState == BluetoothDevice.BOND_NONE) {
                    deviceBond.bondDevice(foundDevice)
                } else {
                    connect(foundDevice)
                }
            }
        }
        // Posted on the calling thread's Looper with a 2000 ms delay.
        handler.postDelayed(runnable, 2000)
    }

    override fun onDeviceNotFound() {
        log(this.javaClass, "onDeviceNotFound")
        log("Dispositivo no encontrado en escaneo", null)
        deviceFounded = null
        // Schedules a rescan in 5 s, which runs only while the attempt is still inside its
        // 50-second window.
        handleReconnectDevice()
    }

    override fun onDFUDeviceFound(device: BluetoothDevice) {
        log(this.javaClass, "onDFUDeviceFound $device")
        log("Dispositivo DFU encontrado en escaneo", device.toString())
        stopConnect()
        bluetoothBroadcastSender.onDFUDeviceFound(device.address)
        // stopConnect above has cleared connectStart, so unless a new attempt starts first, this
        // retry finds reconnection disabled when it fires and reports a failed connection.
        handleReconnectDevice()
    }

    override fun onBluetoothDisabled() {
        log(this.javaClass, "onBluetoothDisabled")
        log("Bluetooth desactivado", null)
        stopConnect()
        bluetoothBroadcastSender.onBluetoothDisabled()
    }

    override fun onBluetoothScanPermissionNeeded() {
        log(this.javaClass, "onBluetoothScanPermissionNeeded")
        log("Se necesitan los permisos de bluetooth para escanear", null)
        stopConnect()
        bluetoothBroadcastSender.onBluetoothScanPermissionsNeeded()
    }

    override fun onStartScan() {
        log(this.javaClass, "onStartScan - delayed propagation -> ${synchronizeDevice.getDelayedOnDeviceDisconnectedWithBuffer()}")
        // The scanning broadcast is skipped while synchronizeDevice reports its delayed-disconnect
        // flag; the searching event is saved in both cases.
        if (!synchronizeDevice.getDelayedOnDeviceDisconnectedWithBuffer())
            bluetoothBroadcastSender.onBluetoothScan()

        registerAppEvent(DeviceSearchingEvent())
    }

    private fun registerAppEvent(appEvent: AppEvent) {
        // Save failures are only logged and do not affect the connection flow.
        saveAppEvent(appEvent) { _, error ->
            error?.let { Log.e("${this::class.java.simpleName}", it.message) }
        }
    }

    override fun onBluetoothPermissionNeeded() {
        log(this.javaClass, "onBluetoothPermissionNeeded")

        stopConnect()
    }

    /* OnDeviceBondEventListener */
    override fun onNativePairingRequest(device: BluetoothDevice, pairingVariant: Int) {
        log(this.javaClass, "onNativePairingRequest $device $pairingVariant")
    }

    override fun onCustomPairingRequest(device: BluetoothDevice, pairingVariant: Int) {
        log(this.javaClass, "onCustomPairingRequest $device $pairingVariant")
    }

    override fun onDeviceBonded(device: Device) {
        log(this.javaClass, "onDeviceBonded $device")

        // solo sets si es el current device
        val currentAccount = accountManager.currentAccount
        val currentAccountDevice: Device = currentAccount.device

        // The bond is saved for the account only when the bonded device's name matches the account
        // device's name.
        if (currentAccountDevice.name == device.name) {
            saveBondedDeviceForCurrentAccount.execute(currentAccountDevice) { bondedDevice, error ->
                Log.i(TAG, "Save bonded device $bondedDevice $error")
            }
        }

        // una vez pareado volvemos a intentar conectarnos sin reintentos
        val foundDevice = deviceFounded
        // Connects straight to the scanned device without a new scan; with no found device, the
        // attempt is ended instead.
        if (foundDevice != null) {
            connect(foundDevice)
        } else {
            stopConnect()
        }
    }

    override fun onDeviceBondNone(pinSetted: Boolean?) {
        log(this.javaClass, "onDeviceBondNone $pinSetted")

        // Bonding ended with no bond, so the attempt closes and no retry is scheduled.
        stopConnect()
    }
}
