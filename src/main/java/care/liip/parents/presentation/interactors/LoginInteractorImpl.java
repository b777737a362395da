/*
 * Handles login, local or remote, through the account manager and pulls remote data into local
 * storage after sign-in: statuses, minute summaries of vital signals, privileges, device info and
 * display information. Status, minute-summary, device-info and display-information
 * synchronizations each start on a new thread, while privileges synchronize on the caller's
 * thread. Status and device-info results are unwrapped from their persisted wrappers before
 * reaching the caller's listener.
 */
package care.liip.parents.presentation.interactors;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.interactors.contracts.LoginInteractor;
import care.liip.parents.presentation.listeners.OnLoginComplete;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LoginInteractorImpl implements LoginInteractor {
    private static final String TAG = LoginInteractorImpl.class.getCanonicalName();

    private IAccountManager accountManager;
    private final Context context;

    public LoginInteractorImpl(Context context) {
        this.context = context;
        this.accountManager = LiipParentsApp.getApp(context).getAppComponent().getAccountManager();
    }

    public void localLogin(String username, String password, OnLoginComplete onLoginComplete) {
         accountManager.loginLocal(username, password, onLoginComplete);
    }

    public void remoteLogin(String username, String password, OnLoginComplete onLoginComplete) {
        accountManager.loginRemote(username, password, onLoginComplete);
    }

    @Override
    public void synchronizeStatus(OnActionComplete<List<Status>> onSynchronizeComplete) {
        // Each call starts its own thread, so concurrent calls are not serialized here; the
        // listener runs on whatever thread the synchronizer reports on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The account component is resolved inside the thread, when it runs, not when the
                // method is called.
                LiipParentsApp.getApp(context).getAccountComponent().getStatusSynchronizer().synchronizeLocalFromRemote(true, new OnActionComplete<List<PersistedEntity<Status>>>() {
                    @Override
                    public void onSuccess(List<PersistedEntity<Status>> data) {
                        // Strips each PersistedEntity wrapper, keeping the synchronizer's order;
                        // an empty list gives an empty result.
                        List<Status> statuses = new ArrayList<>();
                        for (PersistedEntity<Status> statusPersistedEntity :  data) {
                            statuses.add(statusPersistedEntity.getEntity());
                        }
                        onSynchronizeComplete.onSuccess(statuses);
                    }

                    @Override
                    public void onFailure(String message) {
                        onSynchronizeComplete.onFailure(message);
                    }
                });
            }
        }).start();
    }

    @Override
    public void synchronizeVitalSignalsResumedByMinute(OnActionComplete<List<VitalSignalsResumedByMinute>> onSynchronizeComplete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The caller's listener is passed through unchanged, so it receives the
                // synchronizer's own results and failures.
                LiipParentsApp.getApp(context).getAccountComponent().getVitalSignalsResumedByMinuteSynchronizer().synchronizeLocalFromRemote(onSynchronizeComplete);
            }
        }).start();
    }

    @Override
    public void synchronizePrivileges(OnActionComplete<List<Privilege>> onSynchronizeComplete) {
        // Unlike the other synchronizations, this one runs on the caller's thread.
        LiipParentsApp.getApp(context).getAccountComponent().getPrivilegeSynchronizer().synchronizeLocalFromRemote(new OnActionComplete<List<Privilege>>(){

            @Override
            public void onSuccess(List<Privilege> data) {
                // Privileges are stored on the account manager before the caller is told, so the
                // caller's listener already finds them in place.
                accountManager.setPrivileges(data);
                onSynchronizeComplete.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "onFailure: " + message);
                onSynchronizeComplete.onFailure(message);
            }
        });
    }

    @Override
    public void synchronizeDeviceInfo(OnActionComplete<DeviceInfo> onSynchronizeComplete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LiipParentsApp.getApp(context).getAccountComponent().getDeviceInfoSynchonizer().synchronizeLocalFromRemote(new OnActionComplete<PersistedEntity<DeviceInfo>>(){
                    @Override
                    public void onSuccess(PersistedEntity<DeviceInfo> data) {
                        // A null persisted result becomes a null DeviceInfo sent through
                        // onSuccess, not onFailure.
                        onSynchronizeComplete.onSuccess(data != null ? data.getEntity() : null);
                    }

                    @Override
                    public void onFailure(String message) {
                        onSynchronizeComplete.onFailure(message);
                    }
                });
            }
        }).start();
    }

    @Override
    public void synchronizeDisplayInformation(OnActionComplete<DisplayInformation> onSynchronizeComplete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lambda receives only the result; it returns Unit.INSTANCE because a Kotlin
                // function type returning Unit needs that value when implemented from Java.
                LiipParentsApp.getApp(context).getAppComponent().getDisplayInformationRemoteRepository().getLastAndSaveInLocal(displayInformation -> {
                    onSynchronizeComplete.onSuccess(displayInformation);
                    return Unit.INSTANCE;
                });
            }
        }).start();
    }
}
