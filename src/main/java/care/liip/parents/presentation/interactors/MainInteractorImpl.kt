/*
 * Gives the main screen account, baby, device, firmware and privilege data, and device actions, by
 * delegating to injected repositories, broadcast receivers and the communication manager. Most
 * reads go through accountManager.currentAccount. Stored status and device info are returned only
 * while younger than the expire times from ApplicationConstants. Each subscribe method sets the
 * listener on its receiver and then registers it, while the matching unsubscribe only unregisters.
 * Remote updates for the baby, the terminal and privileges run through OnActionComplete callbacks,
 * and baby and privilege results are written back into the account manager on success.
 */
package care.liip.parents.presentation.interactors

import android.util.Log

import care.liip.devicecommunication.CommunicationManager
import care.liip.devicecommunication.configuration.CommunicationConfiguration
import care.liip.parents.ApplicationConstants
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository
import care.liip.parents.data.local.repositories.contracts.IStatusRepository
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository
import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.PrivilegesConfiguration
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.Firmware
import care.liip.parents.domain.entities.Privilege
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.Terminal
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastReceiver
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver
import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver
import care.liip.parents.presentation.configuration.DomainConfiguration
import care.liip.parents.presentation.interactors.contracts.MainInteractor
import care.liip.parents.presentation.listeners.OnBabyChangedListener
import care.liip.parents.presentation.listeners.OnBluetoothEventListener
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener
import care.liip.parents.presentation.listeners.OnStatusEventListener
import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener

import java.util.Date

/**
 * Main interactor implementation
 */
class MainInteractorImpl(private val accountManager: IAccountManager,
                         private val applicationType: ApplicationType,
                         private val communicationConfiguration: CommunicationConfiguration,
                         private val statusRepository: IStatusRepository,
                         private val bluetoothBroadcastReceiver: IBluetoothBroadcastReceiver,
                         private val deviceInfoBroadcastReceiver: IDeviceInfoBroadcastReceiver,
                         private val accountRestRepository: IAccountRestRepository,
                         private val application: LiipParentsApp,
                         private val vitalSignalsBroadcastReceiver: IVitalSignalsBroadcastReceiver,
                         private val statusBroadcastReceiver: IStatusBroadcastReceiver,
                         private val firmwareRepository: IFirmwareRepository,
                         private val checkFirmwareUpgrade: ICheckFirmwareUpgrade,
                         private val terminalRestRepository: ITerminalRestRepository,
                         private val customizeModeRepository: ICustomizeModeRepository,
                         private val privilegesSynchronizer: PrivilegesSynchronizer,
                         private val domainConfiguration: DomainConfiguration,
                         private val privilegesConfiguration: PrivilegesConfiguration,
											   private val communicationManager: CommunicationManager) : MainInteractor {

	// Log tag, used only when the privilege refresh fails.
	private val TAG: String = "MainInteractorImpl"

	// The image is written into the current baby object before the request is sent, so the local
	// object keeps the new image even if the server call fails. On success, the Baby returned by
	// the server replaces it, and the account is saved before the listener hears of it.
	override fun updateBabyImage(image: String?, onBabyChangedListener: OnBabyChangedListener) {
		val account = accountManager.currentAccount

		account?.baby?.apply {
			imageEncoded = image
		}
		// The !! throws a NullPointerException when there is no current account, because the apply
		// above is skipped silently in that case.
		accountRestRepository.updateBaby(account!!.baby, object : OnActionComplete<Baby> {
			override fun onSuccess(entity: Baby) {
				account.baby = entity
				accountManager.saveAccount(account)
				onBabyChangedListener.onSuccess(account.baby)
			}

			override fun onFailure(message: String) {
				onBabyChangedListener.onFailure(message)
			}
		})
	}

	override fun hasBabyEditPrivilege(): Boolean {
		// The privilege is looked up by this string key in the privileges configuration.
		return privilegesConfiguration.hasPrivilege("PRIVILEGE_BABY_EDIT")
	}

	// Throws when there is no current account, and lastStatusNotExpired depends on it to pick the
	// baby.
	override val babyInfo: Baby get() {
		return accountManager.currentAccount!!.baby
	}

	override val device: Device? get() {
		return accountManager.currentAccount?.device
	}

	// Returns null both when no status is stored for the current baby and when the stored one has
	// reached the status expire time.
	override val lastStatusNotExpired: Status? get() {
		val currentStatus = statusRepository.getLastStatus(babyInfo)
		return if (currentStatus != null && !isStatusExpired(currentStatus)) {
			currentStatus
		} else null
	}

	override fun getLastFirmware(): Firmware? {
		return firmwareRepository.last
	}

	override fun getDeviceInfo(): DeviceInfo? {
		// Unlike the device property above, this uses !!, so it throws instead of returning null
		// when there is no current account.
		return accountManager.currentAccount!!.deviceInfo
	}

	// Same age filter as lastStatusNotExpired, but applied to the account's device info with the
	// device-info expire time.
	override val deviceInfoNotExpired: DeviceInfo? get() {
		val deviceInfo = getDeviceInfo()
		return if (deviceInfo != null && !isDeviceInfoExpired(deviceInfo)) {
			deviceInfo
		} else null
	}

	override val isApplicationTypeSecondary: Boolean get() {
		return applicationType.secondary
	}

	override val isApplicationTypePrimaryConnected: Boolean get() {
		return applicationType.primaryConnected
	}

	override fun isDeviceStatusStandBy(deviceInfo: DeviceInfo): Boolean {
		return deviceInfo.status == communicationConfiguration.statusCodeStandBy
	}

	override fun isDeviceStatusMeasureContinuous(deviceInfo: DeviceInfo): Boolean {
		return deviceInfo.status == communicationConfiguration.statusCodeMeasureContinuous
	}

	// Only a buffer count of exactly 0 counts as empty, so any other value is treated as having
	// data.
	override fun isDeviceBufferEmpty(deviceInfo: DeviceInfo): Boolean {
		return deviceInfo.buffer == 0
	}

	override fun isDeviceStatusTransferBuffer(deviceInfo: DeviceInfo): Boolean {
		return deviceInfo.status == communicationConfiguration.statusCodeBufferTransferStart
	}

	override fun getApplicationType(): ApplicationType.APPLICATION_TYPE {
		return applicationType.type
	}

	override fun activateSensors() {
		// The refresh interval sent to the device depends on the mode: Liip mode (customize mode
		// inactive) uses temperatureRefreshSeconds, and customize mode uses
		// customizeModeTemperatureRefreshSeconds.
		if (isModeLiip) {
			communicationManager.sendStatusMeasureContinuousCommand(domainConfiguration.temperatureRefreshSeconds)
		} else {
			communicationManager.sendStatusMeasureContinuousCommand(domainConfiguration.customizeModeTemperatureRefreshSeconds)
		}
	}

	override fun checkFirmwareUpgrade(onCheckNewFirmwareComplete: ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete) {
		checkFirmwareUpgrade.checkNewFirmware(onCheckNewFirmwareComplete)
	}

	// The listener is set before the receiver is registered, so the receiver already has its
	// target once it starts receiving.
	override fun subscribeToDeviceInfoEventListener(deviceInfoEventListener: OnDeviceInfoEventListener) {
		deviceInfoBroadcastReceiver.setListener(deviceInfoEventListener)
		deviceInfoBroadcastReceiver.register()
	}

	// The listener argument is not used here; the receiver is just unregistered. The same pattern
	// holds for the other unsubscribe methods.
	override fun unsubscribeFromDeviceInfoEventListener(deviceInfoEventListener: OnDeviceInfoEventListener) {
		deviceInfoBroadcastReceiver.unregister()
	}

	override fun subscribeToBluetoothEventListener(bluetoothEventListener: OnBluetoothEventListener) {
		bluetoothBroadcastReceiver.setListener(bluetoothEventListener)
		bluetoothBroadcastReceiver.register()
	}

	override fun unsubscribeFromBluetoothEventListener(bluetoothEventListener: OnBluetoothEventListener) {
		bluetoothBroadcastReceiver.unregister()
	}

	// Restarts the link of the running SynchronizeDevice (account-scoped), which only a primary
	// app runs (ServicesCoordinator).
	override fun restartCommunication() {
		// The ?. chain makes this do nothing when there is no account component or no
		// SynchronizeDevice. Secondary apps never reach it.
		if (applicationType.primary) application.getAccountComponent()?.getSynchronizeDevice()?.restartCommunication()
	}

	override fun subscribeToVitalSignalsEventListener(vitalSignalsEventListener: OnVitalSignalsEventListener) {
		vitalSignalsBroadcastReceiver.setListener(vitalSignalsEventListener)
		vitalSignalsBroadcastReceiver.register()
	}

	override fun unsubscribeFromVitalSignalsEventListener(vitalSignalsEventListener: OnVitalSignalsEventListener) {
		vitalSignalsBroadcastReceiver.unregister()
	}

	override fun subscribeToStatusEventListener(statusEventListener: OnStatusEventListener) {
		statusBroadcastReceiver.setListener(statusEventListener)
		statusBroadcastReceiver.register()
	}

	override fun unsubscribeFromStatusEventListener(statusEventListener: OnStatusEventListener) {
		statusBroadcastReceiver.unregister()
	}

	private fun isStatusExpired(status: Status): Boolean {
		return isDateExpired(status.datetime, ApplicationConstants.getStatusExpireTime())
	}

	private fun isDeviceInfoExpired(deviceInfo: DeviceInfo): Boolean {
		return isDateExpired(deviceInfo.datetime, ApplicationConstants.getDeviceInfoExpireTime())
	}

	// Compares the age in milliseconds with the limit, inclusively. For example, with a limit of
	// 5000, a date exactly 5000 ms old is already expired, while one 4999 ms old is not.
	private fun isDateExpired(date: Date, expireTime: Long): Boolean {
		val currentDate = Date()
		return currentDate.time - date.time >= expireTime
	}

  override fun hasPresenceHelpPermissions(): Boolean {
      return privilegesConfiguration.hasPresenceHelpPrivilege()
  }

    // Maps the repository callback onto the lambda: success gives (false, null) and failure gives
    // (true, message). When there is no current account, nothing is sent and the listener is never
    // called.
    override fun saveTerminal(terminal: Terminal, listener: (hasError: Boolean, message: String?) -> Unit) {
	val account = accountManager.currentAccount

        account?.let {
            terminalRestRepository.saveNewTerminal(it.user, terminal, object : OnActionComplete<Terminal> {
            override fun onSuccess(entity: Terminal) {
                listener(false, null)
            }

            override fun onFailure(message: String?) {
                listener(true, message)
            }
            })
        }

  }

	// Liip mode is simply customize mode not being active, so it is read fresh from the repository
	// on each access.
	override val isModeLiip: Boolean
		get() = !customizeModeRepository.customizeMode.isActive

	// Demo mode is detected by comparing the current user's email with the configured demo
	// credentials' email.
	override val isModeDemo: Boolean
		get() = accountManager.currentUser?.email == domainConfiguration.demoCredentials?.email

	override val customizeMode: CustomizeMode?
		get() = customizeModeRepository.customizeMode

	// Pulls privileges from the remote side and hands the list to the account manager, possibly as
	// null. Failures are only logged, and no caller is notified.
	override fun refreshRemoteEntities() {
		privilegesSynchronizer.synchronizeLocalFromRemote(object : OnActionComplete<List<Privilege>> {
			override fun onSuccess(entity: List<Privilege>?) {
				accountManager.setPrivileges(entity)
			}

			override fun onFailure(message: String) {
				Log.e(TAG, "onFailure: $message")
			}
		})
	}

}
