/*
 * AppEvent subclass with no members; data stays null unless passed.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceFoundedEvent(data: String? = null) : AppEvent(data)
