/*
 * AppEvent subclass with no members; its class alone marks the kind.
 */
package care.liip.parents.domain.entities.appEvent

class DeviceBufferDownloadEndEvent(data: String? = null) : AppEvent(data)
