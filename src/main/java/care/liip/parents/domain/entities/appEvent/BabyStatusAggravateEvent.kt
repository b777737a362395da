/*
 * Bare AppEvent subclass; datetime is fixed when the instance is built.
 */
package care.liip.parents.domain.entities.appEvent

class BabyStatusAggravateEvent(data: String? = null) : AppEvent(data)
