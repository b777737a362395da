/*
 * Decides where the app goes after launch. onCreate runs a system diagnosis first: only an OK
 * result leads on to logging the stored user back in, and any other result sends the view to the
 * diagnosis screen. When a connected network is reported, the login runs against the API, and five
 * sync steps then run one after another through nested callbacks before the main screen opens.
 * Offline, a local login opens the main screen directly. Every login failure ends on the login
 * screen, while sync failures are only logged remotely.
 */
package care.liip.parents.presentation.presenters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import care.liip.parents.R;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.SystemDiagnosisResultLevel;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.interactors.LoginInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.LoginInteractor;
import care.liip.parents.presentation.listeners.OnLoginComplete;
import care.liip.parents.presentation.presenters.contracts.SplashPresenter;
import care.liip.parents.presentation.views.contracts.SplashView;

import java.util.List;

public class SplashPresenterImpl implements SplashPresenter {

    /**
     * Tag passed to the remote logger for every sync success and failure in this class.
     */
    private final static String SESSION_TAG = "SESSION";

    private SplashView view;
    private LoginInteractor interactor;
    private IAccountManager accountManager;
    private final RemoteLogger remoteLogger;
    private final RunSystemDiagnosisForMobile runSystemDiagnosisForMobile;

    /**
     * All dependencies come from the view's context, most through the app component, so the view
     * must already return a usable context when this presenter is built.
     */
    public SplashPresenterImpl(SplashView view) {
        this.view = view;
        this.interactor = new LoginInteractorImpl(view.getViewContext());
        this.accountManager = LiipParentsApp.getApp(view.getViewContext()).getAppComponent().getAccountManager();
        this.remoteLogger = LiipParentsApp.getApp(view.getViewContext()).getAppComponent().getRemoteLogger();
        this.runSystemDiagnosisForMobile = LiipParentsApp.getApp(view.getViewContext()).getAppComponent().getRunSystemDiagnosisForMobile();
    }

    @Override
    public void onCreate() {
        // Only the OK result level goes on to login; any other level hands the whole diagnosis
        // object to the view.
        runSystemDiagnosisForMobile.invoke(systemDiagnosis -> {
            if(systemDiagnosis.getResultLevel().equals(SystemDiagnosisResultLevel.OK)){
                rememberUser();
            }
            else{
                view.navigateToSystemDiagnosis(systemDiagnosis);
            }
            return null;
        });
    }

    private void rememberUser () {
        // if the user is logged in, refresh the login with the stored credentials
        if (this.accountManager.userIsLogged()) {
            // The account, its user and the credentials are read inside the try, so any Throwable
            // raised while reading them, or while refreshLogin runs synchronously, sends the user
            // to login instead of ending the splash flow.
            try {
                refreshLogin(
                        this.accountManager.getCurrentAccount().getUser().getEmail(),
                        this.accountManager.getCurrentAccount().getUser().getPassword()
                );
            } catch (Throwable e) {
                this.view.navigateToLogin();
            }
        } else {
            this.view.navigateToLogin();
        }
    }

    @Override
    public void refreshLogin(String email, String hashPassword) {
        // The network test picks the path: online, a remote login followed by the full sync;
        // offline, only a local check of the same credentials with no sync at all.
        if (isNetworkAvailable()) {
            // refresh login in API
            this.interactor.remoteLogin(email, hashPassword, new OnLoginComplete() {
                @Override
                public void onSuccess() {
                    // Sync starts only after the remote login succeeds, and the main screen opens
                    // only once the last sync step has called back.
                    Log.d(this.getClass().getCanonicalName(), "Remote login success");
                    synchronizeInitialData( new OnSynchronizeComplete() {
                        @Override
                        public void onComplete() {
                            // Navigation is skipped if the view reference is null when the
                            // callback runs.
                            if (view != null) {
                                view.navigateToMain();
                            }
                        }
                    });
                }
                @Override
                public void onFailure(RestError error) {
                    Log.d(this.getClass().getCanonicalName(), "Remote login failure");
                    if (view != null) {
                        view.navigateToLogin();
                    }
                }
            });
        } else {
            // refresh account locally
            this.interactor.localLogin(email, hashPassword, new OnLoginComplete() {
                @Override
                public void onSuccess() {
                    // Offline, a successful local login goes straight to main, so no sync step
                    // runs on this path.
                    Log.d(this.getClass().getCanonicalName(), "Local login success");
                    if (view != null) {
                        view.navigateToMain();
                    }
                }
                @Override
                public void onFailure(RestError error) {
                    Log.d(this.getClass().getCanonicalName(), "Local login failure");
                    if (view != null) {
                        view.navigateToLogin();
                    }
                }
            });
        }
    }

    /**
     * Runs the five steps strictly in sequence: vital signals, status, device info, privileges,
     * then display information. Each nested onComplete updates the message and starts the next
     * step, so a step that never calls back halts the chain and the caller's callback is never
     * reached.
     */
    private void synchronizeInitialData(OnSynchronizeComplete onSynchronizeInitialDataComplete) {
        if (this.view != null) {
            this.view.showSynchronizeMessage(this.view.getViewContext().getString(R.string.login_synchronize_vs));
        }
        synchronizeVitalSignals(new OnSynchronizeComplete() {
            @Override
            public void onComplete() {
                view.showSynchronizeMessage(view.getViewContext().getString(R.string.login_synchronize_status));
                synchronizeStatus(new OnSynchronizeComplete() {
                    @Override
                    public void onComplete() {
                        view.showSynchronizeMessage(view.getViewContext().getString(R.string.login_synchronize_deviceinfo));
                        synchronizeDeviceInfo(new OnSynchronizeComplete() {
                            @Override
                            public void onComplete() {
                                view.showSynchronizeMessage(view.getViewContext().getString(R.string.login_synchronize_privileges));
                                synchronizePrivilege(new OnSynchronizeComplete() {
                                    @Override
                                    public void onComplete() {
                                        view.showSynchronizeMessage(view.getViewContext().getString(R.string.login_synchronize_displayinformation));
                                        synchronizeDisplayInformation(new OnSynchronizeComplete(){
                                            @Override
                                            public void onComplete(){
                                                // The success message is shown even if some steps
                                                // failed, because every step reports completion on
                                                // failure as well.
                                                view.showSynchronizeMessage(view.getViewContext().getString(R.string.login_synchronize_success));
                                                onSynchronizeInitialDataComplete.onComplete();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    private void synchronizeDeviceInfo(OnSynchronizeComplete onSynchronizeComplete) {
        this.interactor.synchronizeDeviceInfo(new OnActionComplete<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo deviceInfo) {
                if (deviceInfo!=null) {
                    remoteLogger.debug(SESSION_TAG, "Sincronización splash de DeviceInfo completada", deviceInfo.toString());
                }
                // Completion is signalled on both success and failure, so a failed step is logged
                // but never stops the chain; a null DeviceInfo still counts as success and is
                // simply not logged.
                onSynchronizeComplete.onComplete();
            }
            @Override
            public void onFailure(String errorMessage) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización splash de DeviceInfo", errorMessage);
                onSynchronizeComplete.onComplete();
            }
        });
    }

    private void synchronizeDisplayInformation(OnSynchronizeComplete onSynchronizeComplete) {
        this.interactor.synchronizeDisplayInformation(new OnActionComplete<DisplayInformation>() {
            @Override
            public void onSuccess(DisplayInformation displayInformation) {
                // As with device info, a null result skips only the log line and the chain
                // continues.
                if (displayInformation!=null) {
                    remoteLogger.debug(SESSION_TAG, "Sincronización splash de displayInformation completada", displayInformation.toString());
                }
                onSynchronizeComplete.onComplete();
            }
            @Override
            public void onFailure(String errorMessage) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización splash de displayInformation", errorMessage);
                onSynchronizeComplete.onComplete();
            }
        });
    }

    private void synchronizeStatus(OnSynchronizeComplete onSynchronizeComplete) {
        this.interactor.synchronizeStatus(new OnActionComplete<List<Status>>() {
            @Override
            public void onSuccess(List<Status> statusList) {
                // The log text carries the number of synced statuses; the list itself is not kept
                // here.
                remoteLogger.debug(SESSION_TAG, "Sincronización splash de Status completada", "Sincronizados "+statusList.size()+" Status");
                onSynchronizeComplete.onComplete();
            }
            @Override
            public void onFailure(String errorMessage) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización splash de Status", errorMessage);
                onSynchronizeComplete.onComplete();
            }
        });
    }

    private void synchronizeVitalSignals(OnSynchronizeComplete onSynchronizeComplete) {
        this.interactor.synchronizeVitalSignalsResumedByMinute(new OnActionComplete<List<VitalSignalsResumedByMinute>>() {
            @Override
            public void onSuccess(List<VitalSignalsResumedByMinute> vitalSignalsResumedByMinuteList) {
                // Vital signals are the first step, and a failure here is only logged before
                // status syncing begins.
                remoteLogger.debug(SESSION_TAG, "Sincronización splash de vitalSignalsResumedByMinuteList completada", "Sincronizados "+vitalSignalsResumedByMinuteList.size()+" VS");
                onSynchronizeComplete.onComplete();
            }
            @Override
            public void onFailure(String errorMessage) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización splash de VS", errorMessage);
                onSynchronizeComplete.onComplete();
            }
        });
    }

    private void synchronizePrivilege(OnSynchronizeComplete onSynchronizeComplete) {
        this.interactor.synchronizePrivileges(new OnActionComplete<List<Privilege>>() {
            @Override
            public void onSuccess(List<Privilege> privileges) {
                // Privileges are logged by count only, like the status and vital-signal steps.
                remoteLogger.debug(SESSION_TAG, "Sincronización splash de Privileges completada", "Sincronizados "+privileges.size()+" registros");
                onSynchronizeComplete.onComplete();
            }
            @Override
            public void onFailure(String errorMessage) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización splash de Privileges", errorMessage);
                onSynchronizeComplete.onComplete();
            }
        });
    }

    private boolean isNetworkAvailable() {
        // The view is cast to Context, so it must be a Context. Availability here means that
        // the system reports an active network info object that is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.view).getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The callback carries no result or error, so the chain cannot tell a failed step from a
     * successful one; the remote log is the only trace.
     */
    private interface OnSynchronizeComplete {
        void onComplete();
    }
}
