/*
 * Immutable pair of a terminal's FCM token and a notification id.
 */
package care.liip.parents.data.remote.dtos

/**
 * This is a plain class, so equality is by reference.
 */
class TerminalNotificationConfirmationDTO(
    val terminalFcmToken: String,
    val notificationId: String
)
