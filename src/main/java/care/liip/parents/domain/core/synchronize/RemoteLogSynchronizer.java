/*
 * Uploads log entries of the current user in bounded batches. synchronizeRemoteFromLocal first
 * asks the local repository to remove historic logs up to a cutoff. It then reads at most
 * SYNCHRONIZE_LOG_REGISTERS_LIMIT entries for the user and sends them in one REST call. On success
 * it writes the list the server returned back through the local repository's saveList before
 * reporting it.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.ExtensionKt;

import java.util.Date;
import java.util.List;

public class RemoteLogSynchronizer {

    private IAccountManager accountManager;
    private IRemoteLogRepository remoteLogRepository;
    private IRemoteLogRestRepository remoteLogRestRepository;

    public RemoteLogSynchronizer(
            IAccountManager accountManager, IRemoteLogRepository remoteLogRepository,
            IRemoteLogRestRepository remoteLogRestRepository
    ) {
        this.accountManager = accountManager;
        this.remoteLogRepository = remoteLogRepository;
        this.remoteLogRestRepository = remoteLogRestRepository;
    }

    public void synchronizeRemoteFromLocal(
        final OnActionComplete<List<RemoteLog>> onSynchronizeRemoteLogComplete
    ) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "synchronizeRemoteFromLocal");

        final ParentAccount parentAccount = accountManager.getCurrentAccount();

        // With no account nothing is pruned or sent and neither callback runs.
        if (parentAccount != null) {
            final User user = parentAccount.getUser();
            // Pruning runs before the batch is read, so entries removed here are never part of the
            // upload.
            remoteLogRepository.removeHistoric(
                    user,
                    datetimeLimit()
            );

            final List<RemoteLog> remoteLogList = remoteLogRepository.getRemoteLogForSynchronize(
                    user.getId(),
                    ApplicationConstants.SYNCHRONIZE_LOG_REGISTERS_LIMIT
            );

            // An empty or null batch skips the network and reports success with that same value,
            // so the callback can receive null.
            if (remoteLogList != null && remoteLogList.size() != 0) {
                remoteLogRestRepository.saveList(user, remoteLogList, new OnActionComplete<List<RemoteLog>>() {
                    @Override
                    public void onSuccess(List<RemoteLog> item) {

                        // The local copy is updated only after the server accepts the batch; a
                        // failure writes nothing locally.
                        saveLocal(item, onSynchronizeRemoteLogComplete);
                    }

                    @Override
                    public void onFailure(String failure) {
                        onSynchronizeRemoteLogComplete.onFailure(failure);
                    }
                });
            } else {
                onSynchronizeRemoteLogComplete.onSuccess(remoteLogList);
            }

        }
    }

    private void saveLocal(List<RemoteLog> remoteLogList, OnActionComplete<List<RemoteLog>> onSynchronizeRemoteLogComplete) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "saveLocal");

        remoteLogRepository.saveList(remoteLogList);
        onSynchronizeRemoteLogComplete.onSuccess(remoteLogList);
    }

    /**
     * The "RemoteLog" tag gives logs their own cutoff in ApplicationConstants.
     */
    private Date datetimeLimit() {
        return ApplicationConstants.getHistoricDatetimeLimit("RemoteLog");
    }
}
