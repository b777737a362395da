/*
 * Contract for moving status records between the remote service and the local store in both
 * directions, each result delivered as a list of PersistedEntity wrappers through an
 * OnActionComplete callback.
 */
package care.liip.parents.domain.core.synchronize;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.entities.Status;

import java.util.List;

public interface IStatusSynchronizer {

    void synchronizeLocalFromRemote(
        Boolean clearOldLocalStatuses, OnActionComplete<List<PersistedEntity<Status>>> onSynchronizeStatusListComplete
    );

    void synchronizeRemoteFromLocal(
        OnActionComplete<List<PersistedEntity<Status>>> onSynchronizedRemoteStatusListComplete
    );

}
