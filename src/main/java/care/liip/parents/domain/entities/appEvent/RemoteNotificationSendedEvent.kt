/*
 * Bare AppEvent subclass; details, if any, go in data as text.
 */
package care.liip.parents.domain.entities.appEvent

class RemoteNotificationSendedEvent(data: String? = null) : AppEvent(data)
