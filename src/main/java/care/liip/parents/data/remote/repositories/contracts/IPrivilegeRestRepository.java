/*
 * Contract for fetching the Privilege list that belongs to a User, delivered asynchronously
 * through OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.User;

import java.util.List;

public interface IPrivilegeRestRepository {

    void getList(User user, OnActionComplete<List<Privilege>> onGetListComplete);

}
