/*
 * Presentation-layer settings exposed as read-only values and lookup functions: help and policy
 * URLs, connection labels, status and help messages, notification lengths, timing thresholds and
 * expirations, and a BLE management flag. Callers depend only on this contract. The parameterised
 * getters pick a URL or message by status type, tag, action protocol, device name, privilege name
 * or key.
 */
package care.liip.parents.presentation.configuration.contracts

import care.liip.core.entities.ActionProtocol
import care.liip.parents.presentation.base.StatusDescriptionType

interface PresentationConfiguration {

    val temperatureHelpUrl: String
    /**
     * Chooses a help URL from the StatusDescriptionType, as getStatusUrl does for the status URL.
     */
    fun getStatusHelpUrl(statusDescriptionType: StatusDescriptionType): String

    val termsOfUseUrl: String
    fun getStatusMessageTagOrDefaultUrl(tag: String): String
    fun getStatusUrl(statusDescriptionType: StatusDescriptionType): String
    val helpUrl: String
    /**
     * The action protocol is nullable, so implementations have to return a URL even when it is
     * null.
     */
    fun getActionProtocolUrl(actionProtocol: ActionProtocol?): String
    val resetPasswordUrl: String

    val connectingLabel: String
    val connectedLabel: String
    val disconnectedLabel: String
    val scanningLabel: String

    val noPresenceStatusMessage: String
    /**
     * The device name is nullable here and in getChangeDeviceHelpMessage, so the message must also
     * be built when no device is known.
     */
    fun getScanStatusMessage(deviceName: String?): String
    val scanMessage: String
    val retryScanMessage: String
    val retryScanAndBufferMessage: String
    val scanHelpMessage: String
    fun getChangeDeviceHelpMessage(deviceName: String?): String
    val unstableDataMessage: String
    val disconnectedWithBufferMessage: String
    val standBySecondaryModeMessage: String
    val transferBufferMessage: String
    val transferBufferSecondaryModeMessage: String
    val normalityDataMessage: String
    val indeterminateDataMessage: String
    val invalidDataMessage: String


    /**
     * The notification lengths are Long values, one for each alert or status kind.
     */
    val lowBatteryNotificationLengthSeconds: Long
    val exceedThresholdNotificationLengthSeconds: Long
    val powerOffNotificationLengthSeconds: Long
    val disconnectedNotificationLengthSeconds: Long
    val statusLTENotificationLengthSeconds: Long
    val statusACUTENotificationLengthSeconds: Long
    val statusIndeterminateDataNotificationLengthSeconds: Long

    val minSecondsForNotifyNoPresence: Long
    val millisecondsForChangeDeviceHelp: Long
    val millisecondsForScanHelp: Long
    val deviceNotFoundTimeoutSeconds: Long
    val pushStatusExpirationSeconds: Long
    val pushVitalSignalsForDisplayExpirationSeconds: Long
    val pushDeviceInfoExpirationSeconds: Long

    /**
     * The privilege name is nullable, so a message is still expected when no name is given.
     */
    fun getNoPrivilegeMessage(privilegeName: String?): String
    fun getLiipCoreMessage(key: String): String
    fun getTagMessage(tag: String): String

    val isBLEAdvancedManagement: Boolean
}
