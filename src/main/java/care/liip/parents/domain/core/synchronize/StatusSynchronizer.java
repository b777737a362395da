/*
 * Keeps status records in step between the local store and the server for the current account's
 * baby, in either direction. Pulling asks the REST repository for records from the last
 * synchronized date and stores any it returns. Pushing prunes old local rows, uploads a capped
 * batch and stores the server's reply. Both directions end in saveLocal, which hands the
 * repository's persisted entities to the caller. Results come back through OnActionComplete
 * callbacks rather than return values, and neither method calls back when no account is current.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.ExtensionKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatusSynchronizer implements IStatusSynchronizer {

    private static final String TAG = StatusSynchronizer.class.getSimpleName();

    /**
     * Collaborators are set once in the constructor and shared by both directions. The account
     * manager is queried on every call, so each sync works on whichever account is current at that
     * moment.
     */
    private IAccountManager accountManager;
    private IStatusRepository statusRepository;
    private IStatusRestRepository statusRestRepository;

    public StatusSynchronizer(IAccountManager accountManager, IStatusRepository statusRepository, IStatusRestRepository statusRestRepository)
    {
        this.accountManager = accountManager;
        this.statusRepository = statusRepository;
        this.statusRestRepository = statusRestRepository;
    }

    @Override
    public void synchronizeLocalFromRemote(Boolean synchronizeHistory, final OnActionComplete<List<PersistedEntity<Status>>> onSynchronizeComplete) {
        ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeLocalFromRemote");

        ParentAccount parentAccount = accountManager.getCurrentAccount();
        if (parentAccount != null) {
            final Baby baby = parentAccount.getBaby();
            Date lastSynchronizedDate = statusRepository.getLastSynchronizedDate(baby);
            final Date updateDate;
            // No stored date means a first sync for this baby, so the request starts at the
            // historic limit for "Status". Otherwise it resumes from the last synchronized date.
            if (lastSynchronizedDate == null)
            {
                updateDate = ApplicationConstants.getHistoricDatetimeLimit("Status");
            } else {
                updateDate = lastSynchronizedDate;
            }
            statusRestRepository.getList (baby, updateDate, synchronizeHistory, new OnActionComplete<List<Status>>() {
                @Override
                public void onSuccess(List<Status> entityList) {
                    Log.d(TAG, "Get statuses success");
                    // A null or empty reply skips the repository write. It reports success with a
                    // fresh empty list, so on this path the caller never receives null.
                    if (entityList != null && entityList.size() != 0) {
                        saveLocal (entityList, onSynchronizeComplete);
                    } else {
                        onSynchronizeComplete.onSuccess(new ArrayList<PersistedEntity<Status>>());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // The REST error string is forwarded unchanged, and nothing is written
                    // locally.
                    Log.d(TAG, "Get statuses failure");
                    onSynchronizeComplete.onFailure(error);
                }
            });
        }
    }

    @Override
    public void synchronizeRemoteFromLocal(final OnActionComplete<List<PersistedEntity<Status>>> onSynchronizeComplete) {
        ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeRemoteFromLocal");

        ParentAccount parentAccount = accountManager.getCurrentAccount();
        if (parentAccount != null) {
            final Baby baby = parentAccount.getBaby();
            // Pruning runs before the batch is selected, so rows it removes are not part of the
            // upload.
            statusRepository.removeHistoric(baby.getId(), ApplicationConstants.getHistoricDatetimeLimit("Status"));
            // SYNCHRONIZE_LOG_REGISTERS_LIMIT caps how many rows this call selects for upload.
            List<Status> statusList = statusRepository.getStatusForSynchronize(baby.getId(), ApplicationConstants.SYNCHRONIZE_LOG_REGISTERS_LIMIT);
            if (statusList != null && statusList.size() != 0) {
                statusRestRepository.saveList(baby, statusList, new OnActionComplete<List<Status>>() {
                    @Override
                    public void onSuccess(List<Status> entityList) {
                        // Stores the list the server returned, not the list that was sent.
                        saveLocal (entityList, onSynchronizeComplete);
                    }

                    @Override
                    public void onFailure(String error) {
                        onSynchronizeComplete.onFailure(error);
                    }
                });
            } else {
                // With nothing to push, success is reported with an empty list and no network
                // request is made.
                onSynchronizeComplete.onSuccess(new ArrayList<PersistedEntity<Status>>());
            }
        }
    }

    /**
     * Writes the list through the local repository and passes the repository's PersistedEntity
     * results, not the input list, to the callback. It runs synchronously inside whichever REST
     * callback invoked it.
     */
    private void saveLocal (final List<Status> entityList, final OnActionComplete<List<PersistedEntity<Status>>> onSynchronizeComplete) {
        ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "saveLocal");
        Log.d(TAG, "saveLocal");
        List<PersistedEntity<Status>> savedEntities = statusRepository.saveList(entityList);
        onSynchronizeComplete.onSuccess(savedEntities);
    }
}
