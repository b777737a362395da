/*
 * Wraps vital-signal objects in intents under three action names and broadcasts them through the
 * in-process LocalBroadcastManager. It also supplies a filter matching all three actions for
 * receivers to register with. Every message puts its payload under one shared extra key, so a
 * receiver can tell them apart only by action. The filter sits in a static field that each
 * constructor rebuilds, so all instances share the most recently built one.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.domain.entities.VitalSignals;

public class VitalSignalsBroadcastSender implements IVitalSignalsBroadcastSender {
    /**
     * Each action is this prefix plus a suffix, e.g. the received action is the prefix followed by
     * "vitalsignals-received".
     */
    private final static String VITALSIGNALS_ACTION_PREFIX = "care.liip.parents.presentation.broadcasts.vitalsignals-action-";
    /**
     * Shared payload key; the receiver reads it back with getSerializableExtra and casts it to
     * IVitalSignals.
     */
    public static final String VITALSIGNALS_EXTRA_VITALSIGNALS = "care.liip.parents.presentation.broadcasts.vitalsignals-extra-vitalsignals";
    public static final String VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED = VITALSIGNALS_ACTION_PREFIX + "vitalsignals-received";
    public static final String VITALSIGNALS_ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED = VITALSIGNALS_ACTION_PREFIX + "vitalsignals-for-display-received";
    public static final String UNFILTERED_VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED = VITALSIGNALS_ACTION_PREFIX + "unfiltered-vitalsignals-received";

    private static final String TAG = VitalSignalsBroadcastSender.class.getSimpleName();

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Static, so one filter is shared by every instance and by every receiver that asks for it.
     */
    private static IntentFilter intentFilter;

    public VitalSignalsBroadcastSender(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        setupIntentFilter();
    }

    /**
     * Lists all three actions; a new action must be added here and also handled in the receiver's
     * switch, or it will never be delivered.
     */
    private void setupIntentFilter() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED);
        intentFilter.addAction(VITALSIGNALS_ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED);
        intentFilter.addAction(UNFILTERED_VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED);
    }

    @Override
    public IntentFilter getIntentFilter() {
        // Builds the filter on demand if it is still null; once any constructor has run it is
        // already set.
        if (intentFilter == null) {
            setupIntentFilter();
        }

        return intentFilter;
    }


    @Override
    public void sendVitalSignalsReceived(IVitalSignals vitalSignals) {
        Intent intent = new Intent(VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED);
        intent.putExtra(VITALSIGNALS_EXTRA_VITALSIGNALS, vitalSignals);

        sendBroadcast(intent);
    }

    /**
     * Takes the concrete VitalSignals type, unlike the other two senders, and logs the payload
     * before sending.
     */
    @Override
    public void sendVitalSignalsForDisplayReceived(VitalSignals vitalSignals) {
        Log.d(TAG, "sendVitalSignalsForDisplay: " + vitalSignals);
        Intent intent = new Intent(VITALSIGNALS_ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED);
        intent.putExtra(VITALSIGNALS_EXTRA_VITALSIGNALS, vitalSignals);

        sendBroadcast(intent);
    }

    @Override
    public void sendUnfilteredVitalSignalsReceived(IVitalSignals vitalSignals) {
        Intent intent = new Intent(UNFILTERED_VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED);
        intent.putExtra(VITALSIGNALS_EXTRA_VITALSIGNALS, vitalSignals);

        sendBroadcast(intent);
    }

    /**
     * LocalBroadcastManager delivers only within this app's process, to receivers registered with
     * a matching filter.
     */
    private void sendBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }
}
