/*
 * Declares the queries and actions of the main interaction contract: device, device info, baby and
 * status values, terminal saving, baby image updates, firmware checks, mode and permission
 * queries, and sensor and communication actions. Four kinds of event listener are each added
 * through a subscribe method and removed through a matching unsubscribe method, so each
 * subscription is meant to be paired with its own unsubscribe call.
 */
package care.liip.parents.presentation.interactors.contracts

import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.Firmware
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.Terminal
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade
import care.liip.parents.presentation.listeners.OnBabyChangedListener
import care.liip.parents.presentation.listeners.OnBluetoothEventListener
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener
import care.liip.parents.presentation.listeners.OnStatusEventListener
import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener

interface MainInteractor {
    val device: Device?

    fun getDeviceInfo(): DeviceInfo?

    val deviceInfoNotExpired: DeviceInfo?

    val babyInfo: Baby?

    fun saveTerminal(terminal: Terminal, listener: (Boolean, String?) -> Unit)

    fun updateBabyImage(image: String?, onBabyChangedListener: OnBabyChangedListener)

    /**
     * Each subscribe method here has an unsubscribe counterpart below that takes the same listener
     * type.
     */
    fun subscribeToVitalSignalsEventListener(vitalSignalsEventListener: OnVitalSignalsEventListener)
    fun subscribeToStatusEventListener(statusEventListener: OnStatusEventListener)
    fun subscribeToBluetoothEventListener(bluetoothEventListener: OnBluetoothEventListener)
    fun subscribeToDeviceInfoEventListener(deviceInfoEventListener: OnDeviceInfoEventListener)

    fun unsubscribeFromVitalSignalsEventListener(vitalSignalsEventListener: OnVitalSignalsEventListener)
    fun unsubscribeFromStatusEventListener(statusEventListener: OnStatusEventListener)
    fun unsubscribeFromBluetoothEventListener(bluetoothEventListener: OnBluetoothEventListener)
    fun unsubscribeFromDeviceInfoEventListener(deviceInfoEventListener: OnDeviceInfoEventListener)

    /**
     * Nullable like deviceInfoNotExpired, so callers must handle the case where no value is
     * available.
     */
    val lastStatusNotExpired: Status?
    fun checkFirmwareUpgrade(onCheckNewFirmwareComplete: ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete)

    val isApplicationTypePrimaryConnected: Boolean
    val isApplicationTypeSecondary: Boolean

    fun refreshRemoteEntities()

    val isModeLiip: Boolean
    val isModeDemo: Boolean
    fun hasBabyEditPrivilege(): Boolean
    fun hasPresenceHelpPermissions(): Boolean
    val customizeMode: CustomizeMode?

    fun getApplicationType(): ApplicationType.APPLICATION_TYPE

    fun activateSensors()
    fun getLastFirmware(): Firmware?
    fun isDeviceBufferEmpty(deviceInfo: DeviceInfo): Boolean
    fun restartCommunication()

    /**
     * These three status checks take the DeviceInfo to test as an argument rather than reading the
     * device info themselves.
     */
    fun isDeviceStatusStandBy(deviceInfo: DeviceInfo): Boolean
    fun isDeviceStatusMeasureContinuous(deviceInfo: DeviceInfo): Boolean
    fun isDeviceStatusTransferBuffer(deviceInfo: DeviceInfo): Boolean
}
