/*
 * Declares storage of per-minute vital-sign summaries. On top of the inherited date-range read, it
 * adds a bounded batch for synchronising, single and list saves, pruning against a reference date,
 * and the last synchronised date for a baby.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;

import java.util.Date;
import java.util.List;

/**
 * Interfaz de acceso para el repositorio de vitalSignalsResumedByMinuteModel
 */
public interface IVitalSignalsResumedByMinuteRepository extends IVitalSignalsResumedRepository {
    List<VitalSignalsResumedByMinute> getVitalSignalsForSynchronize(Long babyId, Integer limit);

    void save(VitalSignalsResumedByMinute vitalSignalsResumedModel);
    void saveList(List<VitalSignalsResumedByMinute> vitalSignalsResumedModels);
    void removeHistoric(Long babyId, Date referenceDate);

    Date getLastSynchronizedDate(Baby baby);
}
