/*
 * Declares local storage of remote log entries: saving one or many, pruning against a limit date,
 * and fetching a bounded batch per baby for synchronising.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.User;

import java.util.Date;
import java.util.List;

public interface IRemoteLogRepository {
    RemoteLog save(RemoteLog remoteLog);
    List<RemoteLog> saveList(List<RemoteLog> remoteLogs);
    void removeHistoric(User parentEntity, Date limitDate);
    List<RemoteLog> getRemoteLogForSynchronize(Long babyId, Integer limit);
}
