/*
 * Declares local storage of vital-sign readings per baby. It covers lookup by local or remote id,
 * single and list saves that take a synchronised flag, and attaching a list to a baby. It also
 * covers date-range and bounded-batch queries, last-reading and last-synchronised dates, and
 * pruning before a date.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignals;

import java.util.Date;
import java.util.List;

public interface IVitalSignalsRepository {
    VitalSignals find(Long id);

    VitalSignals findByRemoteId(Long id);

    VitalSignals save(VitalSignals vitalSignal, boolean asSynchronized);

    List<VitalSignals> saveList(List<VitalSignals> vitalSignalsList, boolean asSynchronized);

    void attachVitalSignalsListToBaby(List<VitalSignals> vitalSignalsList,
                                             Baby baby,
                                             boolean asSynchronized);

    public List<VitalSignals> getVitalSignals(Long babyId, Date startDate, Date endDate);

    public List<VitalSignals> getVitalSignalsForSynchronize(Long babyId, Integer limit);

    Date getLastDateVitalSignal(Baby baby);

    Date getLastSynchronizedDate(Baby baby);

    void removeHistoric(Long babyId, Date limitDate);
}
