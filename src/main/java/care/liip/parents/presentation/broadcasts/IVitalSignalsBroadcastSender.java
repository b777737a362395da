/*
 * Declares three vital-signs broadcast actions that share one extra key. The send methods take
 * either the core IVitalSignals type or the app's VitalSignals type.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.IntentFilter;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.domain.entities.VitalSignals;

/**
 * defines the behavior of a vital signal broadcast sender
 */

public interface IVitalSignalsBroadcastSender
{
    public static final String ACTION_UNFILTERED_VITALSIGNALS_RECEIVED = "care.liip.parents.presentation.broadcasts.vitalsignals-action-unfiltered-vitalsignals-received";
    public static final String ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED = "care.liip.parents.presentation.broadcasts.vitalsignals-action-vitalsignals-for-display-received";
    public static final String ACTION_VITALSIGNALS_RECEIVED = "care.liip.parents.presentation.broadcasts.vitalsignals-action-vitalsignals-received";

    /**
     * All three actions use this key, so a receiver tells unfiltered, for-display and ordinary
     * readings apart only by action.
     */
    public static final String EXTRA_VITALSIGNALS = "care.liip.parents.presentation.broadcasts.vitalsignals-extra-vitalsignals";

    public IntentFilter getIntentFilter();

    public void sendUnfilteredVitalSignalsReceived(IVitalSignals iVitalSignals);

    /**
     * Unlike the other two send methods, this one takes the concrete VitalSignals entity.
     */
    public void sendVitalSignalsForDisplayReceived(VitalSignals vitalSignals);

    public void sendVitalSignalsReceived(IVitalSignals iVitalSignals);
}
