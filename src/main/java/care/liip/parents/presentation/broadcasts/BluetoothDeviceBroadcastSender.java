package care.liip.parents.presentation.broadcasts;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import care.liip.parents.presentation.base.DeviceBond;

/**
 * Declares the bluetooth device broadcasts a BluetoothDeviceBroadcastReceiver listens to: the
 * system's pairing request and bond state changes, and the pairing key entered by the user.
 */

public class BluetoothDeviceBroadcastSender
{
    private static IntentFilter intentFilter;

    public BluetoothDeviceBroadcastSender(Context context)
    {
        setupIntentFilter();
    }

    private void setupIntentFilter()
    {
        intentFilter = new IntentFilter();

        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(DeviceBond.ACTION_USER_ENTER_PAIRING_KEY);
        // The pairing request is an ordered broadcast: a high priority lets the receiver abort it
        // before the system pairing dialog gets it.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
    }

    public IntentFilter getIntentFilter()
    {
        if ( intentFilter == null )
        {
            setupIntentFilter();
        }

        return intentFilter;
    }
}
