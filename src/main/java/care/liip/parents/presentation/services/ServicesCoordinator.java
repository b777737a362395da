/*
 * A foreground service that, while a user is logged in, periodically starts the synchronization
 * work. onCreate gathers its dependencies from the app components and goes foreground.
 * onStartCommand starts the notifications monitor and, if a user is logged in, first syncs device
 * info from remote; whether that sync succeeds or fails, it then starts a repeating timer. Each
 * tick runs on the main thread and starts SynchronizerService together with either device sync
 * (primary app) or SynchronizeRemoteService (otherwise), stopping the other one; a logged-out user
 * stops everything. The timer field and the destroyed flag keep late ticks and callbacks from
 * restarting work after stopping. onTaskRemoved stops the work and schedules a restart one second
 * later.
 */
package care.liip.parents.presentation.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.R;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.NotificationsMonitor;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.SystemNotificator;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Este servicio se encarga de decidir que servicios arrancar. Siempre arranca la sincronización
 * con la red. Si la aplicación es primaria, arranca además la sincronización con la pulsera; si no,
 * arranca el servicio que recibe los datos de la red.
 */

public class ServicesCoordinator extends Service {

    private static final String TAG = ServicesCoordinator.class.getCanonicalName();

    private Context context;

    /**
     * Non-null only while the loop is scheduled; startSynchronizers relies on this to avoid
     * creating a second timer.
     */
    private Timer servicesTimer = null;

    /**
     * Set in onDestroy so that a device-info callback arriving afterwards cannot start the timer
     * again.
     */
    private boolean destroyed = false;

    private Handler handler;

    private Intent synchronizerServiceIntent;

    private Intent synchronizeRemoteServiceIntent;

    private SynchronizeDevice synchronizeDevice;

    private SystemNotificator systemNotificator;

    private IAccountManager accountManager;

    private NotificationsMonitor notificationsMonitor;

    private ApplicationType applicationType;

    private RemoteLogger remoteLogger;

    private DeviceInfoSynchronizer deviceInfoSynchronizer;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
        remoteLogger.debug("SERVICE", "ServicesCoordinator onCreate", null);

        applicationType = LiipParentsApp.getApp(context).getAccountComponent().getApplicationType();
        accountManager = LiipParentsApp.getApp(context).getAccountComponent().getAccountManager();

        synchronizeDevice = LiipParentsApp.getApp(context).getAccountComponent().getSynchronizeDevice();
        deviceInfoSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getDeviceInfoSynchonizer();

        notificationsMonitor = new NotificationsMonitor(context);

        systemNotificator = LiipParentsApp.getApp(context).getAppComponent().getSystemNotificator();

        Notification forgroundNotification = systemNotificator.getForegroundNotification(new Date(),
                "Liip Care",
                context.getResources().getString(R.string.liip_foreground_notification_content));

        // Ticks are posted to the main looper, so they run serialized with the lifecycle callbacks
        // that clear servicesTimer.
        handler = new Handler(Looper.getMainLooper());

        // Goes foreground immediately with notification id 3; onDestroy removes that notification
        // through stopForeground(true).
        startForeground(3, forgroundNotification);
    }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {

       remoteLogger.debug("SERVICE", "ServicesCoordinator onStartCommand", null);

       // Started on every start command whether or not a user is logged in; it is stopped only in
       // onDestroy.
       notificationsMonitor.start();

       // When no user is logged in, nothing else starts, because the timer is only created inside
       // the callbacks of the first device-info sync.
       if (accountManager.userIsLogged()) {

           //Primera sincronización
           deviceInfoSynchronizer.synchronizeLocalFromRemote(new OnActionComplete<PersistedEntity<DeviceInfo>>() {
               @Override
               public void onSuccess(PersistedEntity<DeviceInfo> entity) {
                   if (entity != null) {
                       Log.d(TAG, String.format("Sincronización inicial DeviceInfo %s", entity.getEntity()));
                   }
                   // Both the success and the failure path start the loop, so a failed first sync
                   // does not block synchronization; repeated calls are harmless because of the
                   // null check in startSynchronizers.
                   startSynchronizers();
               }

               @Override
               public void onFailure(String error) {
                   //Se inician los servicios con la sinconización fallada.
                   startSynchronizers();
                   log("Error al sincronizar por primera vez el deviceInfo", error);
               }
           });
       }
       // If the process is killed, the system recreates the service and redelivers the last
       // intent.
       return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {

        remoteLogger.debug("SERVICE", "ServicesCoordinator onBind", null);

        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        remoteLogger.debug("SERVICE", "ServicesCoordinator onUnbind", null);

        return super.onUnbind(intent);

    }

    /**
     * Bucle que lanza cada cierto tiempo configurable los servicios de sincronización.
     */
    private void startSynchronizers() {
        // The destroyed check stops a sync callback that completes after onDestroy from creating a
        // timer that nothing would cancel.
        if (servicesTimer == null && !destroyed) {

            servicesTimer = new Timer();
            // The first tick runs at once (delay 0), and later ticks follow at the configured
            // number of seconds times 1000; for example, 30 gives one tick every 30000 ms.
            servicesTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    // The Timer thread only posts to the main thread; the posted runnable checks
                    // servicesTimer again because cancelling the timer does not remove runnables
                    // that are already queued.
                    handler.post(() -> {

                        if (servicesTimer == null) {
                            return;
                        }

                        remoteLogger.debug(TAG, "Run Start Synchronizers Timer", null);

                        // Login is checked again on every tick, so a logout stops all the services
                        // at the next tick.
                        if (accountManager.userIsLogged()) {

                            startSynchronizerService();

                            if (applicationType.getPrimary()) {
                                startSynchronizeDeviceService();
                                // Stopping the other mode on each tick ensures that only one of
                                // device sync and remote sync keeps running if the application
                                // type changes.
                                stopSynchronizeRemoteService();

                            } else {
                                startSynchronizeRemoteService();
                                stopSynchronizeDevice();
                            }
                        } else {
                            stopServices();
                        }
                    });
                }
            }, 0, ApplicationConstants.getFrecuencyServicesStart() * 1000);
        }
    }

    private void stopSynchronizers() {
        if (servicesTimer != null) {
            // cancel stops future ticks, and clearing the field lets startSynchronizers create a
            // new timer later unless the service has been destroyed.
            servicesTimer.cancel();
            servicesTimer = null;
        }
    }

    /**
     * Inicia el servicio de sincronizacion con la red para los datos históricos y para las peticiones
     * que requieran datos actualizados.
     */
    private void startSynchronizerService() {
        remoteLogger.debug(TAG, "Start Synchronizer service", null);
        // A new intent with the current start time is sent on each tick; the field keeps the
        // latest one so stopSynchronizerService can stop it.
        synchronizerServiceIntent = new Intent(context, SynchronizerService.class);
        synchronizerServiceIntent.putExtra("startServiceDatetime", new Date().getTime());
        context.startService(synchronizerServiceIntent);
    }

    /**
     * Inicia el servicio que lee los datos enviados por la pulsera y los envía a la red.
     */
    private void startSynchronizeDeviceService() {
        remoteLogger.debug(TAG, "Start Synchronize device service", null);
        // Device sync is an object held by the account component, and its onStartCommand is called
        // directly on each tick rather than through Android's service start.
        synchronizeDevice.onStartCommand();
    }

    /**
     * Inicia el servicio que recibe los datos de la red.
     */
    private void startSynchronizeRemoteService() {
        remoteLogger.debug(TAG, "Start Synchronize remote service", null);
        // SynchronizeRemoteService itself discards start commands that arrive within 3000 ms of
        // the last one it accepted.
        synchronizeRemoteServiceIntent = new Intent(context, SynchronizeRemoteService.class);
        synchronizeRemoteServiceIntent.putExtra("startServiceDatetime", new Date().getTime());
        context.startService(synchronizeRemoteServiceIntent);
    }

    /**
     * Para el servicio de sincronización de datos con la nube, y los datos que obtiene de la pulsera.
     */
    private void stopServices() {

        stopSynchronizeDevice();
        stopSynchronizeRemoteService();
        stopSynchronizerService();
    }

    private void stopSynchronizerService() {
        remoteLogger.debug(TAG, "stopSynchronizerService", null);
        // It only stops the service if it was started, and clearing the intent makes a second stop
        // a no-op.
        if (synchronizerServiceIntent != null) {
            context.stopService(synchronizerServiceIntent);
            synchronizerServiceIntent = null;
        }
    }

    private void stopSynchronizeDevice() {
        remoteLogger.debug(TAG, "stopSynchronizeDevice", null);
        // Unlike the other two stop methods, this one is called unconditionally, even if device
        // sync was never started.
        synchronizeDevice.onDestroy();
    }

    private void stopSynchronizeRemoteService() {
        remoteLogger.debug(TAG, "stopSynchronizeRemoteService", null);
        if (synchronizeRemoteServiceIntent != null) {
            context.stopService(synchronizeRemoteServiceIntent);
            synchronizeRemoteServiceIntent = null;
        }
    }

    /**
     * Determina si el servicio está activo.
     *
     * @param context Contexto de la aplicacion.
     * @return True si el servicio está activo, false en caso contrario.
     */
    public static boolean isActive(Context context) {
        // A null ActivityManager, or no matching class name among the running services, yields
        // false.
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ServicesCoordinator.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void log(String title, String data) {
        remoteLogger.debug("COORDINATOR", title, data);
    }

    @Override
    public void onDestroy() {

        remoteLogger.debug("SERVICE", "ServicesCoordinator onDestroy", null);

        // The flag is set before stopping, so a pending first-sync callback cannot restart the
        // timer.
        destroyed = true;

        // The timer is stopped before the services, so no tick can start them again right after
        // they are stopped.
        stopSynchronizers();
        stopServices();

        notificationsMonitor.stop();

        stopForeground(true);

        super.onDestroy();
    }

    /**
     * Restart the service when it is killed
     */
    private void restartService(){

        // An explicit intent for this class, limited to this package, is wrapped for AlarmManager.
        Intent restartService = new Intent(this.context,
                this.getClass());

        restartService.setPackage(this.getPackageName());

        // Request code 1 with FLAG_ONE_SHOT makes the PendingIntent usable only once.
        PendingIntent restartServicePI = PendingIntent.getService(
                context, 1, restartService, PendingIntent.FLAG_ONE_SHOT);

        //Restart the service once it has been killed

        AlarmManager alarmService = (AlarmManager)this.context.getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME fires 1000 ms from now without waking the device, so on a sleeping
        // device the restart waits until it wakes.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+1000, restartServicePI);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent){

        remoteLogger.debug("SERVICE", "ServicesCoordinator onTaskRemoved", null);

        // Work is stopped before the restart is scheduled; the restarted instance runs onCreate
        // and onStartCommand from scratch.
        stopSynchronizers();
        stopServices();
        restartService();
        super.onTaskRemoved(rootIntent);
    }
}
