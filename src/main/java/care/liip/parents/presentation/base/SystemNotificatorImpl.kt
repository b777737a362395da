/*
 * Registers the app's notification channels and posts, replaces and cancels system notifications
 * for the monitoring alerts. On API 26 and later, the constructor creates one high-importance
 * channel per alert category, and each channel's sound is fixed at that point. After that,
 * showNotification only picks a channel id. Before API 26 there are no channels, so the sound is
 * resolved per notification through getSoundUri. The id, channel, sound and type lookups all share
 * one mapping from notification id to category, and any id not listed falls back to the generic
 * category.
 */
package care.liip.parents.presentation.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import care.liip.parents.R
import care.liip.parents.domain.notifications.NotificationType
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_BATTERY_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_CONNECTION_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_EXCEED_THRESHOLD_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_GENERIC_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_NO_PRESENCE
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_STATUS_ACUTE_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_STATUS_INDETERMINATE_DATA_ID
import care.liip.parents.presentation.base.SystemNotificator.Companion.NOTIFICATION_STATUS_LTE_ID
import java.util.Date

class SystemNotificatorImpl(private val context: Context) : SystemNotificator {

    /**
     * Fetched once from the context; every notify, cancel and channel-creation call in this class
     * goes through this instance.
     */
    private var notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Channels exist only from API 26. A notification posted with a channel id that was never
        // created is not shown there, so all channels are set up before any show call can run.
        // Creating a channel whose id already exists does not change its sound or importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannel(R.string.liip_channel_generic_id, R.string.liip_channel_generic_name, R.string.liip_channel_generic_sound)
            setupNotificationChannel(R.string.liip_channel_lte_id, R.string.liip_channel_lte_name, R.string.liip_channel_lte_sound)
            setupNotificationChannel(R.string.liip_channel_acute_id, R.string.liip_channel_acute_name, R.string.liip_channel_acute_sound)
            setupNotificationChannel(R.string.liip_channel_disconnection_id, R.string.liip_channel_disconnection_name, R.string.liip_channel_disconnection_sound)
            setupNotificationChannel(R.string.liip_channel_battery_id, R.string.liip_channel_battery_name, R.string.liip_channel_battery_sound)
            setupNotificationChannel(R.string.liip_channel_presence_id, R.string.liip_channel_presence_name, R.string.liip_channel_presence_sound)
            setupNotificationChannel(R.string.liip_channel_indeterminate_data_id, R.string.liip_channel_indeterminate_data_name, R.string.liip_channel_indeterminate_data_sound)
            setupNotificationChannel(R.string.liip_channel_customize_id, R.string.liip_channel_customize_name, R.string.liip_channel_customize_sound)
        }
    }

    /**
     * Builds the notification from the arguments and posts it under id. The sound argument matters
     * only below API 26; from API 26 the sound of channelId applies instead.
     */
    override fun showNotification(id: Int, date: Date?, title: String, message: String, sound: String?, testMode: Boolean, channelId: String, pendingIntent: PendingIntent?) {
        var modifiedTitle = title
        var modifiedMessage = message

        // In test mode, localized prefixes are prepended to both title and message, so test alerts
        // are visibly marked.
        if (testMode) {
            modifiedTitle = this.context.resources.getString(R.string.notification_test_title_prefix) + title
            modifiedMessage = this.context.resources.getString(R.string.notification_test_message_prefix) + message
        }

        // BigTextStyle shows the whole message when the notification is expanded; setAutoCancel
        // removes it once the user taps it.
        val builder = Notification.Builder(context)
                .setContentTitle(modifiedTitle)
                .setContentText(modifiedMessage)
                .setSmallIcon(R.drawable.ic_notification)
                .setStyle(Notification.BigTextStyle().bigText(modifiedMessage))
                .setAutoCancel(true)

        // With a null date the builder keeps its default timestamp, the moment the notification is
        // built.
        if (date != null) {
            builder.setWhen(date.time)
        }

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        // Both branches set how the sound is chosen: the channel from API 26, or an explicit Uri
        // below it, where a null or unknown sound name gives the default notification sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId)
        } else {
            builder.setSound(getSoundUri(sound))
        }

        // Posting with an id that is already showing replaces that notification, so each id shows
        // at most one notification at a time.
        this.notificationManager.notify(id, builder.build())
    }

    /**
     * Builds, but does not post, an ongoing notification that the user cannot swipe away, meant to
     * be handed to the caller.
     */
    override fun getForegroundNotification(date: Date?, title: String, message: String): Notification {
        val builder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setOngoing(true)

        if(date != null) {
            builder.setWhen(date.time)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 0 goes through the same lookup, which is also the id
            // getNotificationIdByNotificationType returns for a null type.
            builder.setChannelId(getNotificationChannelIdByNotificationId(0))
        }

        return builder.build()
    }

    override fun removeNotification(id: Int) {
        this.notificationManager.cancel(id)
    }

    /**
     * Returns a sound name from the same per-category resources the channels were created with, so
     * below API 26 the result fed to showNotification gives the same sound the matching channel
     * has.
     */
    override fun getLocalSoundByNotificationId(id: Int): String {
        val notificationSound: String = when (id) {
            NOTIFICATION_STATUS_LTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_lte_sound)
            }
            NOTIFICATION_STATUS_ACUTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_acute_sound)
            }
            NOTIFICATION_CONNECTION_ID -> {
                this.context.resources.getString(R.string.liip_channel_disconnection_sound)
            }
            NOTIFICATION_BATTERY_ID -> {
                this.context.resources.getString(R.string.liip_channel_battery_sound)
            }
            NOTIFICATION_STATUS_INDETERMINATE_DATA_ID -> {
                this.context.resources.getString(R.string.liip_channel_indeterminate_data_sound)
            }
            NOTIFICATION_EXCEED_THRESHOLD_ID -> {
                this.context.resources.getString(R.string.liip_channel_customize_sound)
            }
            NOTIFICATION_NO_PRESENCE -> {
                this.context.resources.getString(R.string.liip_channel_presence_sound)
            }
            else -> {
                this.context.resources.getString(R.string.liip_channel_generic_sound)
            }
        }

        return notificationSound
    }

    /**
     * The id groups match getLocalSoundByNotificationId, so a category's channel and local sound
     * stay paired; an id matching no listed constant gets the generic channel.
     */
    override fun getNotificationChannelIdByNotificationId(id: Int): String {
        val channelResourceId: String = when (id) {
            NOTIFICATION_STATUS_LTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_lte_id)
            }
            NOTIFICATION_STATUS_ACUTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_acute_id)
            }
            NOTIFICATION_CONNECTION_ID -> {
                this.context.resources.getString(R.string.liip_channel_disconnection_id)
            }
            NOTIFICATION_BATTERY_ID -> {
                this.context.resources.getString(R.string.liip_channel_battery_id)
            }
            NOTIFICATION_STATUS_INDETERMINATE_DATA_ID -> {
                this.context.resources.getString(R.string.liip_channel_indeterminate_data_id)
            }
            NOTIFICATION_EXCEED_THRESHOLD_ID -> {
                this.context.resources.getString(R.string.liip_channel_customize_id)
            }
            NOTIFICATION_NO_PRESENCE -> {
                this.context.resources.getString(R.string.liip_channel_presence_id)
            }
            else -> {
                this.context.resources.getString(R.string.liip_channel_generic_id)
            }
        }

        return channelResourceId
    }

    /**
     * Reads a separate set of remote-sound strings with the same id grouping, returned as-is
     * without going through getSoundUri.
     */
    override fun getRemoteSoundByNotificationId(id: Int): String {
        val notificationSound: String = when (id) {
            NOTIFICATION_STATUS_LTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_lte_remote_sound)
            }
            NOTIFICATION_STATUS_ACUTE_ID -> {
                this.context.resources.getString(R.string.liip_channel_acute_remote_sound)
            }
            NOTIFICATION_CONNECTION_ID -> {
                this.context.resources.getString(R.string.liip_channel_disconnection_remote_sound)
            }
            NOTIFICATION_BATTERY_ID -> {
                this.context.resources.getString(R.string.liip_channel_battery_remote_sound)
            }
            NOTIFICATION_STATUS_INDETERMINATE_DATA_ID -> {
                this.context.resources.getString(R.string.liip_channel_indeterminate_data_remote_sound)
            }
            NOTIFICATION_EXCEED_THRESHOLD_ID -> {
                this.context.resources.getString(R.string.liip_channel_customize_remote_sound)
            }
            NOTIFICATION_NO_PRESENCE -> {
                this.context.resources.getString(R.string.liip_channel_presence_remote_sound)
            }
            else -> {
                this.context.resources.getString(R.string.liip_channel_generic_remote_sound)
            }
        }

        return notificationSound
    }

    override fun getNotificationIdByNotificationType(notificationType: NotificationType?): Int {
        // A null type maps to 0, which the id-based lookups then resolve like any unlisted id.
        if (notificationType == null) {
            return 0
        }

        // Enum values without a branch map to NOTIFICATION_GENERIC_ID; for example CUSTOMIZE_ALERT
        // becomes NOTIFICATION_EXCEED_THRESHOLD_ID, which then selects the customize channel and
        // sound.
        return when (notificationType) {
            NotificationType.BATTERY -> {
                NOTIFICATION_BATTERY_ID
            }
            NotificationType.CONNECTION -> {
                NOTIFICATION_CONNECTION_ID
            }
            NotificationType.STATUS_LTE -> {
                NOTIFICATION_STATUS_LTE_ID
            }
            NotificationType.STATUS_ACUTE -> {
                NOTIFICATION_STATUS_ACUTE_ID
            }
            NotificationType.CUSTOMIZE_ALERT -> {
                NOTIFICATION_EXCEED_THRESHOLD_ID
            }
            NotificationType.STATUS_INDETERMINATE -> {
                NOTIFICATION_STATUS_INDETERMINATE_DATA_ID
            }
            else -> {
                NOTIFICATION_GENERIC_ID
            }
        }
    }

    /**
     * Creates a Notification Channel
     * @param resourceChannelId: id of the channel
     * @param resourceChannelName: name to be show in the app configuration screen
     * @param resourceChannelSound: sound file name (bundled with the App)
     */
    private fun setupNotificationChannel(resourceChannelId: Int, resourceChannelName: Int, resourceChannelSound: Int) {
        val id = context.resources.getString(resourceChannelId)
        val channelName = context.resources.getString(resourceChannelName)

        // High importance lets the channel make sound and appear as a heads-up notification.
        val channel = NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH)

        // Alarm usage makes the system treat the channel sound as an alarm rather than an ordinary
        // notification sound.
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

        // The sound resource holds a name, not a Uri; getSoundUri turns it into a Uri.
        channel.setSound(getSoundUri(context.resources.getString(resourceChannelSound)), audioAttributes)
        this.notificationManager.createNotificationChannel(channel)
    }

    /**
     *  Returns the sound Uri, falling back to the default notification sound
     */
    private fun getSoundUri(sound: String?): Uri {
        // Only these three names select sounds bundled in the app package; any other string, and
        // null, falls through to the device's default notification sound.
        val soundUri: Uri = when (sound) {
            "alerta" -> {
                Uri.parse("android.resource://care.liip.parents/2131689472")
            }
            "customize_alerta" -> {
                Uri.parse("android.resource://care.liip.parents/2131689473")
            }
            "notificacion" -> {
                Uri.parse("android.resource://care.liip.parents/2131689474")
            }
            else -> {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
        }
        return soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }
}
