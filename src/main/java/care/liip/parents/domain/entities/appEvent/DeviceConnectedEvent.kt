/*
 * Bare AppEvent subclass; data is optional and defaults to null.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceConnectedEvent(data: String? = null) : AppEvent(data)
