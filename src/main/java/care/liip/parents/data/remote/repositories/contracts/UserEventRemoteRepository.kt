/*
 * Declares saving a user event with optional string parameters, which default to none, and reports
 * back through a listener with a nullable Error.
 */
package care.liip.parents.data.remote.repositories.contracts

import care.liip.parents.domain.entities.UserEvent

interface UserEventRemoteRepository {
    fun save(userEvent: UserEvent,
                 params: Map<String, String>? = null,
                 listener: ((userEvent: UserEvent, error: Error?) -> Unit))
}
