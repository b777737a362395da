/*
 * Bare AppEvent subclass; its class alone marks the kind.
 */
package care.liip.parents.domain.entities.appEvent

class UserSensorsEnableEvent(data: String? = null) : AppEvent(data)
