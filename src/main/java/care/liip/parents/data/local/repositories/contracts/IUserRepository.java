/*
 * Declares local user lookup by local id, remote id or email and password, and saving.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.User;

public interface IUserRepository {
    User find(Long id);

    User findByRemoteId(Long id);

    User findByEmailAndPasswordColumns(String email, String password);

    User save(User user);
}
