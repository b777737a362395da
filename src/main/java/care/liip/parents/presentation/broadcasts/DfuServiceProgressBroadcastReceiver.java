/*
 * Delivers firmware update progress, completion and errors from local broadcasts to the listener
 * handed to its constructor. The intent filter comes from the IDfuServiceProgressBroadcastSender
 * at register time. The registered flag keeps the LocalBroadcastManager registration single.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.presentation.listeners.OnDfuServiceProgressEventListener;

/**
 * Receives the broadcasts of a DfuServiceProgressSender and sends them to an
 * OnDfuServiceProgressEventListener. The listener is fixed at construction.
 */

public class DfuServiceProgressBroadcastReceiver extends BroadcastReceiver
{
    private Context context;
    private IDfuServiceProgressBroadcastSender broadcastSender;
    /**
     * Set only in the constructor and called without a null check in onReceive, so a non-null
     * listener is a precondition.
     */
    private OnDfuServiceProgressEventListener onDfuServiceProgressEventListener;
    private boolean registered = false;

    public DfuServiceProgressBroadcastReceiver(Context context, IDfuServiceProgressBroadcastSender broadcastSender, OnDfuServiceProgressEventListener onDfuServiceProgressEventListener)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
        this.onDfuServiceProgressEventListener = onDfuServiceProgressEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (intent.getAction())
        {
            case IDfuServiceProgressBroadcastSender.ACTION_DFU_PROGRESS_CHANGED:
                // A missing progress, part or total extra reads as 0; progress 40 in part 1 of 2
                // reaches the listener as (40, 1, 2).
                onDfuServiceProgressEventListener.onDfuProgressChanged(
                        intent.getIntExtra(IDfuServiceProgressBroadcastSender.EXTRA_DFU_PROGRESS, 0),
                        intent.getIntExtra(IDfuServiceProgressBroadcastSender.EXTRA_DFU_CURRENT_PART, 0),
                        intent.getIntExtra(IDfuServiceProgressBroadcastSender.EXTRA_DFU_PARTS_TOTAL, 0));
                break;
            case IDfuServiceProgressBroadcastSender.ACTION_DFU_COMPLETE:
                onDfuServiceProgressEventListener.onDfuCompleted();
                break;
            case IDfuServiceProgressBroadcastSender.ACTION_DFU_ERROR:
                // The error text is a string extra and arrives as null when the sender leaves it
                // out.
                onDfuServiceProgressEventListener.onDfuError(intent.getStringExtra(IDfuServiceProgressBroadcastSender.EXTRA_DFU_ERROR));
                break;
        }
    }

    public void register()
    {
        if ( !isRegistered() )
        {
            // A repeated register is skipped. Until unregister runs, the manager keeps a reference
            // to this receiver and keeps delivering to it.
            LocalBroadcastManager.getInstance(context).registerReceiver(this, broadcastSender.getIntentFilter());
            registered = true;
        }
    }

    public void unregister()
    {
        if ( isRegistered() )
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    public boolean isRegistered()
    {
        return registered;
    }
}
