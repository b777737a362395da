/*
 * Keeps one cached handler per Bluetooth device address, which configures the Nordic DFU initiator
 * and starts or stops DfuService. getInstance returns the cached instance while the address
 * matches and builds a new one otherwise, so an earlier configuration, including any zip already
 * set, is dropped. Callers set the zip through setZip and then call start. start does nothing when
 * the system's running-service list already contains DfuService.
 */
package care.liip.parents.presentation.services;

import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.presentation.LiipParentsApp;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * Gestor de actualizaciones de firmware.
 *
 * El siguiente Handler es el encargado de gestionar las actualizaciones de la pulsera.
 */
public class DfuServiceHandler {
    private static final String TAG = DfuServiceHandler.class.getSimpleName();

    /**
     * The single cached instance; it is replaced whenever a different device address is requested.
     */
    private static DfuServiceHandler dfuServiceHandler;
    private Context context;
    private DfuServiceInitiator dfuServiceInitiator;
    private RemoteLogger remoteLogger;
    private String deviceAddress;

    /**
     * Obtiene una instancia de DfuServiceHandler
     *
     * @param context    Contexto con el que se inicia el servicio de actualización.
     * @param bluetoothDevice Dispositivo bluetooth que se va a actualizar.
     * @return Devuelve la instancia de DfuServiceHandler.
     */
    public static DfuServiceHandler getInstance(Context context, BluetoothDevice bluetoothDevice) {
        // Example: requesting device A twice returns the same object, with its zip and its first
        // context; requesting A and then B builds a fresh instance, so setZip must be called again
        // before start.
        if (null == dfuServiceHandler || !bluetoothDevice.getAddress().equals(dfuServiceHandler.deviceAddress)) {
            dfuServiceHandler = new DfuServiceHandler(context, bluetoothDevice);
        }
        return dfuServiceHandler;
    }

    public void setZip(Uri storage, String path) {
        // Must be called before start, since the initiator hands the zip to DfuService when it
        // starts it.
        dfuServiceInitiator.setZip(storage, path);
    }

    /**
     * Inicia el servicio de actualización.
     */
    public void start() {
        Log.d(TAG, "DfuServiceHandler.start()");
        // The guard prevents a second update from being launched while DfuService is still
        // running.
        if (!isDfuServiceRunning()) {
            dfuServiceInitiator.start(context, DfuService.class);
        }
    }

    private void stopDfuService() {
        Intent dfuServiceIntent = new Intent(context, DfuService.class);
        context.stopService(dfuServiceIntent);
    }

    private boolean isDfuServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and matching is done on the full class
        // name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DfuService.class.getName().equals(service.service.getClassName())) {
                log("El servicio DFU está activo", null);
                return true;
            }
        }
        return false;
    }

    /**
     * Para el servicio de actualización.
     */
    public void stop() {
        stopDfuService();
    }

    private DfuServiceHandler(Context context, BluetoothDevice bluetoothDevice) {
        this.context = context;
        this.deviceAddress = bluetoothDevice.getAddress();
        // The initiator targets the stored address. It uses the device name, does not keep the
        // bond, and does not force DFU mode.
        this.dfuServiceInitiator = new DfuServiceInitiator(deviceAddress)
                .setDeviceName(bluetoothDevice.getName())
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        // Needed by log(), which isDfuServiceRunning calls when it finds the service running.
        this.remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
    }

    private void log(String title, String data) {
        remoteLogger.info("FIRMWAREUPGRADE", title, data);
    }

}
