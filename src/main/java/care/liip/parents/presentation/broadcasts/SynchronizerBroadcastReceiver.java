/*
 * Receives the two synchronizer broadcasts sent in-process and passes the DeviceInfo or the Status
 * list to the OnSynchronizerEventListener given at construction. Registration uses the sender's
 * filter and is tracked by a flag, so register and unregister are idempotent.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.listeners.OnSynchronizerEventListener;

import java.util.List;

public class SynchronizerBroadcastReceiver extends BroadcastReceiver implements IBroadcastReceiver
{
    private Context context;
    private ISynchronizerBroadcastSender broadcastSender;
    private OnSynchronizerEventListener onSynchronizerEventListener;
    private boolean registered = false;

    public SynchronizerBroadcastReceiver(Context context, ISynchronizerBroadcastSender broadcastSender, OnSynchronizerEventListener onSynchronizerEventListener)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
        this.onSynchronizerEventListener = onSynchronizerEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Dispatch is by action, and any other action is ignored. The listener is called without a
        // null check, so it must be set. An absent extra is passed on as null.
        switch ( intent.getAction() )
        {
            case ISynchronizerBroadcastSender.ACTION_DEVICE_INFO:
                DeviceInfo info = (DeviceInfo) intent.getSerializableExtra(ISynchronizerBroadcastSender.EXTRA_DEVICE_INFO);
                onSynchronizerEventListener.onDeviceInfoSynchronized(info);
                break;
            case ISynchronizerBroadcastSender.ACTION_STATUS_LIST:
                // Holds the Serializable list that SynchronizerBroadcastSender stored, cast back
                // here to List<Status>.
                List<Status> statusList = (List<Status>) intent.getSerializableExtra(ISynchronizerBroadcastSender.EXTRA_STATUS_LIST);
                onSynchronizerEventListener.onStatusListSynchronized(statusList);
                break;
        }
    }

    @Override
    public void register()
    {
        // Repeated calls register the receiver with LocalBroadcastManager only once.
        if ( !isRegistered() )
        {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, broadcastSender.getIntentFilter());
            registered = true;
        }
    }

    @Override
    public void unregister()
    {
        if ( isRegistered() )
        {
            // Clearing the flag lets a later register call add the receiver again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public boolean isRegistered()
    {
        return registered;
    }
}
