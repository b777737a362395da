/*
 * Adds no state or behaviour; the class alone identifies this event.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceDisconnectedEvent(data: String? = null) : AppEvent(data)
