/*
 * Adds no state or behaviour; the class alone identifies this event.
 */
package care.liip.parents.domain.entities.appEvent

class AppReleaseAccountComponentEvent(data: String? = null) : AppEvent(data)
