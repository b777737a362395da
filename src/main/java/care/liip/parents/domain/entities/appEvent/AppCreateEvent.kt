/*
 * AppEvent subclass with no members; data is optional and defaults to null.
 */
package care.liip.parents.domain.entities.appEvent

class AppCreateEvent(data: String? = null) : AppEvent(data)
