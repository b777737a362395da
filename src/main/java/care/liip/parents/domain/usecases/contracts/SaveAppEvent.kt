/*
 * Contract with two invoke overloads. One reports the event or an error through a listener, and
 * the other reports nothing.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.appEvent.AppEvent

interface SaveAppEvent {
    operator fun invoke(appEvent: AppEvent, listener: (eventId: AppEvent?, error: Error?) -> Unit)
    operator fun invoke(appEvent: AppEvent)
}
