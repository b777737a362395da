/*
 * Read-only push notification payload whose fields default to null; being a plain class, it
 * compares by identity.
 */
package care.liip.parents.data.remote.dtos

class NotificationPayloadDTO(
    val title: String? = null,
    val body: String? = null,
    val icon: String? = null,
    val sound: String? = null,
    val badge: String? = null,
    val tag: String? = null,
    val clickAction: String? = null,
    val androidChannelId: String? = null
)
