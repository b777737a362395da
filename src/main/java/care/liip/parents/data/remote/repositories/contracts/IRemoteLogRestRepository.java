/*
 * Contract for uploading a batch of RemoteLog entries on behalf of a User, with the resulting list
 * reported back through OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.User;

import java.util.List;

public interface IRemoteLogRestRepository {

    public void saveList(User user, List<RemoteLog> remoteLogList, OnActionComplete<List<RemoteLog>> onActionComplete);
}
