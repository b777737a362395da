/*
 * Listens for the two status actions published through LocalBroadcastManager and hands each
 * decoded Status to an OnStatusEventListener. The filter comes from the supplied
 * IStatusBroadcastSender. register and unregister track a flag, so repeated calls do nothing. The
 * listener can be given at construction or later through setListener.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.listeners.OnStatusEventListener;

/**
 * implementation of a status receiver. It receives broadcasts from the StatusBroadcastSender and
 * sends them to a OnStatusEventListener.
 */

public class StatusBroadcastReceiver extends BroadcastReceiver implements IStatusBroadcastReceiver
{
    private Context context;
    private IStatusBroadcastSender broadcastSender;
    private OnStatusEventListener onStatusEventListener;
    private boolean registered = false;

    public StatusBroadcastReceiver(Context context, IStatusBroadcastSender broadcastSender, OnStatusEventListener onStatusEventListener)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
        this.onStatusEventListener = onStatusEventListener;
    }

    /**
     * Leaves the listener null, so broadcasts that arrive before setListener is called are
     * dropped, not queued.
     */
    public StatusBroadcastReceiver(Context context, IStatusBroadcastSender broadcastSender)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ( onStatusEventListener != null )
        {
            // The action alone decides whether onStatusChange or onRemoteStatusChange gets the
            // Status; any other action is ignored.
            switch (intent.getAction())
            {
                case IStatusBroadcastSender.ACTION_STATUS_CHANGE:
                    Status status = (Status) intent.getSerializableExtra(IStatusBroadcastSender.EXTRA_STATUS);
                    // A missing extra skips the callback, so the listener is not called with null.
                    if (status != null)
                    {
                        onStatusEventListener.onStatusChange(status);
                    }
                    break;
                case IStatusBroadcastSender.ACTION_REMOTE_STATUS_CHANGE:
                    Status remoteStatus = (Status) intent.getSerializableExtra(IStatusBroadcastSender.EXTRA_STATUS);
                    if (remoteStatus != null)
                    {
                        onStatusEventListener.onRemoteStatusChange(remoteStatus);
                    }
                    break;
            }
        }
    }

    /**
     * A second call sees the flag and returns, so the receiver is registered once.
     */
    public void register()
    {
        if ( !isRegistered() )
        {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, broadcastSender.getIntentFilter());
            registered = true;
        }
    }

    /**
     * Unregistering a receiver that was never registered is a no-op, guarded by the same flag.
     */
    public void unregister()
    {
        if ( isRegistered() )
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public boolean isRegistered()
    {
        return registered;
    }

    @Override
    public void setListener(OnStatusEventListener listener)
    {
        this.onStatusEventListener = listener;
    }
}
