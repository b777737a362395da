/*
 * AppEvent subclass with no members; any extra details travel in data.
 */
package care.liip.parents.domain.entities.appEvent

class UserSensorsDisableEvent(data: String? = null) : AppEvent(data)
