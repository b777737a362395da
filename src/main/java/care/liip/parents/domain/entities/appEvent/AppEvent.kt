package care.liip.parents.domain.entities.appEvent

import java.util.Date

/**
 * Something that happened in the app, recorded as a remote log: the subclass's simple name is
 * the kind, [datetime] the moment the event was built and [data] its optional details.
 */
abstract class AppEvent(val data: String? = null) {
    val datetime: Date = Date()
}
