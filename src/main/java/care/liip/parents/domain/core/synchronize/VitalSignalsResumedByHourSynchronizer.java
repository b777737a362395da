/*
 * Pulls hourly vital-sign summaries for the current account's baby from the server into local
 * storage. It reads the last synchronized date from the local repository and asks the REST
 * repository for records from that point. On a non-empty reply it saves them locally before
 * reporting success. This class offers no push direction, and it reports only through the
 * OnActionComplete passed in.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.presentation.ExtensionKt;

import java.util.Date;
import java.util.List;

public class VitalSignalsResumedByHourSynchronizer {

    private static final String TAG = VitalSignalsResumedByHourSynchronizer.class.getSimpleName();

    /**
     * Set once at construction. The account itself is looked up on every call.
     */
    private IAccountManager accountManager;
    private IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository;
    private IVitalSignalsResumedByHourRestRepository vitalSignalsResumedByHourRestRepository;

    public VitalSignalsResumedByHourSynchronizer(IAccountManager accountManager,
                                                 IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository,
                                                 IVitalSignalsResumedByHourRestRepository vitalSignalsResumedByHourRestRepository) {
        this.accountManager = accountManager;
        this.vitalSignalsResumedByHourRepository = vitalSignalsResumedByHourRepository;
        this.vitalSignalsResumedByHourRestRepository = vitalSignalsResumedByHourRestRepository;
    }

    /**
     * Returns without calling onSynchronizeComplete when no account is current.
     */
    public void synchronizeLocalFromRemote(final OnActionComplete<List<VitalSignalsResumedByHour>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, this.getClass().getName(), "synchronizeLocalFromRemote");

        final ParentAccount parentAccount = accountManager.getCurrentAccount();
        if (parentAccount != null) {
            final Baby baby = parentAccount.getBaby();
            Date lastSynchronizedDate = vitalSignalsResumedByHourRepository.getLastSynchronizedDate(baby);
            final Date updateDate;
            // Without a stored date the request starts at the historic limit for
            // "VitalSignalsResumedByHour". Otherwise it resumes from the last synchronized date.
            if (lastSynchronizedDate == null)
            {
                updateDate = ApplicationConstants.getHistoricDatetimeLimit("VitalSignalsResumedByHour");
            } else {
                updateDate = lastSynchronizedDate;
            }
            vitalSignalsResumedByHourRestRepository.getList(baby, updateDate, new OnActionComplete<List<VitalSignalsResumedByHour>>() {
                @Override
                public void onSuccess(List<VitalSignalsResumedByHour> entityList) {
                    Log.d(TAG, "Get VSResumedByHour success");
                    // A null or empty reply is passed through unchanged, so the callback may
                    // receive null on success. StatusSynchronizer, by contrast, substitutes an
                    // empty list.
                    if (entityList != null && entityList.size() != 0) {
                        saveLocal(entityList, onSynchronizeComplete);
                    } else {
                        onSynchronizeComplete.onSuccess(entityList);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.d(TAG, "Get VSResumedByHour failure");
                    // The REST error is forwarded as is, and nothing is written locally.
                    onSynchronizeComplete.onFailure(error);
                }
            });
        }
    }

    /**
     * Reports the same list it was given, not anything returned by the repository's saveList. The
     * write happens synchronously before the callback fires.
     */
    private void saveLocal(final List<VitalSignalsResumedByHour> entityList, final OnActionComplete<List<VitalSignalsResumedByHour>> onSynchronizeComplete) {
        ExtensionKt.log(Log.DEBUG, this.getClass().getName(), "saveLocal");
        vitalSignalsResumedByHourRepository.saveList(entityList);
        onSynchronizeComplete.onSuccess(entityList);
    }
}
