/*
 * Broadcasts local and remote Status changes in-process through LocalBroadcastManager, with the
 * Status under EXTRA_STATUS. StatusBroadcastReceiver registers with getIntentFilter to receive
 * them.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.Status;

/**
 * implementation of a status broadcast sender
 */

public class StatusBroadcastSender implements IStatusBroadcastSender
{
    /**
     * Static, so all instances share one filter, and each constructor rebuilds it with both status
     * actions.
     */
    private static IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    public StatusBroadcastSender(Context context)
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        setupIntentFilter();
    }

    private void setupIntentFilter()
    {
        intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_STATUS_CHANGE);
        intentFilter.addAction(ACTION_REMOTE_STATUS_CHANGE);
    }

    public IntentFilter getIntentFilter()
    {
        // Rebuilds the filter when the field is unset, so callers get a non-null filter listing
        // both actions.
        if ( intentFilter == null)
        {
            setupIntentFilter();
        }

        return intentFilter;
    }

    public void onStatusChange(Status status)
    {
        Intent intent = new Intent(ACTION_STATUS_CHANGE);
        // The receiver reads this back with getSerializableExtra and casts it to Status.
        intent.putExtra(EXTRA_STATUS, status);

        sendBroadcast(intent);
    }

    @Override
    public void onRemoteStatusChange(Status status)
    {
        Intent intent = new Intent(ACTION_REMOTE_STATUS_CHANGE);
        intent.putExtra(EXTRA_STATUS, status);

        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent)
    {
        localBroadcastManager.sendBroadcast(intent);
    }
}
