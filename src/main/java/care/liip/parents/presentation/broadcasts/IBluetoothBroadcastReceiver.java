/*
 * Contract for a Bluetooth-event receiver that can be registered, unregistered and checked, and
 * that reports to a settable OnBluetoothEventListener.
 */
package care.liip.parents.presentation.broadcasts;

import care.liip.parents.presentation.listeners.OnBluetoothEventListener;

/**
 * Defines the behaviour of an IBluetoothBroadcastReceiver.
 */

public interface IBluetoothBroadcastReceiver {
    public void register();
    public void unregister();
    public void setListener(OnBluetoothEventListener listener);
    public boolean isRegistered();
}
