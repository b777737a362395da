/*
 * Adds nothing to AppEvent; only its class tells this event apart.
 */
package care.liip.parents.domain.entities.appEvent

class AppCreateAccountComponentEvent(data: String? = null) : AppEvent(data)
