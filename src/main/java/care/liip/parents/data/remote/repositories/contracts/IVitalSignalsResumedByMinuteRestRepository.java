/*
 * Contract for two-way sync of a baby's per-minute vital-sign summaries, implemented by
 * VitalSignalsResumedByMinuteRestRepository. saveList uploads a batch, and getList fetches the
 * summaries recorded since lastSyncDate.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;

import java.util.Date;
import java.util.List;

public interface IVitalSignalsResumedByMinuteRestRepository {

    /**
     * The implementation shown passes the server's reply to onSaveListComplete, not the input
     * list.
     */
    public void saveList(Baby baby, List<VitalSignalsResumedByMinute> syncedVitalSignalsResumedByMinutes, OnActionComplete<List<VitalSignalsResumedByMinute>> onSaveListComplete);

    public void getList(Baby baby, Date lastSyncDate, OnActionComplete<List<VitalSignalsResumedByMinute>> onGetListComplete);
}
