/*
 * Runs a firmware update on a Bluetooth device through the Nordic DFU library's base service, and
 * listens to that library's progress events itself. onStart builds a progress broadcaster, fetches
 * the remote logger, takes the firmware version from the zip file name, registers this service as
 * progress listener and only then hands control to the base service. Most events are logged
 * remotely under one category; progress, completion and failures are also forwarded through
 * DfuServiceProgressSender. On completion, abort or error it makes sure ServicesCoordinator is
 * running and stops itself, and onDestroy removes the listener registered in onStart.
 */
package care.liip.parents.presentation.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.broadcasts.DfuServiceProgressSender;
import care.liip.parents.presentation.views.UpgradeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import java.io.File;

/**
 * Servicio para la gestión de actualizaciones de firmware.
 */

public class DfuService extends DfuBaseService implements DfuProgressListener {
    private static final String TAG = DfuService.class.getSimpleName();

    /**
     * Created in onStart and used by the progress, completion and error callbacks, which can only
     * arrive after onStart registers the listener.
     */
    private DfuServiceProgressSender dfuServiceProgressSender;

    /**
     * Needed by log(), so it must be set before the first log call in onStart.
     */
    private RemoteLogger remoteLogger;

    /**
     * Firmware version taken from the zip name in onStart; it is put on the notification's intent
     * for UpgradeActivity.
     */
    private String firmwareVersion;

    @Override
    public void onStart(Intent intent, int startId) {
        dfuServiceProgressSender = new DfuServiceProgressSender(getApplicationContext());

        remoteLogger = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getRemoteLogger();

        // UpgradeInteractorImpl writes the firmware as <version>.zip.
        firmwareVersion = new File(intent.getStringExtra(EXTRA_FILE_PATH)).getName().replace(".zip", "");

        // Registering before super.onStart means the earliest events, such as connecting, already
        // reach this listener.
        DfuServiceListenerHelper.registerProgressListener(getApplicationContext(), this);

        log("Inicio Servicio DFU", null);
        // Last: the transfer starts at once on the service's own thread and reports to the listener above.
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        // The listener is removed here, matching its registration in onStart, so it does not
        // outlive the service.
        super.onDestroy();

        log("Fin Servicio DFU", null);

        DfuServiceListenerHelper.unregisterProgressListener(getApplicationContext(), this);
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // Tapping the DFU notification opens UpgradeActivity.
        return UpgradeActivity.class;
    }

    /**
     * UpgradeActivity reads the firmware version from the "VERSION" extra, so the notification's
     * intent carries it.
     */
    @Override
    protected void updateProgressNotification(NotificationCompat.Builder builder, int progress) {
        // Only the content intent is set on the builder here, so each progress update points the
        // notification at UpgradeActivity with the current version.
        Intent intent = new Intent(this, getNotificationTarget());
        // NEW_TASK is needed because the activity is launched from a service context, which has no
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("VERSION", firmwareVersion);
        // With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and its VERSION
        // extra is refreshed, rather than a stale one being kept.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        log("onDeviceConnecting", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        log("onDeviceConnected", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        log("onDfuProcessStarting", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        log("onDfuProcessStarted", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        log("onEnablingDfuMode", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        // Progress goes only to the local log, not the remote one, and is forwarded as percent,
        // current part and total parts.
        Log.d(TAG, "onProgressChanged");
        cancelNotification();
        dfuServiceProgressSender.onDfuProgressChanged(percent, currentPart, partsTotal);

    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        log("onFirmwareValidating", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        log("onDeviceDisconnecting", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        log("onDeviceDisconnected", deviceAddress);
        cancelNotification();
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        log("onDfuCompleted", deviceAddress);
        cancelNotification();
        // Completion is broadcast before the coordinator is restarted and the service stops.
        dfuServiceProgressSender.onDfuComplete();

        // Normal synchronization resumes through ServicesCoordinator, and stopSelf then ends this
        // DFU service.
        startServiceCordinator();
        stopSelf();
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        log("onDfuAborted", deviceAddress);
        cancelNotification();
        // An abort reports the device address as the error text, while onError reports the
        // library's message instead.
        dfuServiceProgressSender.onDfuError(deviceAddress);

        startServiceCordinator();
        stopSelf();
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        // Here the library's message is logged as the data, in place of the device address used by
        // the other events.
        log("onError", message);
        cancelNotification();
        dfuServiceProgressSender.onDfuError(message);
        startServiceCordinator();
        stopSelf();
    }

    private void cancelNotification() {
    }

    /**
     * Si el servicio no está levantado, se inicia
     */
    private void startServiceCordinator() {
        // Checking the running services first avoids starting an already active coordinator, which
        // would run its onStartCommand again.
        if (!ServicesCoordinator.isActive(getApplicationContext())) {
            Intent ss = new Intent(getApplicationContext(), ServicesCoordinator.class);
            getApplicationContext().startService(ss);
        }
    }

    private void log(String title, String data) {
        // Every entry goes under the "FIRMWAREUPGRADE" category, the same one that
        // DfuServiceHandler uses.
        remoteLogger.info("FIRMWAREUPGRADE", title, data);
    }
}
