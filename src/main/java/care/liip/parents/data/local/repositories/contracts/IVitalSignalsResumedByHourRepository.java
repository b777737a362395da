/*
 * Declares storage of hourly vital-sign summaries. On top of the inherited date-range list read,
 * it adds list saving, pruning against a reference date, and the last synchronised date for a
 * baby.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;

import java.util.Date;
import java.util.List;

/**
 * Interfaz de acceso para el repositorio de vitalSignalsResumedModel
 */
public interface IVitalSignalsResumedByHourRepository extends IVitalSignalsResumedRepository {
    void saveList(List<VitalSignalsResumedByHour> vitalSignalsResumedModels);

    void removeHistoric(Long babyId, Date referenceDate);

    Date getLastSynchronizedDate(Baby baby);
}
