/*
 * Sends an edited User or Baby to the remote account repository and, when the server confirms,
 * writes the returned object into the current ParentAccount and saves it. Each update shows a
 * progress dialog before the asynchronous call and hides it in both success and failure callbacks.
 * On success the caller's ResponseRequest is invoked with the stored bundle and intent, then a
 * success toast appears. Only user updates also record an app event through SaveAppEvent, whose
 * failure is logged and otherwise ignored.
 */
package care.liip.parents.presentation.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import care.liip.parents.R;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.appEvent.AppEvent;
import care.liip.parents.domain.entities.appEvent.UserUpdateEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.views.CustomToast;

import kotlin.Unit;

public class EditProfileController {

    private CustomProgressDialog customProgressDialog;
    ResponseRequest responseEditProfile;
    Context context;
    Intent intent;
    /**
     * Never assigned within this class, so responseRequest receives null for it unless
     * same-package code sets this package-private field.
     */
    Bundle bundle;

    private IAccountManager accountManager;
    private IAccountRestRepository accountRestRepository;
    private SaveAppEvent saveAppEvent;

    public interface ResponseRequest {
        void responseRequest(Bundle bundle, Intent intent);
    }

    /**
     * All three collaborators come from the application component reached through the given
     * context, and the progress dialog is built once here and reused by every update.
     */
    public EditProfileController(Context context,
                                 Intent intent,
                                 ResponseRequest responseEditProfile) {
        this.context = context;
        this.intent = intent;
        this.accountManager = LiipParentsApp.getApp(context).getAppComponent().getAccountManager();
        this.accountRestRepository = LiipParentsApp.getApp(context).getAppComponent().getAccountRestRespository();
        this.saveAppEvent = LiipParentsApp.getApp(context).getAppComponent().getSaveAppEvent();
        this.responseEditProfile = responseEditProfile;
        this.customProgressDialog = new CustomProgressDialog(context);
    }

    public void updateUser(User user) {
        Log.d(getClass().getCanonicalName(),
                String.format("Update user on server %s", user));

        showProgress(context.getResources().getString(R.string.edit_user_loading_editing));

        // The returned User, not the argument, is what gets stored, so any server-side changes end
        // up in the saved account.
        accountRestRepository.updateUser(user, new OnActionComplete<User>() {
            @Override
            public void onSuccess(User user) {
                hideProgress();
                // The account is saved before the event, callback and toast run, so they happen
                // only after local state reflects the server's answer.
                ParentAccount parentAccount = accountManager.getCurrentAccount();
                parentAccount.setUser(user);
                accountManager.saveAccount(parentAccount);

                // The event payload is the stored user's toString output, read back from the
                // account rather than from the callback argument.
                registerAppEvent(new UserUpdateEvent(parentAccount.getUser().toString()));

                responseEditProfile.responseRequest(bundle, intent);
                new CustomToast(context,
                        context.getResources().getString(R.string.edit_user_success))
                        .showToast();
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                // The server-supplied message is shown as-is, unlike updateBaby, which always
                // shows a fixed error string.
                new CustomToast(context, message).showToast();
            }
        });
    }

    public void updateBaby(Baby baby) {
        Log.d(getClass().getCanonicalName(),
                String.format("Update baby on server %s", baby));

        showProgress(context.getResources().getString(R.string.edit_baby_loading_editing));

        // Follows the same path as updateUser but records no app event on success.
        accountRestRepository.updateBaby(baby, new OnActionComplete<Baby>() {
            @Override
            public void onSuccess(Baby baby) {
                hideProgress();
                ParentAccount parentAccount = accountManager.getCurrentAccount();
                parentAccount.setBaby(baby);
                accountManager.saveAccount(parentAccount);

                responseEditProfile.responseRequest(bundle, intent);
                new CustomToast(context,
                        context.getResources().getString(R.string.edit_user_success))
                        .showToast();
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                // The failure message from the repository is discarded in favour of a fixed
                // resource string.
                new CustomToast(context, context.getResources().getString(R.string.edit_user_error))
                        .showToast();
            }
        });
    }

    private void showProgress(String message) {
        // The dialog is always created in the constructor, so this check only matters if the
        // package-private state is altered elsewhere.
        if (customProgressDialog != null) {
            customProgressDialog.show(message);
        }
    }

    /**
     * Public so a host screen can dismiss the dialog itself, for example if it closes while a
     * request is still pending.
     */
    public void hideProgress() {
        if (customProgressDialog != null) {
            customProgressDialog.hide();
        }
    }

    private void registerAppEvent(AppEvent appEvent) {
        // The Kotlin callback must return Unit, hence Unit.INSTANCE; String.valueOf makes a null
        // throwable message log as "null" instead of failing.
        saveAppEvent.invoke(appEvent, (appEvent1, throwable) -> {
            if (throwable != null) {
                Log.e(getClass().getSimpleName(), String.valueOf(throwable.getMessage()));
            }
            return Unit.INSTANCE;
        });
    }
}
