/*
 * AppEvent subclass with no members; datetime is fixed when it is built.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceReadyEvent(data: String? = null) : AppEvent(data)
