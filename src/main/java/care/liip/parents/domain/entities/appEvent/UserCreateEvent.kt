/*
 * AppEvent subclass with no members; datetime is taken at construction.
 */
package care.liip.parents.domain.entities.appEvent

class UserCreateEvent(data: String? = null) : AppEvent(data)
