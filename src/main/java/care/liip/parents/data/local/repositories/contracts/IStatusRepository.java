/*
 * Declares local storage of baby status records. It covers reading the latest status, single and
 * list saves that return persisted wrappers, bounded batches for synchronising, a list filtered by
 * evolution, pruning before a date, and reading the last synchronised date.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Status;

import java.util.Date;
import java.util.List;

public interface IStatusRepository {
    Status getLastStatus(Baby baby);

    PersistedEntity<Status> save(Status status);
    List<PersistedEntity<Status>>saveList(List<Status> statuses);
    List<Status> getStatusForSynchronize(Long babyId, Integer limit);
    List<Status> getStatusListWithEvolutionAggravateAndImprove(Long babyId);

    void removeHistoric(Long babyId, Date limitDate);
    Date getLastSynchronizedDate(Baby baby);
}
