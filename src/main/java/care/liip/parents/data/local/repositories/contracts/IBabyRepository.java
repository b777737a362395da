/*
 * Declares local lookup of a baby by local id, remote id or user id, and saving.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Baby;

public interface IBabyRepository {
    Baby find(Long id);

    Baby findByRemoteId(Long id);

    Baby findByUserId(Long userId);

    Baby save(Baby baby);
}
