/*
 * Turns local broadcasts about scanning, a disabled adapter, a found DFU device and missing
 * permissions into calls on one listener. The IBluetoothBroadcastSender supplies the intent
 * filter, so this receiver gets the actions that sender declares. register and unregister pair
 * with LocalBroadcastManager, and the registered flag makes repeated calls harmless. The listener
 * can be set or replaced at any time and may be null.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.presentation.listeners.OnBluetoothEventListener;

/**
 * implementation of a bluetooth receiver. It receives broadcasts from the BluetoothBroadcastSender
 * and sends them to a OnBluetoothEventListener.
 */

public class BluetoothBroadcastReceiver extends BroadcastReceiver implements IBluetoothBroadcastReceiver
{
    private Context context;
    private IBluetoothBroadcastSender broadcastSender;
    private OnBluetoothEventListener onBluetoothEventListener;
    private boolean registered = false;

    public BluetoothBroadcastReceiver(Context context, IBluetoothBroadcastSender broadcastSender)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // With no listener set the broadcast is dropped, not queued, so events sent before
        // setListener are lost.
        if ( onBluetoothEventListener != null )
        {
            switch (intent.getAction())
            {
                case IBluetoothBroadcastSender.ACTION_BLUETOOTH_SCAN:
                    onBluetoothEventListener.onBluetoothScanStart();
                    break;
                case IBluetoothBroadcastSender.ACTION_BLUETOOTH_DISABLED:
                    onBluetoothEventListener.onBluetoothDisabled();
                    break;
                case IBluetoothBroadcastSender.ACTION_BLUETOOTH_DFU_FOUND:
                    // The DFU address travels as a string extra; if the extra is missing, the
                    // listener receives null.
                    onBluetoothEventListener.onBluetoothDFUFound(intent.getStringExtra(IBluetoothBroadcastSender.EXTRA_DFU_ADDRESS));
                    break;
                case IBluetoothBroadcastSender.ACTION_BLUETOOTH_PERMISSIONS:
                    onBluetoothEventListener.onBluetoothPermissions();
                    break;
                case IBluetoothBroadcastSender.ACTION_BLUETOOTH_SCAN_PERMISSIONS:
                    onBluetoothEventListener.onBluetoothScanPermissions();
                    break;
            }
        }
    }

    @Override
    public void register()
    {
        // A second register while registered is skipped, and unregister likewise does nothing when
        // not registered, so paired lifecycle steps can call them without tracking state
        // elsewhere.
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
    public void setListener(OnBluetoothEventListener listener)
    {
        this.onBluetoothEventListener = listener;
    }
}
