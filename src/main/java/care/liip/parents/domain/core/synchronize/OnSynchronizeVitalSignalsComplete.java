/*
 * Callback pair for a vital signals sync: the list of synchronized records, or an error message.
 */
package care.liip.parents.domain.core.synchronize;

import care.liip.parents.domain.entities.VitalSignals;

import java.util.List;

public interface OnSynchronizeVitalSignalsComplete {

    void onSuccess(List<VitalSignals> vitalSignalsList);

    void onFailure(String error);

}
