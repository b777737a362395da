/*
 * Decides whether a notification may be shown by comparing the account manager's last valid device
 * status with the configured stand-by code; the notification type passed in is not used in the
 * decision.
 */
package care.liip.parents.domain.notifications

import android.util.Log

import care.liip.devicecommunication.configuration.CommunicationConfiguration
import care.liip.parents.domain.IAccountManager

class ShowNotificationRulesImpl (private val accountManager: IAccountManager,
                                 private val communicationConfiguration: CommunicationConfiguration):
    ShowNotificationRules {

    /**
     * A null last valid status yields false, so every notification type is suppressed until a
     * status exists.
     */
    override fun check(notificationType: NotificationType): Boolean {
        Log.d(this.javaClass.simpleName, "${accountManager.lastValidDeviceInfoStatus}")

        // Notifications are shown only while the sensor is not in stand-by
        return accountManager.lastValidDeviceInfoStatus?.let { isSensorActivated(it) } ?: false
    }

    private fun isSensorActivated(deviceStatus: String): Boolean =
        deviceStatus != communicationConfiguration.statusCodeStandBy
}
