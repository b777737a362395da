/*
 * Declares the stored notification settings for six alert kinds (SA, ID, battery, connection, no
 * presence and LTE): for each, an enabled flag with its setter, a saved sound, a default sound and
 * a sound setter, plus one sound getter for the customize-mode alert. Status values use the boxed
 * Boolean type, so null is a legal value at the type level.
 */
package care.liip.parents.presentation.configuration.contracts;

import android.net.Uri;

public interface NotificationsConfiguration {

    // Sound with SA alert
    Boolean isNotificationSAEnabled();
    void setNotificationSAStatus(Boolean isEnabled);


    Uri getNotificationSASound();
    /**
     * The default is returned separately from the saved sound, which lets a caller compare the two
     * or pass the default back to the setter below.
     */
    Uri getNotificationSADefaultSound();
    void setNotificationSASound(Uri uriSound);


    // Sound with ID alert
    Boolean isNotificationIDEnabled();
    void setNotificationIDStatus(Boolean isEnabled);

    Uri getNotificationIDSound();
    Uri getNotificationIDDefaultSound();
    void setNotificationIDSound(Uri uriSound);

    // Sound with Battery alert
    Boolean isNotificationBatteryEnabled();
    void setNotificiationBatteryStatus(Boolean isEnabled);

    Uri getNotificationBatterySound();
    Uri getNotificationBatteryDefaultSound();
    void setNotificationBatterySound(Uri uriSound);

    // Sound with Connection alert
    Boolean isNotificationConnectionEnabled();
    void setNotificiationConnectionStatus(Boolean isEnabled);

    Uri getNotificationConnectionSound();
    Uri getNotificationConnectionDefaultSound();
    void setNotificationConnectionSound(Uri uriSound);

    // Sound with No presence alert
    Boolean isNotificationNoPresenceEnabled();
    void setNotificationNoPresenceStatus(Boolean isEnabled);

    Uri getNotificationNoPresenceSound();
    Uri getNotificationNoPresenceDefaultSound();
    void setNotificationNoPresenceSound(Uri uriSound);

    // Sound with LTE alert
    Boolean isNotificationLTEEnabled();
    void setNotificationLTEStatus(Boolean isEnabled);

    Uri getNotificationLTESound();
    Uri getNotificationLTEDefaultSound();

    void setNotificationLTESound(Uri uriSound);



    Uri getNotificationCustomizeModeAlertSound();

}
