/*
 * Minimal contract for a receiver whose registration can be switched on, off and checked.
 */
package care.liip.parents.presentation.broadcasts;

public interface IBroadcastReceiver
{
    public void register();
    public void unregister();
    public boolean isRegistered();
}
