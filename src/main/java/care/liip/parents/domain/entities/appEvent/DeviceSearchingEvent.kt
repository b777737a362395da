/*
 * Bare AppEvent subclass; its class alone marks the kind.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceSearchingEvent(data: String? = null) : AppEvent(data)
