/*
 * Runs a one-off upload of locally stored vital signals each time the service is started and the
 * start request is accepted. onCreate fetches the account manager, the vital-signals synchronizer
 * and the remote logger from the application's account component. onStartCommand drops stale or
 * too-frequent requests, using the lastStartCommand timestamp. It then refreshes the token, and
 * only a successful refresh leads to synchronize. synchronize hands the upload to a new thread
 * when the account manager reports a connection. The service cannot be bound, since onBind returns
 * null.
 */
package care.liip.parents.presentation.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;
import care.liip.parents.domain.core.synchronize.OnSynchronizeVitalSignalsComplete;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.LiipParentsApp;

import java.util.Date;
import java.util.List;

public class SynchronizeVitalSignals extends Service {

    private static final String TAG = SynchronizeVitalSignals.class.getSimpleName();
    /**
     * Application context, used only in onCreate to reach the app's dependency components.
     */
    private Context context;

    private IAccountManager accountManager;
    private IVitalSignalsSynchronizer vitalSignalsSynchronizer;

    /**
     * Time of the last accepted start request. It stays null until the first one and drives the
     * 10-second throttle.
     */
    private Date lastStartCommand;
    private RemoteLogger remoteLogger;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        accountManager = LiipParentsApp.getApp(context).getAccountComponent().getAccountManager();
        vitalSignalsSynchronizer = LiipParentsApp.getApp(context).getAccountComponent().getVitalSignalsSynchronizer();
        remoteLogger = LiipParentsApp.getApp(context).getAccountComponent().getRemoteLogger();
    }

    /*
     * Discards start requests older than 30 seconds and those arriving less than
     * 10 seconds after the last accepted one; otherwise refreshes the token and
     * synchronizes the vital signals.
     * */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which the system delivers when it recreates a sticky service, or a
        // missing extra gives -1. A value of -1 skips the expiry check.
        long startServiceDatetime = intent != null ? intent.getLongExtra("startServiceDatetime", -1) : -1;
        // For example, a request stamped at 1,000,000 ms and handled at 1,031,000 ms is 31,000 ms
        // old, which is over 30,000, so it is dropped.
        if((startServiceDatetime != -1) && new Date().getTime() - startServiceDatetime > 30000){
            String message = String.format("%s onStartCommand descartado porque ha expirado - %s", this.getClass().getSimpleName(), new Date(startServiceDatetime));
            remoteLogger.warn("SERVICE", message ,null);
            return START_NOT_STICKY;
        }

        if (this.lastStartCommand != null && (new Date()).getTime() - this.lastStartCommand.getTime() < 10000){
            String message = String.format("%s onStartCommand descartado porque ya se ha ejecutado hace menos de 10 segundos - %s ",
                    this.getClass().getSimpleName(), new Date(startServiceDatetime));
            remoteLogger.debug("SERVICE",message ,null);
            return START_NOT_STICKY;
        }

        // The stamp is taken before the token refresh, so a refresh that fails still blocks new
        // attempts for 10 seconds.
        this.lastStartCommand = new Date();

        accountManager.refreshToken(new OnActionComplete<Token>() {
            @Override
            public void onSuccess(Token token) {
                synchronize();
            }

            @Override
            public void onFailure(String error) {
                Log.d(TAG, "Refresh Token error: " + error);
            }
        });

        // START_STICKY asks the system to recreate the service after it is killed, which later
        // arrives here with a null intent.
        return START_STICKY;
    }

    /**
     * Does nothing while the account manager reports no connection. Each call starts a new thread,
     * so the calling thread is not held by the upload.
     */
    private void synchronize(){

        if (accountManager.isConnected()) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    vitalSignalsSynchronizer.synchronizeRemoteFromLocal(new OnSynchronizeVitalSignalsComplete() {
                        @Override
                        public void onSuccess(List<VitalSignals> vitalSignals) {
                            // An empty result is not logged.
                            if (vitalSignals.size() > 0) {
                                Log.i(TAG, String.format("Synchronized %s vital signals",
                                        vitalSignals.size()));
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e(TAG, String.format("Error on synchronize vital signals: %s",
                                    error));
                        }
                    });
                }
            });

            thread.start();

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
