/*
 * Lists the nine notification kinds passed to ShowNotificationRules.check.
 */
package care.liip.parents.domain.notifications

enum class NotificationType {
    CONNECTION, BATTERY, STATUS_LTE, STATUS_ACUTE,
    STATUS_INDETERMINATE, CUSTOMIZE_ALERT, NO_PRESENCE, WAKEUP, DISPLAY
}
