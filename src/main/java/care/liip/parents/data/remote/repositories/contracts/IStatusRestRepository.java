/*
 * Contract for syncing a baby's Status records in both directions: saveList uploads a batch, and
 * getList fetches records since lastSyncDate, taking an extra withDeleted flag; both report
 * through OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Status;

import java.util.Date;
import java.util.List;

public interface IStatusRestRepository {

    public void saveList(Baby baby, List<Status> statusList, OnActionComplete<List<Status>> onActionComplete);

    public void getList(Baby baby, Date lastSyncDate, Boolean withDeleted, OnActionComplete<List<Status>> onGetListComplete);

}
