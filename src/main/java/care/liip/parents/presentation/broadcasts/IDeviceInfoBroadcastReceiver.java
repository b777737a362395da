package care.liip.parents.presentation.broadcasts;

import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;

/**
 * defines the behavior of a device info broadcast receiver
 */

public interface IDeviceInfoBroadcastReceiver
{
    /**
     * The listener can be swapped after construction through setListener. Register and unregister
     * calls are meant to be paired.
     */
    public void register();
    public void unregister();
    public void setListener(OnDeviceInfoEventListener listener);
    public boolean isRegistered();
}
