/*
 * Keeps six periodic synchronization jobs running: device info, vital signals, remote logs,
 * status, and per-minute and per-hour vital-signal summaries. All six run through one Synchronizer
 * that onCreate builds from account-component synchronizers, each paired with a listener.
 * onStartCommand applies the same expiry and 10-second throttle as the other start handler, and if
 * a user is logged in it refreshes the token. On success it calls synchronize, which creates each
 * timer once. onDestroy sets the destroyed flag and cancels every timer, so timers can be created
 * again only by a new start. The device-info and status listeners broadcast newly created entities
 * through SynchronizerBroadcastSender, and every failure goes to the remote logger.
 */
package care.liip.parents.presentation.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;
import care.liip.parents.domain.core.synchronize.IStatusSynchronizer;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;
import care.liip.parents.domain.core.synchronize.OnSynchronizeVitalSignalsComplete;
import care.liip.parents.domain.core.synchronize.RemoteLogSynchronizer;
import care.liip.parents.domain.core.synchronize.Synchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByHourSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByMinuteSynchronizer;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.broadcasts.SynchronizerBroadcastSender;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SynchronizerService extends Service {

    /**
     * Tag for local success logs and for errors sent to the remote logger.
     */
    private static final String SYNCHRONIZER_SERVICE_TAG = "SYNCHRONIZER_SERVICE";
    private Synchronizer synchronizer;
    private IAccountManager accountManager;
    /**
     * Each Timer runs its tasks on its own background thread. A null field means that job is not
     * scheduled; synchronize sets the field and stopTimers clears it.
     */
    private Timer synchronizeDeviceInfoTimer;
    private Timer synchronizeVitalSignalsTimer;
    private Timer synchronizeRemoteLogTimer;
    private Timer synchronizeStatusTimer;
    private Timer synchronizeVitalSignalsResumedByMinuteTimer;
    private Timer synchronizeVitalSignalsResumedByHourTimer;
    /**
     * Time of the last accepted start request, used for the 10-second throttle. It stays null
     * until the first accepted request.
     */
    private Date lastStartCommand;
    /**
     * Written in onDestroy and read in the token-refresh callback, which may run on another
     * thread. volatile makes the write visible there, so timers are not started after the service
     * has been destroyed.
     */
    private volatile boolean destroyed;
    private RemoteLogger remoteLogger;

    @Override
    public void onCreate() {
        super.onCreate();

        final Context context = getApplicationContext();

        // The remote logger and account manager come from the app component, while every
        // synchronizer comes from the account component.
        remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
        remoteLogger.debug("SERVICE", "SynchronizerService onCreate", null);

        accountManager = LiipParentsApp.getApp(context).getAppComponent().getAccountManager();

        // We get one of each synchronizer to instance the Synchronizer.
        IVitalSignalsSynchronizer vitalSignalsSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getVitalSignalsSynchronizer();
        DeviceInfoSynchronizer deviceInfoSynchonizer = LiipParentsApp.getApp(context).getAccountComponent().getDeviceInfoSynchonizer();
        RemoteLogSynchronizer remoteLogSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getRemoteLogSynchronizer();
        IStatusSynchronizer statusSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getStatusSynchronizer();
        VitalSignalsResumedByMinuteSynchronizer vitalSignalsResumedByMinuteSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getVitalSignalsResumedByMinuteSynchronizer();
        VitalSignalsResumedByHourSynchronizer vitalSignalsResumedByHourSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getVitalSignalsResumedByHourSynchronizer();
        final SynchronizerBroadcastSender synchronizerBroadcastSender = new SynchronizerBroadcastSender(context);

        // A null result is ignored. A broadcast goes out only when isCreated is true, so entities
        // that already existed are only logged.
        OnActionComplete deviceInfoListener = new OnActionComplete<PersistedEntity<DeviceInfo>>() {

            @Override
            public void onSuccess(PersistedEntity<DeviceInfo> deviceInfoPersistedEntity) {
                if(deviceInfoPersistedEntity != null) {
                    Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize DeviceInfo Success: " + deviceInfoPersistedEntity.toString());

                    if(deviceInfoPersistedEntity.isCreated()){
                        synchronizerBroadcastSender.onDeviceInfoSynchronized(deviceInfoPersistedEntity.getEntity());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize DeviceInfo Failure", error);
            }
        };

        OnSynchronizeVitalSignalsComplete vitalSignalsListener = new OnSynchronizeVitalSignalsComplete() {
            @Override
            public void onSuccess(List<VitalSignals> vitalSignals) {
                Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize VitalSignals Success: " + vitalSignals.size());
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize VitalSignals Failure", error);
            }
        };

        OnActionComplete remoteLogListener = new OnActionComplete<List<RemoteLog>>() {
            @Override
            public void onSuccess(List<RemoteLog> remoteLogs) {
                Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize RemoteLog Success: " + remoteLogs.size());
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize RemoteLog Failure", error);
            }
        };

        OnActionComplete statusListener = new OnActionComplete<List<PersistedEntity<Status>>>() {
            @Override
            public void onSuccess(List<PersistedEntity<Status>> statuses) {
                Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize Status Success: " + statuses.size());

                // Only entities reported as created are collected. The broadcast is still sent
                // when that list is empty, for example when all three synchronized statuses
                // already existed.
                List<Status> createdStatuses = new ArrayList<>();

                for(PersistedEntity<Status> status : statuses){
                    if(status.isCreated()) {
                        createdStatuses.add(status.getEntity());
                    }
                }

                synchronizerBroadcastSender.onStatusListSynchronized(createdStatuses);
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize Status Failure", error);
            }
        };

        OnActionComplete resumedByMinuteListener = new OnActionComplete<List<VitalSignalsResumedByMinute>>() {

            @Override
            public void onSuccess(List<VitalSignalsResumedByMinute> vitalSignalsResumedByMinutes) {
                Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize VitalSignalsResumedByMinute Success: " + vitalSignalsResumedByMinutes.size());
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize VitalSignalsResumedByMinute Failure", error);
            }
        };

        OnActionComplete resumedByHourListener = new OnActionComplete<List<VitalSignalsResumedByHour>>() {

            @Override
            public void onSuccess(List<VitalSignalsResumedByHour> vitalSignalsResumedByHours) {
                Log.i(SYNCHRONIZER_SERVICE_TAG, "Synchronize VitalSignalsResumedByHour Success: " + vitalSignalsResumedByHours.size());
            }

            @Override
            public void onFailure(String error) {
                logError("Synchronize VitalSignalsResumedByHour Failure", error);
            }
        };

        // The six synchronizers are passed in the same order as their six listeners: device info,
        // vital signals, remote log, status, per minute, per hour.
        synchronizer = new Synchronizer(

                LiipParentsApp.getApp(context).getAccountComponent().getApplicationType(),
                deviceInfoSynchonizer,
                vitalSignalsSynchronizer,
                remoteLogSynchronizer,
                statusSynchronizer,
                vitalSignalsResumedByMinuteSynchronizer,
                vitalSignalsResumedByHourSynchronizer,
                deviceInfoListener,
                vitalSignalsListener,
                remoteLogListener,
                statusListener,
                resumedByMinuteListener,
                resumedByHourListener,
                remoteLogger);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A missing extra gives -1, which skips the expiry check.
        long startServiceDatetime = intent.getLongExtra("startServiceDatetime", -1);
        // For example, a request stamped at 500,000 ms and handled at 540,000 ms is 40,000 ms old,
        // which is over 30,000, so it is dropped.
        if((startServiceDatetime != -1) && new Date().getTime()-startServiceDatetime > 30000){
            String message = String.format("%s onStartCommand descartado porque ha expirado - %s",
                    this.getClass().getSimpleName(), new Date(startServiceDatetime));
            remoteLogger.debug("SERVICE", message ,null);
            return START_NOT_STICKY;
        }

        // For example, if the last accepted request came at T, a request at T + 9,500 ms is
        // dropped, while one at T + 10,000 ms is accepted.
        if (this.lastStartCommand != null && (new Date()).getTime() - this.lastStartCommand.getTime() < 10000){
            String message = String.format("%s onStartCommand descartado porque ya se ha ejecutado hace menos de 10 segundos - %s ",
                    this.getClass().getSimpleName(), new Date(startServiceDatetime));
            remoteLogger.debug("SERVICE",message ,null);
            return START_NOT_STICKY;
        }

        // The stamp is taken before the login check, so a start with no logged-in user still
        // blocks further starts for 10 seconds.
        this.lastStartCommand = new Date();

        remoteLogger.debug("SERVICE", "SynchronizerService onStartCommand" ,null);

        // With no logged-in user, nothing is refreshed or scheduled on this start.
        if(accountManager.userIsLogged()){
            accountManager.refreshToken(new OnActionComplete<Token>() {
                @Override
                public void onSuccess(Token token) {
                    // The refresh can finish after onDestroy. Without this check, synchronize
                    // would create timers that nothing cancels any more.
                    if (!destroyed) {
                        synchronize();
                    }
                }

                @Override
                public void onFailure(String error) {
                    logError("Error al refrescar el token", error);
                }
            });
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // scheduling resumes only on the next explicit start.
        return START_NOT_STICKY;
    }

    /**
     * The null checks make repeated calls harmless: a timer that already exists is kept. Start
     * delays are staggered. Device info and status run at 0 ms, per-minute summaries at 5 s,
     * per-hour summaries at 10 s, remote logs at 30 s and vital signals at 40 s. Periods come from
     * ApplicationConstants in seconds and are multiplied by 1000 to get milliseconds.
     */
    private void synchronize() {

        if (synchronizeDeviceInfoTimer == null) {

            synchronizeDeviceInfoTimer = new Timer();
            // With fixed-rate scheduling, runs that start late are followed by quick catch-up runs
            // to keep the average period.
            synchronizeDeviceInfoTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Each run checks the login again, so a logout pauses the work without
                    // cancelling the timer.
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeDeviceInfo();
                    }
                }
            }, 0, ApplicationConstants.getFrecuencySynchronizeDeviceInfo() * 1000);
        }

        if (synchronizeVitalSignalsTimer == null) {

            synchronizeVitalSignalsTimer = new Timer();
            synchronizeVitalSignalsTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeVitalSignals();
                    }
                }
            }, 40000, ApplicationConstants.getFrecuencySynchronizeVitalSignals() * 1000);
        }

        if (synchronizeRemoteLogTimer == null) {

            synchronizeRemoteLogTimer = new Timer();
            synchronizeRemoteLogTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeRemoteLog();
                    }
                }
            }, 30000, ApplicationConstants.getFrecuencySynchronizeRemoteLog() * 1000);
        }

        if (synchronizeStatusTimer == null) {
            synchronizeStatusTimer = new Timer();
            synchronizeStatusTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeStatus();
                    }
                }
            }, 0, ApplicationConstants.getFrecuencySynchronizeStatus() * 1000);
        }

        if (synchronizeVitalSignalsResumedByMinuteTimer == null) {
            synchronizeVitalSignalsResumedByMinuteTimer = new Timer();
            synchronizeVitalSignalsResumedByMinuteTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run()
                {
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeVitalSignalsResumedByMinute();
                    }
                }
            },5000, ApplicationConstants.getFrecuencySynchronizeVitalSignalsResumes() * 1000);
        }

        // The per-hour job uses the same frequency constant as the per-minute job and differs only
        // in its 10-second start delay.
        if (synchronizeVitalSignalsResumedByHourTimer == null) {
            synchronizeVitalSignalsResumedByHourTimer = new Timer();
            synchronizeVitalSignalsResumedByHourTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run()
                {
                    if(accountManager.userIsLogged()) {
                        synchronizer.synchronizeVitalSignalsResumedByHour();
                    }
                }
            },10000, ApplicationConstants.getFrecuencySynchronizeVitalSignalsResumes() * 1000);
        }
    }

    @Override
    public void onDestroy() {

        remoteLogger.debug("SERVICE", "SynchronizerService onDestroy" ,null);

        // The flag is set before the timers are cancelled, so a refresh callback arriving during
        // shutdown does not schedule new timers.
        this.destroyed = true;
        this.stopTimers();
        super.onDestroy();
    }

    /**
     * cancel stops future runs, but a task already running still completes. Nulling each field
     * lets a later synchronize create the timer again.
     */
    private void stopTimers() {

        if (synchronizeDeviceInfoTimer != null) {
            synchronizeDeviceInfoTimer.cancel();
            synchronizeDeviceInfoTimer = null;
        }

        if (synchronizeVitalSignalsTimer != null) {
            synchronizeVitalSignalsTimer.cancel();
            synchronizeVitalSignalsTimer = null;
        }

        if (synchronizeRemoteLogTimer != null) {
            synchronizeRemoteLogTimer.cancel();
            synchronizeRemoteLogTimer = null;
        }

        if (synchronizeStatusTimer != null) {
            synchronizeStatusTimer.cancel();
            synchronizeStatusTimer = null;
        }

        if (synchronizeVitalSignalsResumedByMinuteTimer != null) {
            synchronizeVitalSignalsResumedByMinuteTimer.cancel();
            synchronizeVitalSignalsResumedByMinuteTimer = null;
        }

        if (synchronizeVitalSignalsResumedByHourTimer != null) {
            synchronizeVitalSignalsResumedByHourTimer.cancel();
            synchronizeVitalSignalsResumedByHourTimer = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only logs the event; the timers keep running until onDestroy.
        remoteLogger.debug("SERVICE", "SynchronizerService onTaskRemoved" ,null);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the failure to the remote logger at error level, with the service tag, the title and
     * the error text.
     */
    private void logError(String title, String error){
        remoteLogger.error(SYNCHRONIZER_SERVICE_TAG, title, error);
    }
}
