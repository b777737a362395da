/*
 * Holds the device info and status that arrive as synchronizer broadcasts and exposes them to
 * bound clients through ISynchronizeDevice; ServicesCoordinator starts it when the application is
 * not primary. onCreate registers a SynchronizerBroadcastReceiver with this service as its
 * listener. Its callbacks drop expired data, keep the latest values and rebroadcast changes
 * through DeviceInfoBroadcastSender and StatusBroadcastSender. onDestroy unregisters the receiver
 * and clears the stored values. Members tied to a direct device link return null or false, or do
 * nothing.
 */
package care.liip.parents.presentation.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.ApplicationConstants;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.SynchronizerBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.SynchronizerBroadcastSender;
import care.liip.parents.presentation.listeners.OnSynchronizerEventListener;

import java.util.Date;
import java.util.List;

/**
 * Servicio que gestiona los datos recibidos por la API
 */
public class SynchronizeRemoteService extends Service implements ISynchronizeDevice, OnSynchronizerEventListener {

    private static final String TAG = SynchronizeRemoteService.class.getCanonicalName();

    private Context context;

    /**
     * Handed to clients in onBind; its getService returns this service instance.
     */
    private final IBinder mBinder = new LocalBinder();

    private Status currentStatus;
    private DeviceInfo deviceInfo;

    private IDeviceConnectionConfiguration configuration;

    /**
     * Time of the last accepted start command; it is used only to throttle repeated starts.
     */
    private Date lastStartCommand;

    private SynchronizerBroadcastReceiver synchronizerBroadcastReceiver;

    private IDeviceInfoBroadcastSender deviceInfoBroadcastSender;

    private RemoteLogger remoteLogger;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        remoteLogger = LiipParentsApp.getApp(context).getAccountComponent().getRemoteLogger();
        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onCreate", null);

        configuration = LiipParentsApp.getApp(context).getAppComponent().getDeviceConnectionConfiguration();

        deviceInfoBroadcastSender = new DeviceInfoBroadcastSender(context);

        // Registering in onCreate rather than onStartCommand means the coordinator's repeated
        // starts do not register the receiver again.
        registerSynchronizerBroadcastReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onStartCommand", null);

        //Comprobar que no se ha ejecutado hace poco

        if (lastStartCommand == null
                || (new Date().getTime() - lastStartCommand.getTime()) >= 3000) {

            // Example: a start at t=0 is accepted, one at t=2000 ms is discarded, and one at
            // t=3500 ms is accepted because 3500 is at least 3000; discarded starts do not move
            // lastStartCommand.
            lastStartCommand = new Date();

        } else {
            remoteLogger.debug("SERVICE", String.format("%s onStartCommand descartado porque ya se ha ejecutado hace menos de 10 segundos - %s ",
                    getClass().getSimpleName(),
                    new Date()), null);

            return START_NOT_STICKY;
        }

        // Both paths return START_NOT_STICKY, so the system does not recreate the service after
        // killing it; the coordinator's next tick starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {

        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onDestroy", null);

        // The receiver is unregistered and cleared, so the next onCreate builds a new one.
        unregisterSynchronizerBroadcastReceiver();

        // Clearing these makes isConnected false and the getters return null if the instance is
        // still reached after destruction.
        deviceInfo = null;
        currentStatus = null;

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onTaskRemoved", null);

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {

        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onBind", null);

        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        remoteLogger.debug("SERVICE", "SynchronizeRemoteService onUnbind", null);

        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder implements ISynchronizeDevice.LocalBinder {
        @Override
        public ISynchronizeDevice getService() {
            return SynchronizeRemoteService.this;
        }
    }

    private void registerSynchronizerBroadcastReceiver() {
        if (synchronizerBroadcastReceiver == null) {
            synchronizerBroadcastReceiver = new SynchronizerBroadcastReceiver(context, new SynchronizerBroadcastSender(context), this);
        }
        if (!synchronizerBroadcastReceiver.isRegistered()) {
            synchronizerBroadcastReceiver.register();
        }
    }

    private void unregisterSynchronizerBroadcastReceiver() {
        if (synchronizerBroadcastReceiver != null) {
            synchronizerBroadcastReceiver.unregister();
            synchronizerBroadcastReceiver = null;
        }
    }

    @Override
    public boolean isConnected() {
        // True only after an unexpired device info that reports a connection has been stored.
        return deviceInfo != null && deviceInfo.isConnected();
    }

    @Override
    public Status getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public DeviceInfo getCurrentDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public CommunicationManager getCommunicationManager() {
        return null;
    }

    @Override
    public boolean isModeBuffer() {
        return false;
    }

    @Override
    public void restartCommunication() {

    }

    @Override
    public void onDeviceInfoSynchronized(DeviceInfo deviceInfoSync) {

        Log.d(TAG, "onDeviceInfoSynchronized, propague deviceInfo");

        // Expired device info is dropped entirely: it is neither stored nor broadcast.
        if (!deviceInfoExpired(deviceInfoSync)) {

            if (deviceInfoSync.isConnected()) {
                deviceInfoBroadcastSender.onDeviceInfoChange(deviceInfoSync);
            } else {
                // A disconnect is broadcast only on the change from connected to disconnected;
                // repeated disconnected infos are stored silently.
                if (deviceInfo != null && deviceInfo.isConnected()) {
                    deviceInfoBroadcastSender.onDeviceDisconnected();
                }
            }
            deviceInfo = deviceInfoSync;
        }
    }

    private boolean deviceInfoExpired(DeviceInfo deviceInfo) {
        Date current = new Date();
        Long diffSinceLastStatusDelivery = current.getTime() - deviceInfo.getDatetime().getTime();
        // Example: with an expire time of 60000 ms, info stamped 61 s ago gives a difference of
        // 61000, which is expired; info stamped 59 s ago is kept.
        return diffSinceLastStatusDelivery >= configuration.getDeviceInfoExpireTime();
    }

    @Override
    public void onStatusListSynchronized(List<Status> statusList) {

        // Status lists are ignored completely until a connected device info has been stored.
        if (isConnected()) {

            Log.d(TAG, "onStatusListSynchronized, propague last status");

            if (statusList != null && statusList.size() > 0) {

                // The last element is stored as the current status even if it has expired, so
                // getCurrentStatus can return it while no broadcast is sent.
                currentStatus = statusList.get(statusList.size() - 1);

                if (!statusExpired(currentStatus)) {
                    new StatusBroadcastSender(context).onRemoteStatusChange(currentStatus);
                }

            } else {
                Log.d(TAG, "statusList null");

                // A null or empty list broadcasts a null status but leaves currentStatus
                // unchanged.
                new StatusBroadcastSender(context).onRemoteStatusChange(null);
            }
        }
    }

    private boolean statusExpired(Status status) {

        Date current = new Date();
        Long diffSinceLastStatusDelivery = current.getTime() - status.getDatetime().getTime();

        // This uses the application-wide status expire time, whereas device info uses the expire
        // time from the connection configuration.
        return diffSinceLastStatusDelivery >= ApplicationConstants.getStatusExpireTime();
    }
}
