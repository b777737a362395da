/*
 * Callback contract with two methods, each receiving a single Status object.
 */
package care.liip.parents.presentation.listeners;

import care.liip.parents.domain.entities.Status;

public interface OnStatusEventListener {

    void onStatusChange(Status status);

    void onRemoteStatusChange(Status status);
}
