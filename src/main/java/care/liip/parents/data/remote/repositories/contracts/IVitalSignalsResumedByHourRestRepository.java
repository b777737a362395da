/*
 * Contract for reading a baby's hourly vital-sign summaries since lastSyncDate. It offers only
 * getList, with results through OnActionComplete, and VitalSignalsResumedByHourRestRepository
 * implements it.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;

import java.util.Date;
import java.util.List;

public interface IVitalSignalsResumedByHourRestRepository {

    public void getList(Baby baby, Date lastSyncDate, OnActionComplete<List<VitalSignalsResumedByHour>> onGetListComplete);

}
