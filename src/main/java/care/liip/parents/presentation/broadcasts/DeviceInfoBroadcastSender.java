/*
 * Turns device events into local broadcasts, one action each. Device info and remote device info
 * carry a DeviceInfo, a connection carries the BluetoothDevice, and the other eight events carry
 * nothing. It takes its LocalBroadcastManager from the context it is built with. Its intent filter
 * lists all eleven actions, and DeviceInfoBroadcastReceiver registers with that filter.
 */
package care.liip.parents.presentation.broadcasts;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.DeviceInfo;

/**
 * implementation of a device info broadcast sender
 */

public class DeviceInfoBroadcastSender implements IDeviceInfoBroadcastSender
{
    /**
     * The filter is static, so all instances share one, and each new instance replaces it with a
     * freshly built one holding the same actions.
     */
    private static IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    public DeviceInfoBroadcastSender(Context context)
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        setupIntentFilter();
    }

    private void setupIntentFilter()
    {
        // An action sent below but missing here never reaches the receiver, because
        // LocalBroadcastManager matches each intent against this filter.
        intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_DEVICE_CHANGE_INFO);
        intentFilter.addAction(ACTION_REMOTE_DEVICE_CHANGE_INFO);
        intentFilter.addAction(ACTION_DEVICE_POWER_OFF);
        intentFilter.addAction(ACTION_DEVICE_MODE_BUFFER_START);
        intentFilter.addAction(ACTION_DEVICE_MODE_BUFFER_END);
        intentFilter.addAction(ACTION_DEVICE_CONNECTING);
        intentFilter.addAction(ACTION_DEVICE_CONNECTED);
        intentFilter.addAction(ACTION_DEVICE_DISCONNECTED);
        intentFilter.addAction(ACTION_DEVICE_DISCONNECTED_WITH_BUFFER);
        intentFilter.addAction(ACTION_DEVICE_DISCONNECTED_LONG_TIME);
        intentFilter.addAction(ACTION_DEVICE_CONNECTION_FAILED);
    }

    public IntentFilter getIntentFilter()
    {
        if ( intentFilter == null )
        {
            setupIntentFilter();
        }

        return intentFilter;
    }

    @Override
    public void onDeviceInfoChange(DeviceInfo deviceInfo)
    {
        Intent intent = new Intent(ACTION_DEVICE_CHANGE_INFO);
        // The receiver drops this broadcast when the extra is null, so sending a null deviceInfo
        // never reaches the listener.
        intent.putExtra(EXTRA_DEVICE_INFO, deviceInfo);

        sendBroadcast(intent);
    }

    @Override
    public void onRemoteDeviceInfoChange(DeviceInfo deviceInfo)
    {
        Intent intent = new Intent(ACTION_REMOTE_DEVICE_CHANGE_INFO);
        intent.putExtra(EXTRA_DEVICE_INFO, deviceInfo);

        sendBroadcast(intent);
    }

    @Override
    public void onDevicePowerOff()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_POWER_OFF));
    }

    @Override
    public void onDeviceModeBufferStart()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_MODE_BUFFER_START));
    }

    @Override
    public void onDeviceModeBufferEnd()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_MODE_BUFFER_END));
    }

    @Override
    public void onDeviceConnecting()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_CONNECTING));
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice)
    {
        Intent intent = new Intent(ACTION_DEVICE_CONNECTED);
        // The device travels as a Parcelable extra under EXTRA_BLUETOOTH_DEVICE, the key the
        // receiver reads it back from.
        intent.putExtra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);

        sendBroadcast(intent);
    }

    @Override
    public void onDeviceDisconnected()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_DISCONNECTED));
    }

    @Override
    public void onDeviceDisconnectedWithBuffer()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_DISCONNECTED_WITH_BUFFER));
    }

    @Override
    public void onDeviceDisconnectedLongTime()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_DISCONNECTED_LONG_TIME));
    }

    @Override
    public void onDeviceConnectionFailed()
    {
        sendBroadcast(new Intent(ACTION_DEVICE_CONNECTION_FAILED));
    }

    private void sendBroadcast(Intent intent)
    {
        // LocalBroadcastManager.sendBroadcast queues the intent and delivers it later on the main
        // thread, so listeners run after this call returns.
        localBroadcastManager.sendBroadcast(intent);
    }
}
