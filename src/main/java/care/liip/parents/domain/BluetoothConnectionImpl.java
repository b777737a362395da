/*
 * Manages the connection to the Device held by IDeviceConnection. connectDevice stamps
 * connectStart and starts a 5 s BLE scan through a DeviceScanImpl that is built on first use. Scan
 * callbacks then either connect through CommunicationManager 5 s after a match, or retry every 5 s
 * while less than 50 s have passed since connectStart. After start registers it, the class also
 * receives CommunicationManager device events. It keeps the connected flag in step with
 * IDeviceConnection, passes outcomes to OnBluetoothConnectionEventListener and sends local
 * broadcasts for DFU devices, disabled Bluetooth, scans and scan permissions. connectStart,
 * deviceFounded and the retry handler are shared state that stopConnect resets together.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.entities.DeviceInfo;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.ExtensionKt;
import care.liip.parents.presentation.broadcasts.BluetoothBroadcastSender;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BluetoothConnectionImpl implements BluetoothConnection {
    private static final String TAG = BluetoothConnection.class.getCanonicalName();
    private static final String CONNECTION_TAG = "CONNECTION";

    // Tiempos de referencia para timers
    private final static long FIND_DEVICE_LIMIT = 5000L; // en milisegundos
    /**
     * Compared against whole seconds elapsed since connectStart in isReconnectionEnabled.
     */
    private static final int SECONDS_LIMIT_RECONNECT = 50; // en segundos
    private static final long TRY_RECONNECT_DELAY = 5000L; // en milisegundos

    private final OnBluetoothConnectionEventListener onBluetoothConnectionEventListener;
    private Context context;
    /**
     * Counts connectDevice calls that were discarded while an attempt was in progress;
     * connectDevice shows how it rolls over.
     */
    int connectTry = 0;
    private CommunicationManager communicationManager;

    /**
     * Changed only through setConnected and setDisconnected, so IDeviceConnection is told only
     * about real transitions.
     */
    private boolean connected;

    private DeviceScan deviceScan;

    /**
     * Non-null while a connection attempt is in progress; it is also the start of the 50 s
     * reconnect window.
     */
    private Date connectStart;

    private IDeviceConnection deviceConnection;

    /**
     * Device matched by the last scan; clearing it (stopConnect, onDeviceNotFound) cancels the
     * delayed connect posted in onDeviceFound.
     */
    private BluetoothDevice deviceFounded;

    /**
     * Pending retry, if any; removeReconnectHandler cancels it and nulls both fields.
     */
    private Handler reconnectHandler;
    private Runnable reconnectRunnable;
    private IBluetoothBroadcastSender bluetoothBroadcastSender;
    private final @NonNull ApplicationType applicationType;
    private RemoteLogger remoteLogger;

    /**
     * Returns the name of the bonded device whose MAC address matches, or null when no bonded
     * device matches.
     */
    private String getDeviceName(BluetoothAdapter mBluetoothAdapter, String address) {
        for (BluetoothDevice bt : mBluetoothAdapter.getBondedDevices()) {
            if (bt.getAddress().equals(address))
                return bt.getName();
        }
        return null;
    }

    public BluetoothConnectionImpl(Context context,
                               IDeviceConnection deviceConnection,
                               CommunicationManager communicationManager,
                               OnBluetoothConnectionEventListener onBluetoothConnectionEventListener,
                               @NonNull ApplicationType applicationType,
                               RemoteLogger remoteLogger,
                               LocalBroadcastManager localBroadcastManager) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "constructor");
        this.context = context;
        this.communicationManager = communicationManager;
        this.onBluetoothConnectionEventListener = onBluetoothConnectionEventListener;
        this.applicationType = applicationType;
        this.remoteLogger = remoteLogger;
        this.deviceConnection = deviceConnection;
        this.bluetoothBroadcastSender = new BluetoothBroadcastSender(context, localBroadcastManager);
    }

    /**
     * The scanner is built only once a local Device is known; with none, deviceScan stays null,
     * findDevice does nothing and connectStart stays set.
     */
    private void setupDeviceScan() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "setupDeviceScan");

        Device localDevice = deviceConnection.getDevice();

        if (localDevice != null) {
            deviceScan = new DeviceScanImpl(context, this, localDevice, applicationType);
        }
    }

    @Override
    public void start() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "start");
        // Only registers for CommunicationManager events; no scan runs until connectDevice is
        // called.
        communicationManager.setOnDeviceInfoEventListener(this);
    }

    @Override
    public void stop() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "stop");
        // Attempt state is cleared first, so a pending retry is cancelled and a delayed connect
        // finds deviceFounded null; then the listener is detached and any scan is stopped.
        stopConnect();
        setDisconnected();
        communicationManager.setOnDeviceInfoEventListener(null);

        if (deviceScan != null) {
            deviceScan.stopScan();
        }
    }

    @Override
    synchronized public void connectDevice() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "connectDevice");

        // Trace while an attempt is running: the first two extra calls only raise connectTry (0 to
        // 1, then 1 to 2). The third resets it to 0 and calls stopConnect, so the call after that
        // starts a fresh attempt.
        if (connectStart == null) {
            log("Inicio de conexión con dispositivo " + this, null);

            startConnect();
            findDevice();
        }
        else if (connectTry < 2) {
            connectTry++;
            log ("Inicio de conexión descartado porque la conexión está en curso " + this, null);
        }
        else {
            connectTry = 0;
            log ("Inicio de conexión rehabilitado " + this, null);

            stopConnect();
        }
    }

    private void startConnect() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "startConnect");

        // Cancels any pending retry so that a new attempt never overlaps an older delayed
        // reconnect.
        removeReconnectHandler();
        connectStart = new Date();
    }

    private void stopConnect() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "stopConnect");

        removeReconnectHandler();
        // A null connectStart makes isReconnectionEnabled false and lets connectDevice start
        // again; a null deviceFounded drops a delayed connect from onDeviceFound.
        connectStart = null;
        deviceFounded = null;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    private void findDevice() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "findDevice");

        if (deviceScan == null) {
            setupDeviceScan();
        }

        // A scan already running is left alone; the scanner reports back through the
        // OnDeviceScanAction callbacks below.
        if (deviceScan != null) {
            if (!deviceScan.isScanning()) {
                deviceScan.startScan(FIND_DEVICE_LIMIT);
            }
        }
    }

    private void handleReconnectDevice() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "handleReconnectDevice");

        // new Handler() binds to the calling thread's Looper, so reconnectDevice runs on that
        // thread after TRY_RECONNECT_DELAY.
        reconnectHandler = new Handler();
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                reconnectDevice();
            }
        };
        reconnectHandler.postDelayed(reconnectRunnable, TRY_RECONNECT_DELAY);
    }

    private void reconnectDevice() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "reconnectDevice");

        // The runnable has already fired, so the handler fields are cleared before deciding what
        // to do.
        removeReconnectHandler();

        if (isReconnectionEnabled()){
            findDevice();
        }
        else {
            // Either the 50 s window has passed or the attempt was already stopped: report the
            // failure and reset state.
            onBluetoothConnectionEventListener.onDeviceConnectionFailed();
            stopConnect();
        }
    }

    private void removeReconnectHandler() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "removeReconnectHandler");

        if (reconnectRunnable != null && reconnectHandler != null) {
            reconnectHandler.removeCallbacks(reconnectRunnable);
        }

        if (reconnectRunnable != null) {
            reconnectRunnable = null;
        }

        if (reconnectHandler != null) {
            reconnectHandler = null;
        }
    }

    private boolean isReconnectionEnabled() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "isReconnectionEnabled");

        // connectStart is null after stopConnect, for example after a DFU device was found, so a
        // retry pending at that point ends in a failure report.
        if (connectStart == null) {
            log ("Comprobación de reconexión habilitada fallida porque el atributo connectStart es nulo", null);
            return false;
        }

        Date now = new Date();
        // Seconds are truncated: 49 999 ms gives 49 and allows a retry, while 50 000 ms gives 50
        // and does not. If every scan times out, checks come about every 10 s (5 s scan plus 5 s
        // delay), so about four rescans run before failure.
        long difference = now.getTime() - connectStart.getTime();
        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(difference);

        return diffInSec < SECONDS_LIMIT_RECONNECT;
    }

    @Override
    public void setConnected() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "setConnected");

        // Idempotent; repeated calls do not notify IDeviceConnection again.
        if (!connected) {
            connected = true;

            deviceConnection.setLocalConnected();
        }
    }

    @Override
    public void setDisconnected() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "setDisconnected");

        if (connected) {
            connected = false;

            deviceConnection.setLocalDisconnected();
        }
    }

    /**
     * Sends to the remote logger under the CONNECTION tag, separate from the local debug log
     * written by ExtensionKt.log.
     */
    private void log(String title, String description) {
        remoteLogger.info(CONNECTION_TAG, title, description);
    }

    /* Implementación de OnDeviceInfoEventListener */

    @Override
    public void onChangeDeviceInfo(DeviceInfo deviceInfo) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onChangeDeviceInfo (\"+deviceInfo.toString()+\")");

        onBluetoothConnectionEventListener.onChangeDeviceInfo(deviceInfo);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice deviceFounded) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onDeviceConnected " + deviceFounded.toString());

        log("Conexión con dispositivo realizada", deviceFounded.toString());
        // The attempt ends before the device is flagged as connected, so no retry or delayed
        // connect runs after success.
        stopConnect();

        setConnected();

        onBluetoothConnectionEventListener.onDeviceConnected(deviceFounded);
    }

    @Override
    public void onDeviceDisconnected() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onDeviceDisconnected");

        // A disconnect while not yet connected means the attempt itself failed, so listeners get
        // onDeviceConnectionFailed instead of onDeviceDisconnected.
        stopConnect();

        if (isConnected()) {
            remoteLogger.info(CONNECTION_TAG, "Desconexión", null);
            setDisconnected();

            onBluetoothConnectionEventListener.onDeviceDisconnected();
        }
        else {
            remoteLogger.info(CONNECTION_TAG, "Intento de conexión fallida", null);
            onBluetoothConnectionEventListener.onDeviceConnectionFailed();
        }
    }

    @Override
    public void onDeviceConnectionFailed() {
        log("Conexión fallida", null);

        stopConnect();
        setDisconnected();
        onBluetoothConnectionEventListener.onDeviceConnectionFailed();
    }

    @Override
    public void onDeviceConnectEnabled() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "Device connection enabled");

        // Starts an attempt only when not connected; connectDevice handles the case where an
        // attempt is already in progress.
        if (!isConnected()) {
            connectDevice();
        }
    }

    @Override
    public void onDeviceConnectDisabled() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "Device connection disabled, do nothing");

        // Only resets attempt state; the connected flag is left as it is.
        stopConnect();
    }

    @Override
    public void onAutoConnectionStarted() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "Device autoconnection started, do nothing");

        // Drops this attempt's state and any pending retry; the connected flag is untouched.
        stopConnect();
    }

    /* Implementación OnDeviceScanAction */

    @Override
    public void onDeviceFound(final BluetoothDevice deviceFounded) {
        log("Dispositivo encontrado en escaneo, conectamos después de 5 segundos " + deviceFounded, null);
        // Kept in the field so that a stopConnect before the 5 s delay ends cancels the connect;
        // only the primary application type connects.
        this.deviceFounded = deviceFounded;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // connect to device
                if (BluetoothConnectionImpl.this.deviceFounded != null && communicationManager != null && applicationType.getPrimary()) {
                    BluetoothAdapter.getDefaultAdapter().startDiscovery();

                    communicationManager.getCommunicationService().connect(BluetoothConnectionImpl.this.deviceFounded);

                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                }
            }
        }, 5000);
    }

    @Override
    public void onDeviceNotFound() {
        log("Dispositivo no encontrado en escaneo", null);
        // Schedules a retry in 5 s, which scans again only while still inside the 50 s window.
        deviceFounded = null;

        handleReconnectDevice();
    }

    @Override
    public void onDFUDeviceFound(BluetoothDevice deviceFounded) {
        log("Dispositivo DFU encontrado en escaneo", deviceFounded.toString());

        // stopConnect runs before the retry is scheduled, so unless connectDevice starts a new
        // attempt first, the retry sees a null connectStart and reports onDeviceConnectionFailed
        // after 5 s.
        stopConnect();
        bluetoothBroadcastSender.onDFUDeviceFound(deviceFounded.getAddress());

        handleReconnectDevice();
    }

    @Override
    public void onBluetoothDisabled() {
        log("Bluetooth desactivado", null);
        // No retry is scheduled here; a new attempt needs another connectDevice call.
        stopConnect();
        bluetoothBroadcastSender.onBluetoothDisabled();
    }

    @Override
    public void onBluetoothScanPermissionNeeded() {
        log("Se necesitan los permisos de bluetooth para escanear", null);
        stopConnect();
        bluetoothBroadcastSender.onBluetoothScanPermissionsNeeded();
    }

    @Override
    public void onStartScan() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onStartScan");
        bluetoothBroadcastSender.onBluetoothScan();
    }

    @Override
    public void onBluetoothPermissionNeeded() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onBluetoothPermissionNeeded");
        // Only resets state; unlike the scan permission case, no broadcast is sent.
        stopConnect();
    }


}
