/*
 * Adds nothing to AppEvent; only its class tells this event apart.
 */
package care.liip.parents.domain.entities.appEvent

class DevicePowerOffEvent(data: String? = null) : AppEvent(data)
