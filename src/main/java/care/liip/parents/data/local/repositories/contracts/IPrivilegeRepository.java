/*
 * Declares storage of privileges per user: saving a list against a user, deleting by user id and
 * listing by user id.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.User;

import java.util.List;

public interface IPrivilegeRepository {

    void save(List<Privilege> privileges, User userEntity);
    void deleteByUserId(Long userId);

    List<Privilege> findByUserId(Long userId);

}
