/*
 * Declares access to the list of statuses, returned directly rather than through a listener.
 */
package care.liip.parents.presentation.interactors.contracts;

import care.liip.parents.domain.entities.Status;

import java.util.List;

public interface StatusListInteractor {
    List<Status> getStatusList();
}
