/*
 * Contract for recording a user event. Because params defaults to null, callers may leave it out.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.UserEvent

interface LogUserEvent {
    fun execute(userEvent: UserEvent, params:Map<String,String>?=null, listener:(userEvent: UserEvent, Error?) -> Unit)
}
