/*
 * Sends a synchronized DeviceInfo or Status list as an in-process broadcast through
 * LocalBroadcastManager, using the action and extra keys from ISynchronizerBroadcastSender.
 * Receivers register with getIntentFilter to receive both actions.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;

import java.io.Serializable;
import java.util.List;

/**
 * Provides methods to send broadcasts to registered receivers.
 */
public class SynchronizerBroadcastSender implements ISynchronizerBroadcastSender
{
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Unlike the status and firmware-update senders, this filter belongs to the instance and is
     * built once in the constructor.
     */
    private IntentFilter intentFilter;

    public SynchronizerBroadcastSender(Context context)
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        setupIntentFilter();
    }

    private void setupIntentFilter()
    {
        intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_DEVICE_INFO);
        intentFilter.addAction(ACTION_STATUS_LIST);
    }

    private void sendBroadcast(Intent intent)
    {
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public IntentFilter getIntentFilter()
    {
        // The constructor already builds the filter, so on a constructed sender this returns the
        // existing field.
        if ( intentFilter == null )
        {
            setupIntentFilter();
        }

        return intentFilter;
    }

    @Override
    public void onDeviceInfoSynchronized(DeviceInfo info)
    {
        Intent intent = new Intent(ACTION_DEVICE_INFO);
        intent.putExtra(EXTRA_DEVICE_INFO, info);

        sendBroadcast(intent);
    }

    @Override
    public void onStatusListSynchronized(List<Status> statusList)
    {
        Intent intent = new Intent(ACTION_STATUS_LIST);
        // The cast needs the runtime list to implement Serializable, as ArrayList does; otherwise
        // it throws ClassCastException before any broadcast is sent.
        intent.putExtra(EXTRA_STATUS_LIST, (Serializable) statusList);

        sendBroadcast(intent);
    }
}
