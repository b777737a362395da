/*
 * Exposes notification settings to the presentation layer by forwarding each call to a
 * NotificationsConfigurationImpl built from the context, with no logic of its own. It toggles and
 * reads the enabled flag for five alert kinds, and sets and reads the saved and default sound for
 * six, those five plus LTE. Values pass through unchanged in both directions, null included.
 */
package care.liip.parents.presentation.interactors;

import android.content.Context;
import android.net.Uri;

import care.liip.parents.presentation.configuration.NotificationsConfigurationImpl;
import care.liip.parents.presentation.configuration.contracts.NotificationsConfiguration;
import care.liip.parents.presentation.interactors.contracts.NotificationsConfigurationInteractor;

public class NotificationsConfigurationInteractorImpl implements NotificationsConfigurationInteractor {

    private NotificationsConfiguration notificationsConfiguration;
    private final Context context;

    /**
     * Builds its own NotificationsConfigurationImpl from the context rather than receiving one, so
     * a different configuration cannot be supplied without changing this constructor.
     */
    public NotificationsConfigurationInteractorImpl(Context context) {
        this.context = context;
        this.notificationsConfiguration = new NotificationsConfigurationImpl(context);
    }

    /**
     * Each switch writes straight through; any storing or checking of the value happens inside the
     * configuration.
     */
    @Override
    public void switchNotificationSAStatus(Boolean isEnabled) {
        notificationsConfiguration.setNotificationSAStatus(isEnabled);
    }

    @Override
    public void switchNotificationIDStatus(Boolean isEnabled) {
        notificationsConfiguration.setNotificationIDStatus(isEnabled);
    }

    @Override
    public void switchNotificationBatteryStatus(Boolean isEnabled) {
        notificationsConfiguration.setNotificiationBatteryStatus(isEnabled);
    }

    @Override
    public void switchNotificiationConnectionStatus(Boolean isEnabled) {
        notificationsConfiguration.setNotificiationConnectionStatus(isEnabled);
    }

    @Override
    public void switchNotificationNoPresenceStatus(Boolean isEnabled) {
        notificationsConfiguration.setNotificationNoPresenceStatus(isEnabled);
    }

    /**
     * Status getters return the configuration's boxed Boolean unchanged, so a caller that unboxes
     * to boolean must handle null if the configuration can return it.
     */
    @Override
    public Boolean getNotificationSAStatus() {
        return notificationsConfiguration.isNotificationSAEnabled();

    }

    @Override
    public Boolean getNotificationIDStatus() {
        return notificationsConfiguration.isNotificationIDEnabled();
    }

    @Override
    public Boolean getNotificationBatteryStatus() {
        return notificationsConfiguration.isNotificationBatteryEnabled();
    }

    @Override
    public Boolean getNotificationConnectionStatus() {
        return notificationsConfiguration.isNotificationConnectionEnabled();
    }

    @Override
    public Boolean getNotificationNoPresenceStatus() {
        return notificationsConfiguration.isNotificationNoPresenceEnabled();
    }

    /**
     * Sound setters store the given Uri per alert kind, LTE included; a null Uri is forwarded as
     * is.
     */
    @Override
    public void setNotificationLTESound(Uri uriSound) {
        notificationsConfiguration.setNotificationLTESound(uriSound);
    }

    @Override
    public void setNotificationSASound(Uri uriSound) {
        notificationsConfiguration.setNotificationSASound(uriSound);
    }

    @Override
    public void setNotificationIDSound(Uri uriSound) {
        notificationsConfiguration.setNotificationIDSound(uriSound);
    }

    @Override
    public void setNotificationBatterySound(Uri uriSound) {
        notificationsConfiguration.setNotificationBatterySound(uriSound);
    }

    @Override
    public void setNotificationConnectionSound(Uri uriSound) {
        notificationsConfiguration.setNotificationConnectionSound(uriSound);
    }

    @Override
    public void setNotificationNoPresenceSound(Uri uriSound) {
        notificationsConfiguration.setNotificationNoPresenceSound(uriSound);
    }

    /**
     * Saved-sound getters map to the configuration's sound getters, the counterparts of the
     * setters above.
     */
    @Override
    public Uri getNotificationLTESavedSound() {
        return notificationsConfiguration.getNotificationLTESound();
    }

    @Override
    public Uri getNotificationSASavedSound() {
        return notificationsConfiguration.getNotificationSASound();
    }

    @Override
    public Uri getNotificationIDSavedSound() {
        return notificationsConfiguration.getNotificationIDSound();
    }

    @Override
    public Uri getNotificationBatterySavedSound() {
        return notificationsConfiguration.getNotificationBatterySound();
    }

    @Override
    public Uri getNotificationConnectionSavedSound() {
        return notificationsConfiguration.getNotificationConnectionSound();
    }

    @Override
    public Uri getNotificationNoPresenceSavedSound() {
        return notificationsConfiguration.getNotificationNoPresenceSound();
    }

    /**
     * Default-sound getters return the configuration's fallback for each kind, kept apart from the
     * saved one, so a caller can compare it with the saved sound or pass it back to the matching
     * setter.
     */
    @Override
    public Uri getNotificationLTEDefaultSound() {
        return notificationsConfiguration.getNotificationLTEDefaultSound();
    }

    @Override
    public Uri getNotificationSADefaultSound() {
        return notificationsConfiguration.getNotificationSADefaultSound();
    }

    @Override
    public Uri getNotificationIDDefaultSound() {
        return notificationsConfiguration.getNotificationIDDefaultSound();
    }

    @Override
    public Uri getNotificationBatteryDefaultSound() {
        return notificationsConfiguration.getNotificationBatteryDefaultSound();
    }

    @Override
    public Uri getNotificationConnectionDefaultSound() {
        return notificationsConfiguration.getNotificationConnectionDefaultSound();
    }

    @Override
    public Uri getNotificationNoPresenceDefaultSound() {
        return notificationsConfiguration.getNotificationNoPresenceDefaultSound();
    }
}
