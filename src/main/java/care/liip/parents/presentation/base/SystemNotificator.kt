package care.liip.parents.presentation.base

import android.app.Notification
import android.app.PendingIntent
import care.liip.parents.domain.notifications.NotificationType
import java.util.Date

/**
 * Mediator for the notification system.
 */
interface SystemNotificator {

    /**
     * These IDs are passed to showNotification and removeNotification. Keep them distinct, since
     * two types sharing an ID would address the same notification. They are plain val, not const,
     * so they are read through the companion at runtime.
     */
    companion object {
        /**
         * Zero stays apart from the 101–107 block used for alerts and status ranges.
         */
        val NOTIFICATION_GENERIC_ID = 0
        // Alert notification IDs
        val NOTIFICATION_CONNECTION_ID = 101
        /**
         * Alert IDs take 101–102 and status IDs 103–107, so a new entry needs a number outside
         * both.
         */
        val NOTIFICATION_BATTERY_ID = 102
        // Status ranges notification IDs
        val NOTIFICATION_STATUS_LTE_ID = 103
        val NOTIFICATION_STATUS_ACUTE_ID = 104
        val NOTIFICATION_STATUS_INDETERMINATE_DATA_ID = 105
        val NOTIFICATION_EXCEED_THRESHOLD_ID = 106
        /**
         * This belongs to the status block even though it lacks the _ID suffix.
         */
        val NOTIFICATION_NO_PRESENCE = 107
    }

    /**
     * Method to retrieve the ids of the ble android notification channel
     *
     * @param id the id to retrieve the channel
     * @return androidChannelId
     */
    fun getNotificationChannelIdByNotificationId(id: Int): String

    /**
     * Method to retrieve the id of the ble notification used for android system
     *
     * @param notificationType the notification type
     * @return notificationId
     */
    fun getNotificationIdByNotificationType(notificationType: NotificationType?): Int

    /**
     * Method to retrieve the sound file name of the ble notification used in smartphone
     *
     * @param id the notification id
     * @return localSound sound name
     */
    fun getLocalSoundByNotificationId(id: Int): String

    /**
     * Method to retrieve the sound file name of the ble notification used in service
     *
     * @param id the notification id
     * @return remoteSound sound name
     */
    fun getRemoteSoundByNotificationId(id: Int): String

    /**
     * Method to retrieve Android notification to display for foreground service
     *
     * @param date timestamp
     * @param title title of the notification
     * @param message message of the notification
     * @return Notification
     */
    fun getForegroundNotification(date: Date?, title: String, message: String): Notification

    /**
     * Method that shows a message to the user
     *
     * @param id          id of the notification
     * @param date        date of the notification
     * @param title       title of the notification
     * @param summary     additional information (summary) of the notification
     * @param soundFile   audio file to use
     * @param testMode    indicate if the notification was generated for testing purpose
     * @param channelId id
     * @param pendingIntent pendingIntent
     */
    fun showNotification(id: Int, date: Date?, title: String, summary: String, soundFile: String?,
                          testMode: Boolean = false, channelId: String, pendingIntent: PendingIntent?)

    /**
     * Removes a notification from the phone
     *
     * @param id id of the notification
     */
    fun removeNotification(id: Int)
}
