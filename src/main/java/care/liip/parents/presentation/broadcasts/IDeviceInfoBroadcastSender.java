/*
 * Declares the actions and extra keys for device-information broadcasts. They cover local and
 * remote info changes, power-off, buffer mode start and end, and the connection lifecycle from
 * connecting through several kinds of disconnect and failure. Each on-method pairs with one action
 * constant, and receivers register with getIntentFilter.
 */
package care.liip.parents.presentation.broadcasts;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import care.liip.parents.domain.entities.DeviceInfo;

/**
 * defines a device info broadcast sender
 */

public interface IDeviceInfoBroadcastSender
{
    /**
     * Local and remote info changes use distinct actions, so a receiver tells them apart by action
     * alone.
     */
    public static final String ACTION_DEVICE_CHANGE_INFO = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-change-info";
    public static final String ACTION_REMOTE_DEVICE_CHANGE_INFO = "care.liip.parents.presentation.broadcasts.remote-deviceinfo-action-device-change-info";

    public static final String ACTION_DEVICE_POWER_OFF = "care.liip.parents.presentation.broadcasts.deviceinfo-action-power-off";

    public static final String ACTION_DEVICE_MODE_BUFFER_START = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-mode-buffer-start";
    public static final String ACTION_DEVICE_MODE_BUFFER_END = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-mode-buffer-end";

    public static final String ACTION_DEVICE_CONNECTING = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-connecting";
    public static final String ACTION_DEVICE_CONNECTED = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-connected";
    public static final String ACTION_DEVICE_DISCONNECTED = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-disconnected";
    /**
     * Each disconnect variant is its own action, so a filter must list every variant a receiver
     * wants.
     */
    public static final String ACTION_DEVICE_DISCONNECTED_WITH_BUFFER = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-disconnected-with-buffer";
    public static final String ACTION_DEVICE_DISCONNECTED_LONG_TIME = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-disconnected-long-time";
    public static final String ACTION_DEVICE_CONNECTION_FAILED = "care.liip.parents.presentation.broadcasts.deviceinfo-action-device-connection-failed";

    /**
     * Extra keys for the two payload types in this contract: a DeviceInfo and a BluetoothDevice,
     * the latter being the only parameter of onDeviceConnected.
     */
    public static final String EXTRA_DEVICE_INFO = "care.liip.parents.presentation.broadcasts.deviceinfo-extra-device-info";
    public static final String EXTRA_BLUETOOTH_DEVICE = "care.liip.parents.presentation.broadcasts.deviceinfo-extra-bluetooth-device";

    public IntentFilter getIntentFilter();

    public void onDeviceInfoChange(DeviceInfo deviceInfo);
    public void onRemoteDeviceInfoChange(DeviceInfo deviceInfo);

    public void onDevicePowerOff();

    public void onDeviceModeBufferStart();
    public void onDeviceModeBufferEnd();

    public void onDeviceConnecting();
    /**
     * The only connection method with an argument; the other connection methods take none.
     */
    public void onDeviceConnected(BluetoothDevice bluetoothDevice);
    public void onDeviceDisconnected();
    public void onDeviceDisconnectedWithBuffer();
    public void onDeviceDisconnectedLongTime();
    public void onDeviceConnectionFailed();
}
