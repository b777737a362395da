/*
 * Synchronizes per-minute vital-sign summaries for the current account's baby in both directions.
 * Pulling fetches records from the last synchronized date and stores them. Pushing prunes old
 * local rows, uploads a capped batch and stores what the server sends back. Both paths finish in
 * saveLocal, which writes to the local repository and reports the list it was given. Outcomes go
 * through OnActionComplete callbacks, and with no current account neither method calls back.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.ExtensionKt;

import java.util.Date;
import java.util.List;

public class VitalSignalsResumedByMinuteSynchronizer {

    private static final String TAG = VitalSignalsResumedByMinuteSynchronizer.class.getSimpleName();

    /**
     * Set once in the constructor and shared by both directions. The account is read fresh on each
     * call.
     */
    private IAccountManager accountManager;
    private IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository;
    private IVitalSignalsResumedByMinuteRestRepository vitalSignalsResumedByMinuteRestRepository;

    public VitalSignalsResumedByMinuteSynchronizer(IAccountManager accountManager,
                                                   IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository,
                                                   IVitalSignalsResumedByMinuteRestRepository vitalSignalsResumedByMinuteRestRepository) {
        this.accountManager = accountManager;
        this.vitalSignalsResumedByMinuteRepository = vitalSignalsResumedByMinuteRepository;
        this.vitalSignalsResumedByMinuteRestRepository = vitalSignalsResumedByMinuteRestRepository;
    }

    /**
     * Pull direction, which Synchronizer uses for SECONDARY apps. It returns silently when no
     * account is current.
     */
    public void synchronizeLocalFromRemote(final OnActionComplete<List<VitalSignalsResumedByMinute>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, this.getClass().getName(), "synchronizeLocalFromRemote");

        final ParentAccount parentAccount = accountManager.getCurrentAccount();
        if (parentAccount != null) {
            final Baby baby = parentAccount.getBaby();
            Date lastSynchronizedDate = vitalSignalsResumedByMinuteRepository.getLastSynchronizedDate(baby);
            final Date updateDate;
            // A missing stored date falls back to the historic limit for
            // "VitalSignalsResumedByMinute". Otherwise the request resumes from the last
            // synchronized date.
            if (lastSynchronizedDate == null)
            {
                updateDate = ApplicationConstants.getHistoricDatetimeLimit("VitalSignalsResumedByMinute");
            } else {
                updateDate = lastSynchronizedDate;
            }
            vitalSignalsResumedByMinuteRestRepository.getList(baby, updateDate, new OnActionComplete<List<VitalSignalsResumedByMinute>>() {
                @Override
                public void onSuccess(List<VitalSignalsResumedByMinute> entityList) {
                    Log.d(TAG, "Get VSResumedByMinute success");
                    // A null or empty reply reaches the callback unchanged, so success may carry
                    // null.
                    if (entityList != null && entityList.size() != 0) {
                        saveLocal(entityList, onSynchronizeComplete);
                    } else {
                        onSynchronizeComplete.onSuccess(entityList);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Failure is forwarded with the REST error text, and local storage is left as
                    // it was.
                    Log.d(TAG, "Get VSResumedByMinute failure");
                    onSynchronizeComplete.onFailure(error);
                }
            });
        }
    }

    /**
     * Push direction. The local prune and the batch query both run synchronously before the upload
     * starts.
     */
    public void synchronizeRemoteFromLocal(final OnActionComplete<List<VitalSignalsResumedByMinute>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, this.getClass().getName(), "synchronizeRemoteFromLocal");

        ParentAccount parentAccount = accountManager.getCurrentAccount();
        if (parentAccount != null) {
            final Baby baby = parentAccount.getBaby();
            // Pruning comes first, so rows it deletes cannot end up in the upload batch.
            vitalSignalsResumedByMinuteRepository.removeHistoric(baby.getId(), ApplicationConstants.getHistoricDatetimeLimit("VitalSignalsResumedByMinute"));
            // Uses SYNCHRONIZE_LOG_REGISTERS_LIMIT, the same cap StatusSynchronizer uses.
            // VitalSignalsSynchronizer uses a separate vital-signals cap instead.
            List<VitalSignalsResumedByMinute> vitalSignalsList = vitalSignalsResumedByMinuteRepository.getVitalSignalsForSynchronize(baby.getId(), ApplicationConstants.SYNCHRONIZE_LOG_REGISTERS_LIMIT);
            if (vitalSignalsList != null && vitalSignalsList.size() != 0) {
                vitalSignalsResumedByMinuteRestRepository.saveList(baby, vitalSignalsList, new OnActionComplete<List<VitalSignalsResumedByMinute>>() {
                    @Override
                    public void onSuccess(List<VitalSignalsResumedByMinute> entityList) {
                        // Saves the list the server returned, not the one that was sent.
                        saveLocal(entityList, onSynchronizeComplete);
                    }

                    @Override
                    public void onFailure(String error) {
                        onSynchronizeComplete.onFailure(error);
                    }
                });
            } else {
                // With nothing to push, it reports success with that same list, which may be null,
                // and makes no network request.
                onSynchronizeComplete.onSuccess(vitalSignalsList);
            }
        }
    }

    /**
     * Calls saveList, then reports the input list rather than any repository result.
     */
    private void saveLocal(final List<VitalSignalsResumedByMinute> entityList, final OnActionComplete<List<VitalSignalsResumedByMinute>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, this.getClass().getName(), "saveLocal");
        vitalSignalsResumedByMinuteRepository.saveList(entityList);
        onSynchronizeComplete.onSuccess(entityList);
    }
}
