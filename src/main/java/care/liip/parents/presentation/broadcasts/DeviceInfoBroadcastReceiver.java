/*
 * Receives the local broadcasts a DeviceInfoBroadcastSender emits about device info, power, buffer
 * mode and the connection lifecycle, and calls the matching method on an
 * OnDeviceInfoEventListener. The listener comes with the constructor or later through setListener,
 * and broadcasts are dropped until one is present. The sender only supplies the intent filter at
 * register time, and delivery goes through LocalBroadcastManager. The registered flag keeps
 * register and unregister from being applied twice.
 */
package care.liip.parents.presentation.broadcasts;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;

/**
 * implementation of a device info receiver. It receives broadcasts from the
 * DeviceInfoBroadcastSender and sends them to a OnDeviceInfoEventListener.
 */

public class DeviceInfoBroadcastReceiver extends BroadcastReceiver implements IDeviceInfoBroadcastReceiver
{
    private Context context;
    private IDeviceInfoBroadcastSender broadcastSender;
    private OnDeviceInfoEventListener onDeviceInfoEventListener;
    private boolean registered = false;

    public DeviceInfoBroadcastReceiver(Context context, IDeviceInfoBroadcastSender broadcastSender, OnDeviceInfoEventListener onDeviceInfoEventListener)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
        this.onDeviceInfoEventListener = onDeviceInfoEventListener;
    }

    /**
     * This constructor leaves the listener null, so setListener must follow before any event is
     * delivered.
     */
    public DeviceInfoBroadcastReceiver(Context context, IDeviceInfoBroadcastSender broadcastSender)
    {
        this.context = context;
        this.broadcastSender = broadcastSender;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ( onDeviceInfoEventListener != null )
        {
            switch (intent.getAction())
            {
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_CHANGE_INFO:
                    // The info comes back as a Serializable extra cast to DeviceInfo; a missing
                    // extra is skipped, not passed on as null.
                    DeviceInfo deviceInfo = (DeviceInfo) intent.getSerializableExtra(IDeviceInfoBroadcastSender.EXTRA_DEVICE_INFO);
                    if (deviceInfo != null)
                    {
                        onDeviceInfoEventListener.onDeviceInfoChanged(deviceInfo);
                    }
                    break;
                case IDeviceInfoBroadcastSender.ACTION_REMOTE_DEVICE_CHANGE_INFO:
                    // Remote info uses the same EXTRA_DEVICE_INFO key as local info, so only the
                    // action tells the two apart and the sender must pick the right one.
                    DeviceInfo remoteDeviceInfo = (DeviceInfo) intent.getSerializableExtra(IDeviceInfoBroadcastSender.EXTRA_DEVICE_INFO);
                    if (remoteDeviceInfo != null)
                    {
                        onDeviceInfoEventListener.onRemoteDeviceInfoChanged(remoteDeviceInfo);
                    }
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_POWER_OFF:
                    onDeviceInfoEventListener.onDevicePowerOff();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_MODE_BUFFER_START:
                    onDeviceInfoEventListener.onDeviceModeBufferStart();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_MODE_BUFFER_END:
                    onDeviceInfoEventListener.onDeviceModeBufferEnd();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_CONNECTING:
                    onDeviceInfoEventListener.onDeviceConnecting();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_CONNECTED:
                    // Unlike the info cases, the device is passed on even when the extra is
                    // missing, so onDeviceConnected can receive null.
                    BluetoothDevice device = intent.getParcelableExtra(IDeviceInfoBroadcastSender.EXTRA_BLUETOOTH_DEVICE);
                    onDeviceInfoEventListener.onDeviceConnected(device);
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_DISCONNECTED:
                    onDeviceInfoEventListener.onDeviceDisconnected();
                    break;
                // Each of the three disconnect actions maps to its own listener method, and none
                // is inferred from another.
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_DISCONNECTED_WITH_BUFFER:
                    onDeviceInfoEventListener.onDeviceDisconnectedWithBuffer();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_DISCONNECTED_LONG_TIME:
                    onDeviceInfoEventListener.onDeviceDisconnectedLongTime();
                    break;
                case IDeviceInfoBroadcastSender.ACTION_DEVICE_CONNECTION_FAILED:
                    onDeviceInfoEventListener.onDeviceConnectionFailed();
                    break;
            }
        }
    }

    @Override
    public void register()
    {
        if ( !isRegistered() )
        {
            // The filter is read from the sender at this moment and registered with the
            // LocalBroadcastManager for this context.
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
    public void setListener(OnDeviceInfoEventListener listener)
    {
        // A replaced listener takes effect from the next broadcast, and passing null silences the
        // receiver while it stays registered.
        this.onDeviceInfoEventListener = listener;
    }
}
