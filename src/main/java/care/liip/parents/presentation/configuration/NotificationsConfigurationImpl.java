/*
 * Keeps notification preferences for several alert categories in the app's SharedPreferences, each
 * with an enabled flag and an alert sound. A key that has never been written falls back to a
 * built-in default. Sound setters store a URI string, or the SILENCE_SOUND marker when given null.
 * Sound getters turn that marker back into null and parse any other string into a Uri. The
 * default-sound getters parse the constant defaults directly and never read stored values. The LTE
 * category has no stored enabled flag; its getter returns a constant.
 */
package care.liip.parents.presentation.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.configuration.contracts.NotificationsConfiguration;

public class NotificationsConfigurationImpl implements NotificationsConfiguration {

    /**
     * Taken from the app component, so the values read and written here are shared with any other
     * code that uses the same SharedPreferences.
     */
    private final SharedPreferences sharedpreferences;

    private static final String TAG = NotificationsConfigurationImpl.class.getSimpleName();

    /**
     * Stored in place of a URI to mean "no sound"; every sound getter compares against it before
     * parsing.
     */
    private static final String SILENCE_SOUND = "";
    private static final String NOTIFICATIONS_LTE_SOUND_LABEL = "notifications-lte-sound-label";
    /**
     * Default sounds are android.resource URIs in the app's own package. SA, ID, battery,
     * connection and no-presence share one default, while LTE and customize-mode each use a
     * different one.
     */
    private static final String NOTIFICATIONS_LTE_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689472";
    private static final String NOTIFICATIONS_SA_ENABLED_LABEL = "notifications-sa-enabled-label";
    /**
     * Each toggleable category defaults to enabled, so its notifications are on until a setter
     * stores false.
     */
    private static final boolean NOTIFICATIONS_SA_ENABLED_LABEL_DEFAULT = true;
    private static final String NOTIFICATIONS_SA_SOUND_LABEL = "notifications-sa-sound-label";
    private static final String NOTIFICATIONS_SA_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689474";
    private static final String NOTIFICATIONS_ID_ENABLED_LABEL = "notifications-id-enabled-label";
    private static final boolean NOTIFICATIONS_ID_ENABLED_LABEL_DEFAULT = true;
    private static final String NOTIFICATIONS_ID_SOUND_LABEL = "notifications-id-sound-label";
    private static final String NOTIFICATIONS_ID_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689474";

    private static final String NOTIFICATIONS_BATTERY_ENABLED_LABEL = "notifications-battery-enabled-label";
    private static final boolean NOTIFICATIONS_BATTERY_ENABLED_LABEL_DEFAULT = true;
    private static final String NOTIFICATIONS_BATTERY_SOUND_LABEL = "notifications-battery-sound-label";
    private static final String NOTIFICATIONS_BATTERY_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689474";

    private static final String NOTIFICATIONS_CONNECTION_ENABLED_LABEL = "notifications-connection-enabled-label";
    private static final boolean NOTIFICATIONS_CONNECTION_ENABLED_LABEL_DEFAULT = true;
    private static final String NOTIFICATIONS_CONNECTION_SOUND_LABEL = "notifications-connection-sound-label";
    private static final String NOTIFICATIONS_CONNECTION_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689474";

    private static final String NOTIFICATIONS_NO_PRESENCE_ENABLED_LABEL = "notifications-no-presence-enabled-label";
    private static final boolean NOTIFICATIONS_NO_PRESENCE_ENABLED_LABEL_DEFAULT = true;
    private static final String NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL = "notifications-no-presence-sound-label";
    private static final String NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL_DEFAULT = "android.resource://care.liip.parents/2131689474";

    /**
     * Has no preference key; returned unchanged by getNotificationCustomizeModeAlertSound.
     */
    private static final String NOTIFICATIONS_CUSTOMIZE_MODE_ALERT_SOUND_DEFAULT = "android.resource://care.liip.parents/2131689473";

    /**
     * The context is used only to reach the app component; no preference is read here, so every
     * getter reads the current stored value.
     */
    public NotificationsConfigurationImpl(Context context) {
        sharedpreferences = LiipParentsApp.getApp(context).getAppComponent().getSharedPreferences();
    }

    @Override
    public void setNotificationLTEStatus(Boolean enabled) {

    }

    @Override
    public Boolean isNotificationLTEEnabled() {
        return true;//will always be true, will not alow the human to turn it off
    }

    @Override
    public Boolean isNotificationSAEnabled() {
        // getBoolean returns the default when the key is absent, e.g. before any call to
        // setNotificationSAStatus this yields true.
        return sharedpreferences.getBoolean(NOTIFICATIONS_SA_ENABLED_LABEL, NOTIFICATIONS_SA_ENABLED_LABEL_DEFAULT);
    }

    @Override
    public Boolean isNotificationIDEnabled() {
        return sharedpreferences.getBoolean(NOTIFICATIONS_ID_ENABLED_LABEL, NOTIFICATIONS_ID_ENABLED_LABEL_DEFAULT);
    }

    @Override
    public Boolean isNotificationBatteryEnabled() {
        return sharedpreferences.getBoolean(NOTIFICATIONS_BATTERY_ENABLED_LABEL, NOTIFICATIONS_BATTERY_ENABLED_LABEL_DEFAULT);
    }

    @Override
    public Boolean isNotificationConnectionEnabled() {
        return sharedpreferences.getBoolean(NOTIFICATIONS_CONNECTION_ENABLED_LABEL, NOTIFICATIONS_CONNECTION_ENABLED_LABEL_DEFAULT);
    }

    @Override
    public Boolean isNotificationNoPresenceEnabled() {
        return sharedpreferences.getBoolean(NOTIFICATIONS_NO_PRESENCE_ENABLED_LABEL, NOTIFICATIONS_NO_PRESENCE_ENABLED_LABEL_DEFAULT);
    }

    @Override
    public void setNotificationSAStatus(Boolean enabled) {
        // enabled must be non-null, because putBoolean takes a primitive and unboxing null throws
        // NullPointerException. apply updates the in-memory map at once, so the next getter sees
        // the new value while the disk write completes in the background.
        sharedpreferences
                .edit()
                .putBoolean(NOTIFICATIONS_SA_ENABLED_LABEL, enabled)
                .apply();
    }

    @Override
    public void setNotificationIDStatus(Boolean enabled) {
        sharedpreferences
                .edit()
                .putBoolean(NOTIFICATIONS_ID_ENABLED_LABEL, enabled)
                .apply();
    }

    @Override
    public void setNotificiationBatteryStatus(Boolean enabled) {
        sharedpreferences
                .edit()
                .putBoolean(NOTIFICATIONS_BATTERY_ENABLED_LABEL, enabled)
                .apply();
    }

    @Override
    public void setNotificiationConnectionStatus(Boolean enabled) {
        sharedpreferences
                .edit()
                .putBoolean(NOTIFICATIONS_CONNECTION_ENABLED_LABEL, enabled)
                .apply();
    }

    @Override
    public void setNotificationNoPresenceStatus(Boolean enabled) {
        sharedpreferences
                .edit()
                .putBoolean(NOTIFICATIONS_NO_PRESENCE_ENABLED_LABEL, enabled)
                .apply();
    }

    @Override
    public Uri getNotificationLTESound() {
        // Three outcomes: the key was never set, so the LTE default URI is parsed; the marker was
        // stored by passing null, so the result is null; otherwise the stored string is parsed.
        String notificationNoPresenceSound = sharedpreferences.getString(NOTIFICATIONS_LTE_SOUND_LABEL, NOTIFICATIONS_LTE_SOUND_LABEL_DEFAULT);
        return (notificationNoPresenceSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationNoPresenceSound));
    }

    @Override
    public Uri getNotificationSASound() {
        // Same mapping as the LTE getter, using the SA key and its default.
        String notificationNoPresenceSound = sharedpreferences.getString(NOTIFICATIONS_SA_SOUND_LABEL, NOTIFICATIONS_SA_SOUND_LABEL_DEFAULT);
        return (notificationNoPresenceSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationNoPresenceSound));
    }

    @Override
    public Uri getNotificationBatterySound() {
        // Same mapping, using the battery key; callers must handle a null Uri meaning silence.
        String notificationNoPresenceSound = sharedpreferences.getString(NOTIFICATIONS_BATTERY_SOUND_LABEL, NOTIFICATIONS_BATTERY_SOUND_LABEL_DEFAULT);
        return (notificationNoPresenceSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationNoPresenceSound));
    }

    @Override
    public Uri getNotificationConnectionSound() {
        String notificationNoPresenceSound = sharedpreferences.getString(NOTIFICATIONS_CONNECTION_SOUND_LABEL, NOTIFICATIONS_CONNECTION_SOUND_LABEL_DEFAULT);
        // Returns null only when the marker was stored explicitly; an unset key yields the
        // connection default.
        return (notificationNoPresenceSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationNoPresenceSound));
    }

    @Override
    public Uri getNotificationNoPresenceSound() {
        String notificationNoPresenceSound = sharedpreferences.getString(NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL, NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL_DEFAULT);
        // Same three-way mapping, using the no-presence key.
        return (notificationNoPresenceSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationNoPresenceSound));
    }

    @Override
    public void setNotificationLTESound(Uri uri) {
        // A null uri stores the marker rather than removing the key. The getter then returns null
        // (silence) instead of falling back to the default; only an absent key restores the
        // default.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_LTE_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_LTE_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    @Override
    public void setNotificationSASound(Uri uri) {
        // As with LTE, null means silence; any other Uri is stored through its toString form and
        // reparsed on read.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_SA_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_SA_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    @Override
    public void setNotificationIDSound(Uri uri) {
        // Stores under the ID sound key, which getNotificationIDSound reads.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_ID_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_ID_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    @Override
    public void setNotificationBatterySound(Uri uri) {
        // Same null-to-marker rule, using the battery sound key.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_BATTERY_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_BATTERY_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    @Override
    public void setNotificationConnectionSound(Uri uri) {
        // Same null-to-marker rule, using the connection sound key.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_CONNECTION_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_CONNECTION_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    @Override
    public void setNotificationNoPresenceSound(Uri uri) {
        // Same null-to-marker rule, using the no-presence sound key.
        if (uri==null){
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL, SILENCE_SOUND)
                    .apply();
        } else {
            sharedpreferences
                    .edit()
                    .putString(NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL, uri.toString())
                    .apply();
        }
    }

    /**
     * Parses the constant, so it returns the LTE default even after a user choice has been stored.
     */
    @Override
    public Uri getNotificationLTEDefaultSound() {
        return Uri.parse(NOTIFICATIONS_LTE_SOUND_LABEL_DEFAULT);
    }

    @Override
    public Uri getNotificationSADefaultSound() {
        return Uri.parse(NOTIFICATIONS_SA_SOUND_LABEL_DEFAULT);
    }

    @Override
    public Uri getNotificationIDDefaultSound() {
        return Uri.parse(NOTIFICATIONS_ID_SOUND_LABEL_DEFAULT);
    }

    /**
     * Same three-way mapping as the other sound getters: default when unset, null for the marker,
     * otherwise the parsed stored URI.
     */
    @Override
    public Uri getNotificationIDSound() {
        String notificationIDSound = sharedpreferences.getString(NOTIFICATIONS_ID_SOUND_LABEL, NOTIFICATIONS_ID_SOUND_LABEL_DEFAULT);
        return (notificationIDSound.equals(SILENCE_SOUND) ? null : Uri.parse(notificationIDSound));
    }

    @Override
    public Uri getNotificationBatteryDefaultSound() {
        return Uri.parse(NOTIFICATIONS_BATTERY_SOUND_LABEL_DEFAULT);
    }

    @Override
    public Uri getNotificationConnectionDefaultSound() {
        return Uri.parse(NOTIFICATIONS_CONNECTION_SOUND_LABEL_DEFAULT);
    }

    /**
     * There is no stored setting for this sound; the constant is always returned.
     */
    @Override
    public Uri getNotificationCustomizeModeAlertSound() {
        return Uri.parse(NOTIFICATIONS_CUSTOMIZE_MODE_ALERT_SOUND_DEFAULT);
    }

    /**
     * Like the other default getters, this ignores anything stored under the no-presence sound
     * key.
     */
    @Override
    public Uri getNotificationNoPresenceDefaultSound() {
        return Uri.parse(NOTIFICATIONS_NO_PRESENCE_SOUND_LABEL_DEFAULT);
    }
}
