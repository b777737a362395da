/*
 * Callback contract with three methods, each receiving a single IVitalSignals instance; they
 * differ only by name.
 */
package care.liip.parents.presentation.listeners;

import care.liip.core.entities.IVitalSignals;

public interface OnVitalSignalsEventListener {

    void onUnfilteredVitalSignalsReceived(IVitalSignals vitalSignals);

    void onVitalSignalsForDisplayReceived(IVitalSignals vitalSignals);

    void onVitalSignalsReceived(IVitalSignals vitalSignals);
}
