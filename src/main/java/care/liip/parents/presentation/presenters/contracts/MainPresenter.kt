/*
 * Contract for the main screen presenter. The view reports its readiness, Bluetooth activation and
 * permission grants, and forwards taps on vital signs, help, device change, firmware and app
 * upgrades, the baby image and pediatricians.
 */
package care.liip.parents.presentation.presenters.contracts

import android.net.Uri
import care.liip.core.entities.ActionProtocol
import care.liip.parents.domain.entities.Firmware
import care.liip.parents.presentation.base.BasePresenter
import care.liip.parents.presentation.base.StatusDescriptionType

interface MainPresenter : BasePresenter {

    fun onViewModeReady()

    fun onViewModeNotReady()

    fun onBluetoothActivated()

    fun onBluetoothScanPermissionsGranted()

    fun onBluetoothPermissionsGranted()

    fun onHrClick()

    fun onSpO2Click()

    fun onTemperatureClick()

    fun onTemperatureHelpClick()

    /**
     * This overload takes a help address, and the one below takes a description type instead.
     */
    fun onStatusHelpClick(url: String)

    fun onActivateSensorsClick()

    fun onStatusHelpClick(statusDescriptionType: StatusDescriptionType)

    fun onChangeDeviceClick()

    fun onActionProtocolClick(actionProtocol: ActionProtocol)

    fun onResume()

    fun onFirmwareUpgradeClick(firmware: Firmware)

    fun onCompleteFirmwareUpgradeClick(firmware: Firmware)

    fun onAppUpgradeClick()

    fun onBabyImageClick()

    fun onBabyImageChange(imageUri: Uri)

    fun onPediatriciansClick()


    /**
     * The stages of the device connection, listed from DISCONNECTED through to DEVICE_INFO.
     */
    enum class ConnectionStatus {
        DISCONNECTED,
        SCANNING,
        CONNECTING,
        CONNECTED,
        DEVICE_INFO
    }
}
