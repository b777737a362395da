/*
 * Presenter contract for notification settings. Battery, SA, no presence, connection, ID and LTE
 * notifications each get a sound setter, a saved-sound getter and a test call. All but LTE also
 * have an on/off switch and an enabled check, and all but ID have a default-sound getter.
 */
package care.liip.parents.presentation.presenters.contracts;

import android.net.Uri;

public interface NotificationsConfigurationPresenter {
    void onCreate();

    /**
     * Boolean parameters and results are boxed, so a caller can pass or receive null as well as
     * true or false.
     */
    void switchNotificationBatteryStatus(Boolean checked);

    Boolean isNotificationBatteryEnabled();

    Uri getNotificationBatterySavedSound();

    Uri getNotificationBatteryDefaultSound();

    void setNotificationBatterySound(Uri uri);

    void testNotificationBattery();

    void switchNotificationSAStatus(Boolean checked);

    Boolean isNotificationSAEnabled();

    Uri getNotificationSASavedSound();

    Uri getNotificationSADefaultSound();

    void setNotificationSASound(Uri uri);

    void testNotificationSA();

    void switchNotificationNoPresenceStatus(Boolean checked);

    Boolean isNotificationNoPresenceEnabled();

    Uri getNotificationNoPresenceSavedSound();

    Uri getNotificationNoPresenceDefaultSound();

    void setNotificationNoPresenceSound(Uri uri);

    void testNotificationNoPresenceSound();

    void switchNotificiationConnectionStatus(Boolean checked);

    Boolean isNotificationConnectionEnabled();

    Uri getNotificationConnectionSavedSound();

    Uri getNotificationConnectionDefaultSound();

    void setNotificationConnectionSound(Uri uri);

    void testNotificationConnection();

    void switchNotificationIDStatus(Boolean checked);

    Boolean isNotificationIDEnabled();

    Uri getNotificationIDSavedSound();

    void setNotificationIDSound(Uri uri);

    void testNotificationID();


    /**
     * The LTE group declares sounds and a test but no switch or enabled check.
     */
    Uri getNotificationLTESavedSound();

    Uri getNotificationLTEDefaultSound();

    void setNotificationLTESound(Uri uri);

    void testNotificationLTE();
}
