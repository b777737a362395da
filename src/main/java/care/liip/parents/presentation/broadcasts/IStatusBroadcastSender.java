/*
 * Declares the status-change actions, a shared Status extra key, and the methods that broadcast
 * local and remote status changes.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.IntentFilter;

import care.liip.parents.domain.entities.Status;

/**
 * defines a status broadcast sender
 */

public interface IStatusBroadcastSender {
    public static final String ACTION_STATUS_CHANGE = "care.liip.parents.presentation.broadcasts.status-action-status-change";
    /**
     * Both actions carry their Status under this one key, and StatusBroadcastReceiver tells them
     * apart by action.
     */
    public static final String EXTRA_STATUS = "care.liip.parents.presentation.broadcasts.status-extra-status";
    public static final String ACTION_REMOTE_STATUS_CHANGE = "care.liip.parents.presentation.broadcasts.status-action-remote-status-change";

    public IntentFilter getIntentFilter();

    public void onStatusChange(Status status);

    public void onRemoteStatusChange(Status status);
}
