package care.liip.parents.presentation.broadcasts;

import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener;

/**
 * defines the behavior of a vital signals broadcast receiver
 */

public interface IVitalSignalsBroadcastReceiver
{
    /**
     * The listener can be swapped after construction through setListener. Register and unregister
     * calls are meant to be paired.
     */
    public void register();
    public void unregister();
    public void setListener(OnVitalSignalsEventListener listener);
    public boolean isRegistered();
}
