package care.liip.parents.presentation.broadcasts;

import care.liip.parents.presentation.listeners.OnStatusEventListener;

/**
 * defines the behavior of a status broadcast receiver
 */

public interface IStatusBroadcastReceiver
{
    /**
     * StatusBroadcastReceiver implements this. There, repeated register or unregister calls have
     * no effect.
     */
    public void register();
    public void unregister();
    public void setListener(OnStatusEventListener listener);
    public boolean isRegistered();
}
