/*
 * Adds no state or behaviour; data is optional and defaults to null.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceSensorsDisabledEvent(data: String? = null) : AppEvent(data)
