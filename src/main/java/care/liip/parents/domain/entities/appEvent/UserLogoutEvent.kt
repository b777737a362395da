/*
 * Adds nothing to AppEvent; only its class tells this event apart.
 */
package care.liip.parents.domain.entities.appEvent

class UserLogoutEvent(data: String? = null) : AppEvent(data)
