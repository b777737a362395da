/*
 * Contract for uploading a batch of raw VitalSignals for a baby; results are reported through
 * OnVitalSignalsListComplete rather than the generic OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnVitalSignalsListComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignals;

import java.util.List;

public interface IVitalSignalsRestRepository {

    void saveVitalSignals(Baby baby, List<VitalSignals> vitalSignalsList, final OnVitalSignalsListComplete onVitalSignalsComplete);

}
