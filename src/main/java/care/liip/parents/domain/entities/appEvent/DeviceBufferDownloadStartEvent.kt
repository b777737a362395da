/*
 * Adds no state or behaviour; datetime is taken at construction.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceBufferDownloadStartEvent(data: String? = null) : AppEvent(data)
