/*
 * Callback contract: onSuccess receives the list of VitalSignals, and onFailure receives a message
 * key.
 */
package care.liip.parents.data.listeners;

import care.liip.parents.domain.entities.VitalSignals;

import java.util.List;

public interface OnVitalSignalsListComplete {
    void onSuccess(List<VitalSignals> vitalSignals);

    void onFailure(String messageKey);
}
