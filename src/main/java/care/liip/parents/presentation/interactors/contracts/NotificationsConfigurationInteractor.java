/*
 * Declares the notification settings: an on/off switch for the connection, no-presence, battery,
 * ID and SA alerts, and for each of those plus LTE a sound that can be saved, read back, or
 * replaced by its default. LTE has sound methods but no switch. The switches and their getters use
 * boxed Boolean, so null is a possible value.
 */
package care.liip.parents.presentation.interactors.contracts;

import android.net.Uri;

public interface NotificationsConfigurationInteractor {
    void switchNotificiationConnectionStatus(Boolean status);

    void switchNotificationNoPresenceStatus(Boolean status);

    void switchNotificationBatteryStatus(Boolean status);

    void switchNotificationIDStatus(Boolean status);

    void switchNotificationSAStatus(Boolean status);

    Boolean getNotificationConnectionStatus();

    Boolean getNotificationNoPresenceStatus();

    Boolean getNotificationBatteryStatus();

    Boolean getNotificationIDStatus();

    Boolean getNotificationSAStatus();

    void setNotificationBatterySound(Uri notificationSound);

    void setNotificationConnectionSound(Uri notificationSound);

    void setNotificationNoPresenceSound(Uri notificationSound);

    void setNotificationIDSound(Uri notificationSound);

    void setNotificationSASound(Uri notificationSound);

    void setNotificationLTESound(Uri notificationSound);

    Uri getNotificationBatterySavedSound();

    Uri getNotificationConnectionSavedSound();

    Uri getNotificationNoPresenceSavedSound();

    Uri getNotificationIDSavedSound();

    Uri getNotificationSASavedSound();

    Uri getNotificationLTESavedSound();

    Uri getNotificationBatteryDefaultSound();

    Uri getNotificationLTEDefaultSound();

    Uri getNotificationConnectionDefaultSound();

    Uri getNotificationNoPresenceDefaultSound();

    Uri getNotificationIDDefaultSound();

    Uri getNotificationSADefaultSound();
}
