/*
 * Completion callback delivering either a list of IVitalSignals or a failure message string.
 */
package care.liip.parents.presentation.listeners;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

public interface OnIVitalSignalsListComplete {

    void onSuccess(List<IVitalSignals> vitalSignals);

    void onFailure(String message);
}
