package care.liip.parents.domain.notifications

/**
 * Gate consulted before any notification of a given type is displayed.
 */
interface ShowNotificationRules {

    // Check if the notification of type @NotificationType should be displayed based on some criteria
    fun check(notificationType: NotificationType): Boolean
}
