/*
 * Forwards system bluetooth pairing requests, bond state changes and a user-entered pairing key to
 * a listener given at construction. Its filter comes from a BluetoothDeviceBroadcastSender. It
 * registers through the context, so broadcasts from outside the process reach it. The registered
 * flag keeps register and unregister in step.
 */
package care.liip.parents.presentation.broadcasts;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import care.liip.parents.presentation.base.DeviceBond;
import care.liip.parents.presentation.listeners.OnBluetoothDeviceEventListener;

/**
 * Receives the system's pairing and bond broadcasts (and the user's pairing key) and sends them to
 * a OnBluetoothDeviceEventListener. They come from the system, so it registers with the context,
 * not with LocalBroadcastManager.
 */

public class BluetoothDeviceBroadcastReceiver extends BroadcastReceiver
{
    private Context context;
    private OnBluetoothDeviceEventListener onBluetoothDeviceEventListener;
    private BluetoothDeviceBroadcastSender broadcastSender;
    private boolean registered = false;

    public BluetoothDeviceBroadcastReceiver(Context context, OnBluetoothDeviceEventListener onBluetoothDeviceEventListener, BluetoothDeviceBroadcastSender broadcastSender)
    {
        this.context = context;
        this.onBluetoothDeviceEventListener = onBluetoothDeviceEventListener;
        this.broadcastSender = broadcastSender;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every handled action reads the device from this one extra, read once before the switch;
        // if it is absent, the listener receives null.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        switch (intent.getAction())
        {
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                // A missing pairing variant reaches the listener as BluetoothDevice.ERROR instead
                // of a real variant.
                onBluetoothDeviceEventListener.onPairingRequest(device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR));
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // The new and previous bond states both fall back to BluetoothDevice.ERROR when
                // absent, so a listener can tell a missing extra from a real state.
                onBluetoothDeviceEventListener.onBondStateChanged(device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR),
                        intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR));
                break;
            case DeviceBond.ACTION_USER_ENTER_PAIRING_KEY:
                onBluetoothDeviceEventListener.onUserEnterPairingKey(device,
                        intent.getStringExtra(BluetoothDevice.EXTRA_PAIRING_KEY));
                break;
        }
    }

    public void register()
    {
        if ( !isRegistered() )
        {
            context.registerReceiver(this, broadcastSender.getIntentFilter());
            registered = true;
        }
    }

    public void unregister()
    {
        if ( isRegistered() )
        {
            // Context.unregisterReceiver throws for a receiver that is not registered, and the
            // flag check avoids that call.
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    public boolean isRegistered()
    {
        return registered;
    }
}
