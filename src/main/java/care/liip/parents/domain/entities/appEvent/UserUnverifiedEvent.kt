/*
 * Adds no state or behaviour; the time of creation lands in datetime.
 */
package care.liip.parents.domain.entities.appEvent

class UserUnverifiedEvent(data: String? = null) : AppEvent(data)
