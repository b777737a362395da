/*
 * Runs a Bluetooth firmware upgrade screen. It first fetches the firmware named by the launching
 * intent, checks the adapter and location permissions, and asks the interactor whether the device
 * is in DFU mode. When it is not, the presenter checks the firmware, its version and the device
 * rules. It then requests fresh device info with a 15-second timeout and, if the device reports
 * power, switches it into DFU mode and checks again. Once DFU mode is active and the firmware has
 * arrived, the interactor flashes it and reports progress, completion or errors back through this
 * class's own listener callbacks.
 */
package care.liip.parents.presentation.presenters;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import care.liip.parents.R;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.DeviceRulesForUpgrade;
import care.liip.parents.presentation.interactors.UpgradeInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.UpgradeInteractor;
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;
import care.liip.parents.presentation.listeners.OnDfuServiceProgressEventListener;
import care.liip.parents.presentation.presenters.contracts.UpgradePresenter;
import care.liip.parents.presentation.views.contracts.UpgradeView;

public class UpgradePresenterImpl implements UpgradePresenter, UpgradeInteractor.OnEnableDeviceDfuListener, UpgradeInteractor.OnGetFirmwareListerner, UpgradeInteractor.OnStartInteractorListener, UpgradeInteractor.OnDfuCheckerListener, OnDfuServiceProgressEventListener {

    private static final String TAG = UpgradeInteractorImpl.class.getSimpleName();
    /**
     * Milliseconds to wait for a device info reply before giving up; 15000 is 15 seconds.
     */
    private static final long DEVICE_INFO_RESPONSE_LIMIT = 15000;
    private UpgradeView view;
    private UpgradeInteractor interactor;
    private Context context;
    private RemoteLogger remoteLogger;
    private BluetoothDevice dfuBluetoothDevice;
    private DeviceRulesForUpgrade deviceRulesForUpgrade;
    /**
     * Set only by the asynchronous lookup started in onCreate, so it stays null until that
     * succeeds, and the DFU checks treat null as having no firmware.
     */
    private Firmware firmware;
    /**
     * Shared by the device info listener and the timeout runnable: the listener sets it when info
     * arrives, so the timeout then takes no action.
     */
    private boolean deviceInfoResponse = false;
    /**
     * Keeps the pending device info timeout so it can be cancelled on stop or replaced by a newer
     * request.
     */
    private Handler deviceInfoHandler;
    /**
     * Bounds retries after DFU errors: dfuTries starts at 0, so errors one to five each restart
     * the flow (dfuTries becomes 1 to 5), and the sixth error is shown to the user.
     */
    private static int DFU_MAX_TRIES = 5;
    private int dfuTries = 0;

    public UpgradePresenterImpl(UpgradeView view, Context context) {
        this.context = context;
        this.view = view;
        this.interactor = new UpgradeInteractorImpl(context, this);
        this.remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
    }

    @Override
    public void onCreate(Intent intent) {
        Log.d(getClass().getCanonicalName(), "onCreate");
        // The intent must carry extras with a VERSION entry; the firmware arrives later through
        // onGetFirmwareSuccess or onGetFirmwareFailure.
        String version = intent.getExtras().getString("VERSION");
        interactor.getFirmware(version, this);
    }

    @Override
    public void onStart() {
        Log.d(getClass().getCanonicalName(), "onStart");
        // Showing the enable-Bluetooth dialog does not end the method, so the permission check and
        // interactor start still run.
        if (!isBLEEnabled()) {
            view.showEnableBluetoothDialog();
        }

        // Without both location permissions the view asks for them, and onRequestPermissionsResult
        // re-enters onStart to try again.
        if (isPermissionForBluetoothScan()) {
            interactor.onStart(this);
            view.showPrepareUpgrade();
        } else {
            view.requestAllPermissionForBluetoothScan();
        }
    }

    @Override
    public void onStop() {
        // Cancels any pending device info timeout so it cannot fire after the screen has stopped.
        if (deviceInfoHandler != null) deviceInfoHandler.removeCallbacksAndMessages(null);
        interactor.onStop();
    }

    @Override
    public void onRequestPermissionsResult() {
        onStart();
    }

    @Override
    public void onEnableDeviceDfuSuccess() {
        // After the device is told to enter DFU mode, the mode is checked again so that
        // onDfuActive can start the flash.
        interactor.checkIsDeviceModeDfu(this);
    }

    @Override
    public void onEnableDeviceDfuFailure(String error) {
        view.showToast(error);
        view.close();
    }

    @Override
    public void onGetFirmwareSuccess(Firmware firmware) {
        this.firmware = firmware;
    }

    @Override
    public void onGetFirmwareFailure(String error) {
        view.showToast(error);
    }

    private boolean isBLEEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public void onStartInteractorSuccess() {
        interactor.checkIsDeviceModeDfu(this);
    }

    @Override
    public void onStartInteractorFailure(String error) {
        view.showToast(error);
        view.close();
    }

    @Override
    public void onDfuActive(BluetoothDevice bluetoothDevice) {
        Log.d(getClass().getCanonicalName(), "onDfuActive " + bluetoothDevice.toString());
        dfuBluetoothDevice = bluetoothDevice;
        // A running DFU service means a flash is already under way, so nothing new is started.
        if (interactor.isDfuServiceRunning()) {
            log("DFU y Servicio activos", null);
        } else {
            if ((firmware != null)) {
                interactor.upgradeFirmware(dfuBluetoothDevice, firmware, this);
            } else {
                // Without firmware nothing is flashed here; only a log entry is written.
                log("DFU activo sin firmware", null);
            }
        }
    }

    @Override
    public void onDfuInactive() {
        Log.d(getClass().getCanonicalName(), "onDfuInactive");
        // Checks run in order: running service, missing firmware, missing version, device already
        // on that version, then the connection and buffer rules, and the first match decides the
        // outcome.
        if (interactor.isDfuServiceRunning()) {
            log("DFU inactivo pero el servicio está activo", null);
        } else if ((firmware == null)) {
            log("No hay un firmware para actualizar", null);
            view.close();
            view.showToast(context.getString(R.string.dfu_no_firmware_toast_message));
        } else if (firmware.getVersion() == null) {
            log("No hay un firmware para actualizar", null);
            view.close();
            view.showToast(context.getString(R.string.dfu_no_firmware_toast_message));
        } else if (interactor.isDeviceAlreadyUpdated(firmware.getVersion())) {
            log("El dispositivo ya está actualizado", null);
            view.close();
            view.showToast(context.getResources().getString(R.string.deviceAlreadyUpdatedRuleName));
        } else {
            // Device info is requested only after those rules pass, to confirm the device has
            // power before it enters DFU mode.
            if (deviceIsReadyForUpgrade()) {
                log("Primeras reglas superadas, esperando DeviceInfo", null);
                enableDeviceDfuWhenDeviceInfoChanged();
            } else {
                log("El dispositivo no está listo para actualizar", deviceRulesForUpgrade.getRuleError());
                view.showUpgradeError(deviceRulesForUpgrade.getRuleError());
                view.showUpgradeErrorRetryWithoutButton();
            }
        }
    }

    private boolean isPermissionForBluetoothScan() {
        int permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckFineLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted.
        return (permissionCheckCoarseLocation == PackageManager.PERMISSION_GRANTED
                && permissionCheckFineLocation == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Resets the reply flag before sending the command and arms the timeout afterwards; the
     * listener and the timeout both unregister the receiver, and whichever fires first decides the
     * outcome.
     */
    private void enableDeviceDfuWhenDeviceInfoChanged() {
        deviceInfoResponse = false;
        interactor.sendDeviceInfoCommand(new OnDeviceInfoEventListener() {

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                Log.d(TAG, "onDeviceInfoChanged" + " deviceInfo = " + deviceInfo.toString());
                // Unregistering first keeps later broadcasts from repeating the power check and
                // the DFU request.
                interactor.unregisterDeviceInfoBroadcastReceiver();
                deviceInfoResponse = true;
                if (deviceInfo.isPower())
                    enableDeviceDfu();
                else
                    showPowerError();
            }

            @Override
            public void onDeviceDisconnected() {
                // A disconnect during the wait is reported the same way as a timeout.
                showDeviceInfoError();
            }

            @Override
            public void onDeviceConnectionFailed() {
                showDeviceInfoError();
            }

            @Override
            public void onDeviceModeBufferEnd() {
            }

            @Override
            public void onDeviceModeBufferStart() {
            }

            @Override
            public void onDeviceDisconnectedLongTime() {
            }

            @Override
            public void onRemoteDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            @Override
            public void onDeviceConnecting() {
            }

            @Override
            public void onDeviceDisconnectedWithBuffer() {
                showDeviceInfoError();
            }

            @Override
            public void onDevicePowerOff() {
            }
        });
        setDeviceInfoResponseLimit();
    }

    private void setDeviceInfoResponseLimit() {
        // Clears any earlier timeout so only one is pending at a time.
        if (deviceInfoHandler != null) deviceInfoHandler.removeCallbacksAndMessages(null);
        // A no-argument Handler posts to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        deviceInfoHandler = new Handler();
        deviceInfoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!deviceInfoResponse) {
                    log("Superado el tiempo de espera de DeviceInfo", null);
                    interactor.unregisterDeviceInfoBroadcastReceiver();
                    showDeviceInfoError();
                }
            }
        }, DEVICE_INFO_RESPONSE_LIMIT);
    }

    /**
     * Relies on deviceRulesForUpgrade created by deviceIsReadyForUpgrade, which always runs before
     * device info is requested.
     */
    private void showDeviceInfoError() {
        Log.d(TAG, "showDeviceInfoError");
        // Marks the disconnect rule so that getRuleError returns its message.
        deviceRulesForUpgrade.deviceDisconnected();
        view.showUpgradeError(deviceRulesForUpgrade.getRuleError());
        view.showUpgradeErrorRetryWithoutButton();
    }

    private void showPowerError() {
        log("El dispositivo no está conectado a la corriente", null);
        // Marks the power rule so that getRuleError returns its message.
        deviceRulesForUpgrade.devicePowerOff();
        view.showUpgradeError(deviceRulesForUpgrade.getRuleError());
        view.showUpgradeErrorRetryWithButton();
    }

    private void enableDeviceDfu() {
        interactor.enableDeviceDfu(this);
    }

    private boolean deviceIsReadyForUpgrade() {
        // A new rule set on each call keeps marks from an earlier attempt from carrying over; the
        // disconnect and buffer-mode checks mark it, and isValid decides readiness.
        deviceRulesForUpgrade = new DeviceRulesForUpgrade(context);
        if (!interactor.isDeviceConnected()) deviceRulesForUpgrade.deviceDisconnected();
        if (interactor.isDeviceModeBuffer()) deviceRulesForUpgrade.deviceModeBuffer();
        return deviceRulesForUpgrade.isValid();
    }

    @Override
    public void onDfuCompleted() {
        // Stops the interactor and cancels the timeout before showing completion.
        onStop();
        view.showUpgradeComplete();
        interactor.updateDeviceInfo(firmware);
        // Closes the screen 700 ms later, so the completion state stays visible briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.close();
                view.showToast(context.getResources().getString(R.string.upgrade_activity_message_completed));
            }
        }, 700);
    }

    @Override
    public void onDfuProgressChanged(int progress, int speed, int avgSpeed) {
        Log.d(TAG, "onDfuProgressChangedReceived: " + progress);
        view.showProgressUpgrade();
        view.refreshProgressUpgrade(progress, speed, avgSpeed);
    }

    @Override
    public void onDfuError(String error) {
        // Each error first stops the interactor; a retry calls onStart, which repeats the whole
        // check sequence from the permission check onward.
        onStop();
        if (dfuTries < DFU_MAX_TRIES) {
            Log.d(TAG, "onDfuError, retry num " + dfuTries);
            dfuTries++;
            onStart();
        } else {
            view.showUpgradeError(error);
            view.showUpgradeErrorRetryWithButton();
        }
    }

    private void log(String message, String details) {
        // Every message goes to the remote logger under the FIRMWAREUPGRADE category, with
        // optional details.
        remoteLogger.info("FIRMWAREUPGRADE", message, details);
    }
}
