/*
 * Immutable push-notification record in which every field has a default value.
 */
package care.liip.parents.data.remote.dtos

/**
 * Unless given, duration is 15000 ms, both flags are false and everything else is null.
 */
data class PushNotificationDTO(
    val sender: String? = null,
    val durationInMilliseconds: Long = 15000L,
    val contentAvailable: Boolean = false,
    val notificationId: String? = null,
    val confirmationRequired: Boolean = false,
    val notificationPayload: NotificationPayloadDTO? = null,
    val dataPayload: DataPayloadDTO? = null
)
