/*
 * Deletes old stored records for the baby of the current account. clean looks up the account once,
 * then handles four record kinds in turn: statuses, raw vital signals, per-minute summaries and
 * per-hour summaries. For each kind it asks ApplicationConstants for a cutoff date under a
 * kind-specific tag and passes the baby id and that cutoff to the matching repository's
 * removeHistoric. The four calls run one after another in that fixed order, each logging its
 * cutoff first, and the class keeps no state beyond the injected repositories and account manager.
 */
package care.liip.parents.domain.cleaner;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.presentation.ExtensionKt;

import java.util.Date;

public class HistoricCleaner implements IHistoricCleaner {

    /**
     * TAG is the simple class name used by the per-kind log lines, while clean logs through
     * ExtensionKt with the full class name.
     */
    private static final String TAG = HistoricCleaner.class.getSimpleName();

    private IVitalSignalsRepository vitalSignalsRepository;
    private IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository;
    private IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository;
    private IStatusRepository statusRepository;
    private IAccountManager accountManager;

    /**
     * The minute repository comes before the hour repository in this parameter list, the reverse
     * of the field order above, so callers must pass them in this order.
     */
    public HistoricCleaner(IVitalSignalsRepository vitalSignalsRepository,
                           IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository,
                           IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository,
                           IStatusRepository statusRepository, IAccountManager accountManager) {
        this.vitalSignalsRepository = vitalSignalsRepository;
        this.vitalSignalsResumedByHourRepository = vitalSignalsResumedByHourRepository;
        this.vitalSignalsResumedByMinuteRepository = vitalSignalsResumedByMinuteRepository;
        this.statusRepository = statusRepository;
        this.accountManager = accountManager;
    }

    /**
     * The tag is passed unchanged to ApplicationConstants, and each call site uses a different
     * tag, so each record kind gets its own cutoff.
     */
    private Date datetimeLimit(String tag) {
        return ApplicationConstants.getHistoricDatetimeLimit(tag);
    }

    @Override
    public void clean() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "clean");
        // The account is read once and its baby id reused for all four deletions; clean expects a
        // current account with a baby to be present, as nothing here checks for null.
        ParentAccount parentAccount = accountManager.getCurrentAccount();

        cleanStatuses(parentAccount.getBaby().getId(), datetimeLimit("Status"));
        cleanVitalSignals(parentAccount.getBaby().getId(), datetimeLimit("VitalSignals"));
        cleanVitalSignalsResumedByMinute(parentAccount.getBaby().getId(), datetimeLimit("VitalSignalsResumedByMinute"));
        cleanVitalSignalsResumedByHour(parentAccount.getBaby().getId(), datetimeLimit("VitalSignalsResumedByHour"));
    }

    private void cleanStatuses(Long babyId, Date datetime) {
        Log.d(TAG, String.format("Clean historic statuses with datetime limit %s", datetime));
        statusRepository.removeHistoric(babyId, datetime);
    }

    private void cleanVitalSignals(Long babyId, Date datetime) {
        Log.d(TAG, String.format("Clean historic Vital Signals with datetime limit %s", datetime));
        vitalSignalsRepository.removeHistoric(babyId, datetime);
    }

    private void cleanVitalSignalsResumedByMinute(Long babyId, Date datetime) {
        Log.d(TAG, String.format("Clean historic Vital Signals resumed by minute with datetime limit %s", datetime));
        vitalSignalsResumedByMinuteRepository.removeHistoric(babyId, datetime);
    }

    private void cleanVitalSignalsResumedByHour(Long babyId, Date datetime) {
        Log.d(TAG, String.format("Clean historic Vital Signals resumed by hour with datetime limit %s", datetime));
        vitalSignalsResumedByHourRepository.removeHistoric(babyId, datetime);
    }
}
