/*
 * Drives a firmware upgrade of the paired device for the upgrade screen, taking the account
 * manager, firmware repository, remote logger and device synchronizer from the app's components at
 * construction. The calls fit together in this order: onStart registers the DFU progress receiver,
 * enableDeviceDfu sends the upgrade command over the live connection and stops the coordinating
 * service, checkIsDeviceModeDfu scans for the device in DFU mode, getFirmware loads the stored
 * package, and upgradeFirmware writes it to a private file and hands it to the DFU service
 * handler. Progress reaches the presenter through the broadcast receiver built in the constructor.
 * onStop unregisters both receivers, and the remaining queries read connection, buffer, power and
 * version state for the presenter's checks.
 */
package care.liip.parents.presentation.interactors;

import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.DfuChecker;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.DfuServiceProgressBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DfuServiceProgressSender;
import care.liip.parents.presentation.interactors.contracts.UpgradeInteractor;
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;
import care.liip.parents.presentation.listeners.OnDfuServiceProgressEventListener;
import care.liip.parents.presentation.presenters.contracts.UpgradePresenter;
import care.liip.parents.presentation.services.DfuService;
import care.liip.parents.presentation.services.DfuServiceHandler;
import care.liip.parents.presentation.services.ISynchronizeDevice;
import care.liip.parents.presentation.services.ServicesCoordinator;

import java.io.File;
import java.io.FileOutputStream;

public class UpgradeInteractorImpl implements UpgradeInteractor {
    /**
     * Scan window passed to DfuChecker: 10 * 1000 = 10 000 ms, so the search for the device in DFU
     * mode lasts ten seconds.
     */
    private static final int DFU_SCAN_LIMIT_MILLISECONDS = 10 * 1000;
    private static final String TAG = UpgradeInteractorImpl.class.getSimpleName();

    /**
     * Source of the live connection state; it also supplies the CommunicationManager used to send
     * commands to the device.
     */
    private ISynchronizeDevice synchronizeDevice;
    private Context context;
    private OnStartInteractorListener onStartListener;
    private OnDeviceInfoEventListener onDeviceInfoEventListener;
    /**
     * Built once in the constructor around the presenter's listener, registered in onStart and
     * unregistered in onStop.
     */
    private DfuServiceProgressBroadcastReceiver dfuServiceProgressBroadcastReceiver;
    /**
     * Replaced by each sendDeviceInfoCommand call and null until the first one, which is why
     * unregisterDeviceInfoBroadcastReceiver checks for null.
     */
    private DeviceInfoBroadcastReceiver deviceInfoBroadcastReceiver;
    private OnDfuServiceProgressEventListener onDfuServiceProgressEventListener;
    private IFirmwareRepository firmwareRepository;
    /**
     * Re-read from synchronizeDevice before each command, so it follows the current connection
     * rather than one captured earlier.
     */
    private CommunicationManager communicationManager;
    private IAccountManager accountManager;
    private DfuServiceHandler dfuServiceHandler;
    private RemoteLogger remoteLogger;

    /**
     * The presenter must also implement OnDfuServiceProgressEventListener, or the cast below
     * throws ClassCastException.
     */
    public UpgradeInteractorImpl(Context context, UpgradePresenter presenter) {
        this.context = context;
        this.onDfuServiceProgressEventListener = (OnDfuServiceProgressEventListener) presenter;
        this.accountManager = LiipParentsApp.getApp(context).getAppComponent().getAccountManager();
        this.firmwareRepository = LiipParentsApp.getApp(context).getAppComponent().getFirmwareRepository();
        // Progress broadcasts from the DFU service reach the presenter through this receiver, not
        // through the listener passed later to upgradeFirmware.
        this.dfuServiceProgressBroadcastReceiver = new DfuServiceProgressBroadcastReceiver(context, new DfuServiceProgressSender(context), onDfuServiceProgressEventListener);
        this.remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
        this.synchronizeDevice = LiipParentsApp.getApp(context).getAccountComponent().getSynchronizeDevice();
    }

    @Override
    public void onStart(OnStartInteractorListener listener) {
        Log.d(TAG, "onStart");
        this.onStartListener = listener;
        registerDfuServiceProgressBroadcastReceiver();
        // Success is reported at once after registering; this method never calls
        // onStartInteractorFailure.
        this.onStartListener.onStartInteractorSuccess();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        unregisterDfuServiceProgressBroadcastReceiver();
        // The device-info receiver is unregistered only if it exists and is registered, so this
        // works even when sendDeviceInfoCommand was never called.
        unregisterDeviceInfoBroadcastReceiver();
    }

    @Override
    public void enableDeviceDfu(OnEnableDeviceDfuListener listener) {
        Log.d(TAG, "enableDeviceDfu");

        // Without a live connection the upgrade command cannot be sent, so the listener gets the
        // failure and no service is stopped.
        if (!synchronizeDevice.isConnected()) {
            log("synchronizeDevice = dispositivo desconectado", null);
            listener.onEnableDeviceDfuFailure("No hay conexión con el dispositivo");
            return;
        }

        communicationManager = synchronizeDevice.getCommunicationManager();


        if (communicationManager != null) {
            communicationManager.sendFirmwareUpgradeCommand();
            // The coordinating service is stopped only after the device has been sent the upgrade
            // command, and success is reported only after both steps.
            context.stopService(new Intent(context, ServicesCoordinator.class));
            listener.onEnableDeviceDfuSuccess();
        } else {
            log("El communicationManager es nulo", null);
            listener.onEnableDeviceDfuFailure("Error");
        }
    }

    @Override
    public void checkIsDeviceModeDfu(OnDfuCheckerListener listener) {
        Log.d(TAG, "checkIsDeviceModeDfu");

        // Looks the device up by the name stored on the current account, so a current account with
        // a device is required; the outcome arrives through listener after at most
        // DFU_SCAN_LIMIT_MILLISECONDS.
        new DfuChecker(listener, DFU_SCAN_LIMIT_MILLISECONDS).checkDevice(accountManager.getCurrentAccount().getDevice().getName());
    }

    @Override
    public void upgradeFirmware(BluetoothDevice device, Firmware firmware, OnDfuServiceProgressEventListener listener) {
        // The new listener replaces the presenter's only for the write-failure report in
        // startUpgrade; the progress receiver keeps the listener it was built with.
        this.onDfuServiceProgressEventListener = listener;
        startUpgrade(device, firmware);
    }

    private void startUpgrade(BluetoothDevice device, Firmware firmware) {
        // The handler is obtained for this device first, and start runs only after setZip has both
        // the Uri and the file path.
        dfuServiceHandler = DfuServiceHandler.getInstance(context, device);
        Uri binOrHexOrZipUri = generateZip(firmware);
        // A failed write ends the upgrade before the DFU handler is started, and the failure is
        // reported through onDfuError.
        if (binOrHexOrZipUri == null) {
            log("No se pudo escribir el firmware", zipName(firmware));
            onDfuServiceProgressEventListener.onDfuError("No se pudo escribir el firmware");
            return;
        }
        // Rebuilds the same location that generateZip wrote to: for version 2.1.0 both point at
        // files-dir/2.1.0.zip.
        String filePath = context.getFilesDir().getPath() + "/" + zipName(firmware);
        dfuServiceHandler.setZip(binOrHexOrZipUri, filePath);
        dfuServiceHandler.start();
    }

    /**
     * Writes the package bytes to a private app file named after the firmware version, replacing
     * any earlier file of that name, and returns a file Uri for it; any exception while opening or
     * writing yields null.
     */
    private Uri generateZip(Firmware firmware) {
        String fileName = zipName(firmware);
        try (FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            outputStream.write(firmware.getZipFile());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return Uri.fromFile(new File(context.getFilesDir() + "/" + fileName));
    }

    private String zipName(Firmware firmware) {
        return firmware.getVersion() + ".zip";
    }

    @Override
    public void getFirmware(String version, OnGetFirmwareListerner listerner) {
        Firmware firmware = firmwareRepository.findByVersion(version);
        if (firmware != null) {
            listerner.onGetFirmwareSuccess(firmware);
        } else {
            log("Firmware not exists", version);
            listerner.onGetFirmwareFailure(String.format("Firmware %s not exists", version));
        }
    }

    @Override
    public boolean isDeviceConnected() {
        // The state is read twice, once for the remote log and once for the return, so the logged
        // and returned values come from separate calls.
        log("isDeviceConnected", synchronizeDevice.isConnected() + "");
        return synchronizeDevice.isConnected();
    }

    @Override
    public boolean isDeviceModeBuffer() {
        log("isDeviceModeBuffer", synchronizeDevice.isModeBuffer() + "");
        return synchronizeDevice.isModeBuffer();
    }

    @Override
    public boolean isDevicePower() {
        // Reads the power flag from the current account's DeviceInfo, which must be present here.
        log("isDevicePower", accountManager.getCurrentAccount().getDeviceInfo().isPower() + "");
        return accountManager.getCurrentAccount().getDeviceInfo().isPower();
    }

    @Override
    public boolean isDeviceAlreadyUpdated(String newVersion) {
        // Compares exact strings, so newVersion must be non-null; a null current version gives
        // false, and missing DeviceInfo also gives false.
        if (accountManager.getCurrentAccount().getDeviceInfo() != null) {
            String currentVersion = accountManager.getCurrentAccount().getDeviceInfo().getVersion();

            log("isDeviceAlreadyUpdated", newVersion.equals(currentVersion) +  "");

            return newVersion.equals(currentVersion);
        } else {
            log("isDeviceAlreadyUpdated", "DeviceInfo == null");

            return false;
        }
    }

    @Override
    public boolean isDfuServiceRunning() {
        // Scans every running service, using Integer.MAX_VALUE as the limit, and matches
        // DfuService by its fully qualified class name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DfuService.class.getName().equals(service.service.getClassName())) {
                log("El servicio DFU está activo", null);

                return true;
            }
        }

        return false;
    }

    @Override
    public void sendDeviceInfoCommand(OnDeviceInfoEventListener listener) {
        this.onDeviceInfoEventListener = listener;
        // A fresh receiver is created and registered on every call before the command goes out, so
        // the reply broadcast can be caught; it stays registered even when the device is
        // disconnected, until unregisterDeviceInfoBroadcastReceiver or onStop.
        deviceInfoBroadcastReceiver = new DeviceInfoBroadcastReceiver(context, new DeviceInfoBroadcastSender(context), listener);

        registerDeviceInfoBroadcastReceiver();

        if (this.synchronizeDevice.isConnected()) {
            communicationManager = this.synchronizeDevice.getCommunicationManager();
            communicationManager.sendInfoCommand();
        } else {
            listener.onDeviceDisconnected();
        }
    }

    private void registerDfuServiceProgressBroadcastReceiver() {
        dfuServiceProgressBroadcastReceiver.register();
    }

    private void unregisterDfuServiceProgressBroadcastReceiver() {
        if (dfuServiceProgressBroadcastReceiver.isRegistered()) {
            dfuServiceProgressBroadcastReceiver.unregister();
        }
    }

    private void registerDeviceInfoBroadcastReceiver() {
        deviceInfoBroadcastReceiver.register();
    }

    @Override
    public void unregisterDeviceInfoBroadcastReceiver() {
        Log.d(TAG, "unregisterDeviceInfoBroadcastReceiver ?");
        if (deviceInfoBroadcastReceiver != null && deviceInfoBroadcastReceiver.isRegistered()) {
            Log.d(TAG, "desregistrando deviceInfoBroadcastReceiver");
            deviceInfoBroadcastReceiver.unregister();
        }
    }

    @Override
    public void updateDeviceInfo(Firmware firmware) {
        ParentAccount parentAccount = accountManager.getCurrentAccount();
        parentAccount.getDeviceInfo().setVersion(firmware.getVersion());
        accountManager.saveAccount(parentAccount);
    }

    /**
     * Sends every log entry of this class to the remote logger at info level under one fixed tag;
     * extra may be null.
     */
    private void log(String message, String extra) {
        remoteLogger.info("FIRMWAREUPGRADE", message, extra);
    }
}
