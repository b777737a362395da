/*
 * Bare AppEvent subclass; the time of creation lands in datetime.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceDatetimeSynchronizedEvent(data: String? = null) : AppEvent(data)
