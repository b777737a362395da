/*
 * Notification settings screen whose one callback hides the acute notification configuration.
 */
package care.liip.parents.presentation.views.contracts;

public interface NotificationsConfigurationView {

    void hideNotificationAcuteConfiguration();

}
