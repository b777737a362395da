/*
 * Replaces the current user's locally stored privileges with the list the REST service returns.
 * synchronizeLocalFromRemote fetches the list for the account's user; a non-empty list is tagged
 * with that user and saved, while a null or empty list deletes all local privileges of the user.
 * Either way the callback receives the remote list as returned, and a fetch failure is passed on
 * unchanged.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.ExtensionKt;

import java.util.List;

public class PrivilegesSynchronizer {
    private static final String TAG = PrivilegesSynchronizer.class.getCanonicalName();

    private IPrivilegeRepository privilegeRepository;
    private IPrivilegeRestRepository privilegeRestRepository;
    private IAccountManager accountManager;

    public PrivilegesSynchronizer(
            IPrivilegeRepository privilegeRepository, IPrivilegeRestRepository privilegeRestRepository,
            IAccountManager accountManager
    ) {
        this.privilegeRepository = privilegeRepository;
        this.privilegeRestRepository = privilegeRestRepository;
        this.accountManager = accountManager;
    }

    public void synchronizeLocalFromRemote(final OnActionComplete<List<Privilege>> onSynchronizeComplete) {
        //get all privileges related to this user
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "synchronizeLocalFromRemote");
        final ParentAccount account = accountManager.getCurrentAccount();
        // Without an account or user the method returns without a request and without calling
        // either callback.
        if(account != null && account.getUser() != null) {
            privilegeRestRepository.getList(account.getUser(), new OnActionComplete<List<Privilege>>() {
                @Override
                public void onSuccess(List<Privilege> remotePrivileges) {
                    Log.d(TAG, "Get privileges success");
                    // A server answer of no privileges is treated as the user having none, so
                    // local privileges are deleted rather than kept; for example an empty list
                    // deletes them and onSuccess gets that same empty list.
                    if (remotePrivileges != null && remotePrivileges.size() != 0) {
                        saveLocal(remotePrivileges, account.getUser(), onSynchronizeComplete);

                    } else {
                        //Remove all privileges if list is null or empty
                        privilegeRepository.deleteByUserId(account.getUser().getId());
                        onSynchronizeComplete.onSuccess(remotePrivileges);
                    }
                }

                @Override
                public void onFailure(String failure) {
                    Log.d(TAG, "Get privileges failure");
                    onSynchronizeComplete.onFailure(failure);
                }
            });
        }
    }

    private void saveLocal(List<Privilege> remotePrivileges, User user,
                           OnActionComplete<List<Privilege>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "saveLocal");
        //set privileges to current user
        for (Privilege privilege : remotePrivileges) {
            // Each privilege gets its user set before the batch save, so the saved records refer
            // to the current user.
            privilege.setUser(user);
        }

        privilegeRepository.save(remotePrivileges, user);
        onSynchronizeComplete.onSuccess(remotePrivileges);
    }

}
