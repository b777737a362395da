/*
 * Delivers vital-signal broadcasts from the in-process LocalBroadcastManager to one listener,
 * choosing the callback by the intent's action. It registers with the filter taken from the paired
 * sender, so it hears exactly the actions that sender declares. A flag makes repeated register or
 * unregister calls do nothing. The listener can be given at construction or later through
 * setListener. Broadcasts that arrive while no listener is set are dropped.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener;

public class VitalSignalsBroadcastReceiver extends BroadcastReceiver implements IVitalSignalsBroadcastReceiver {
    private static final String TAG = VitalSignalsBroadcastReceiver.class.getSimpleName();

    /**
     * Used only to obtain the IntentFilter at registration time, which keeps this receiver's
     * actions in step with the sender's.
     */
    private IVitalSignalsBroadcastSender broadcastSender;
    private Context context;
    private OnVitalSignalsEventListener onVitalSignalsEventListener;
    /**
     * Mirrors whether this instance is currently registered with LocalBroadcastManager; set and
     * cleared only by register and unregister.
     */
    private boolean registered = false;

    /**
     * Built without a listener: until setListener is called, onReceive ignores every broadcast.
     */
    public VitalSignalsBroadcastReceiver(Context context, IVitalSignalsBroadcastSender broadcastSender) {
        this.context = context;
        this.broadcastSender = broadcastSender;
    }

    public VitalSignalsBroadcastReceiver(Context context, IVitalSignalsBroadcastSender broadcastSender, OnVitalSignalsEventListener onVitalSignalsEventListener) {
        this.context = context;
        this.broadcastSender = broadcastSender;
        this.onVitalSignalsEventListener = onVitalSignalsEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the event is discarded, not queued, so anything sent before setListener
        // is lost.
        if (onVitalSignalsEventListener == null) {
            return;
        }

        // All three actions carry their payload under the same extra key, so only the action tells
        // them apart; an intent without the extra produces no callback.
        switch (intent.getAction()) {
            case VitalSignalsBroadcastSender.VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED:
                IVitalSignals vitalSignals = (IVitalSignals) intent.getSerializableExtra(VitalSignalsBroadcastSender.VITALSIGNALS_EXTRA_VITALSIGNALS);

                if (vitalSignals != null) {
                    onVitalSignalsEventListener.onVitalSignalsReceived(vitalSignals);
                }

                break;

            // Unlike the other two cases, this one logs the payload (possibly null) before
            // dispatching.
            case VitalSignalsBroadcastSender.VITALSIGNALS_ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED:
                IVitalSignals vitalSignalsForDisplay = (IVitalSignals) intent.getSerializableExtra(VitalSignalsBroadcastSender.VITALSIGNALS_EXTRA_VITALSIGNALS);
                Log.d(TAG, "vitalsignalForDisplayReceived: " + vitalSignalsForDisplay);

                if (vitalSignalsForDisplay != null) {
                    onVitalSignalsEventListener.onVitalSignalsForDisplayReceived(vitalSignalsForDisplay);
                }

                break;

            case VitalSignalsBroadcastSender.UNFILTERED_VITALSIGNALS_ACTION_VITALSIGNALS_RECEIVED:
                IVitalSignals unfilteredVitalSignals = (IVitalSignals) intent.getSerializableExtra(VitalSignalsBroadcastSender.VITALSIGNALS_EXTRA_VITALSIGNALS);

                if(unfilteredVitalSignals != null) {
                    onVitalSignalsEventListener.onUnfilteredVitalSignalsReceived(unfilteredVitalSignals);
                }

                break;
        }
    }

    @Override
    public void register() {
        // The flag stops a second call from registering the same receiver again.
        if (!isRegistered()) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, broadcastSender.getIntentFilter());
            registered = true;
        }
    }

    @Override
    public void unregister() {
        // Unregistering only when the flag is set keeps a call without a prior register from
        // reaching LocalBroadcastManager.
        if (isRegistered()) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    /**
     * Replaces the current listener at any time; passing null makes later broadcasts be ignored.
     */
    @Override
    public void setListener(OnVitalSignalsEventListener onVitalSignalsEventListener) {
        this.onVitalSignalsEventListener = onVitalSignalsEventListener;
    }
}
