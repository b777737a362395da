/*
 * Publishes bluetooth events as local broadcasts, one action per event, with the DFU device
 * address as the only extra. BluetoothBroadcastReceiver registers with the intent filter built
 * here. A new event therefore needs its action sent here and also added in setupIntentFilter.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * implementation of a bluetooth broadcast sender
 */

public class BluetoothBroadcastSender implements IBluetoothBroadcastSender
{
    /**
     * The filter is static, so every instance shares one, and each constructor call rebuilds it
     * with the same five actions.
     */
    private static IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    public BluetoothBroadcastSender(Context context, LocalBroadcastManager localBroadcastManager)
    {
        this.localBroadcastManager = localBroadcastManager;
        setupIntentFilter();
    }

    private void setupIntentFilter()
    {
        intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_BLUETOOTH_SCAN);
        intentFilter.addAction(ACTION_BLUETOOTH_DISABLED);
        intentFilter.addAction(ACTION_BLUETOOTH_DFU_FOUND);
        intentFilter.addAction(ACTION_BLUETOOTH_PERMISSIONS);
        intentFilter.addAction(ACTION_BLUETOOTH_SCAN_PERMISSIONS);
    }

    @Override
    public IntentFilter getIntentFilter()
    {
        if ( intentFilter == null )
        {
            setupIntentFilter();
        }

        return intentFilter;
    }

    @Override
    public void onBluetoothScan()
    {
        sendBroadcast(new Intent(ACTION_BLUETOOTH_SCAN));
    }

    @Override
    public void onBluetoothDisabled()
    {
        sendBroadcast(new Intent(ACTION_BLUETOOTH_DISABLED));
    }

    @Override
    public void onBluetoothScanPermissionsNeeded()
    {
        sendBroadcast(new Intent(ACTION_BLUETOOTH_SCAN_PERMISSIONS));
    }

    @Override
    public void onBluetoothPermissionsNeeded()
    {
        sendBroadcast(new Intent(ACTION_BLUETOOTH_PERMISSIONS));
    }

    @Override
    public void onDFUDeviceFound(String address)
    {
        Intent intent = new Intent(ACTION_BLUETOOTH_DFU_FOUND);
        intent.putExtra(EXTRA_DFU_ADDRESS, address);

        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent)
    {
        // Delivery goes through the injected LocalBroadcastManager, so only receivers registered
        // with that manager in this process see these events.
        localBroadcastManager.sendBroadcast(intent);
    }
}
