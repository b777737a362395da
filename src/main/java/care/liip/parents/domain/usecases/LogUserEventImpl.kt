/*
 * Sends a user event and its parameters to the remote repository, first adding terminal details
 * for the two disconnection events, and forwards the repository's result and error to the
 * listener.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.remote.repositories.contracts.UserEventRemoteRepository
import care.liip.parents.domain.ITerminalProvider
import care.liip.parents.domain.entities.UserEvent
import care.liip.parents.domain.usecases.contracts.LogUserEvent
import care.liip.parents.presentation.log

class LogUserEventImpl(private val userEventRemoteRepository: UserEventRemoteRepository,
                       private val terminalProvider: ITerminalProvider): LogUserEvent {

    override fun execute(userEvent: UserEvent,
                         params: Map<String, String>?,
                         listener: (UserEvent, Error?) -> Unit) {
        log(message = "execute")

        // Copies params into a new mutable map, or starts empty when null, so the caller's map is
        // never modified.
        val fullParams: MutableMap<String, String> = params?.toMutableMap() ?: mutableMapOf()

        if (listOf(UserEvent.DEVICE_DISCONNECTION, UserEvent.DISCONNECTION_NOTIFICATION).contains(userEvent)) {
            // For DEVICE_DISCONNECTION and DISCONNECTION_NOTIFICATION, four terminal fields are
            // added, each set to "unknown" when null. putAll overwrites any caller-supplied value
            // under the same key.
            val terminal = terminalProvider.getTerminal()
            fullParams.putAll(mutableMapOf(
                "app_version" to (terminal.appVersion ?: "unknown"),
                "manufacturer" to (terminal.manufacturer ?: "unknown"),
                "model" to (terminal.model ?: "unknown"),
                "systemVersion" to (terminal.systemVersion ?: "unknown")
            ))
        }

        userEventRemoteRepository.save(userEvent, fullParams) {result, error ->
            listener(result, error)
        }
    }

}
