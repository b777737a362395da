/*
 * Contract for the main screen, extending BaseView, through which a presenter drives several parts
 * of the screen: device info, baby, battery, connection status, firmware and app upgrade prompts,
 * help dialogs, and Bluetooth, image-picker and battery-optimization requests. It also handles
 * navigation to other screens. Many elements come as show/hide pairs so each can be toggled
 * separately.
 */
package care.liip.parents.presentation.views.contracts

import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.entities.Firmware
import care.liip.parents.presentation.base.BaseView
import care.liip.parents.presentation.presenters.contracts.MainPresenter

interface MainView : BaseView {

    fun showToast(message: String)

    fun navigateToHelp(url: String)

    fun showDeviceInfo(deviceInfo: DeviceInfo)

    /**
     * Takes a nullable Baby, so implementations must handle there being none.
     */
    fun showBaby(baby: Baby?)

    fun showBattery(charging: Boolean, level: Int, presence: Boolean)
    fun hideBattery()

    fun requestFirmwareUpgrade(firmware: Firmware)
    fun hideRequestFirmwareUpgrade()

    fun navigateToGraph(graphType: String)

    fun showPresence()
    fun hidePresence()

    fun showLiipMode()
    fun showCustomizeMode()

    fun requestAppUpgrade()
    fun navigateToAppUpgrade()

    fun navigateToFirmwareUpgrade(firmware: Firmware)
    fun requestCompleteFirmwareUpgrade(firmware: Firmware)

    fun navigateToChangeDevice()

    fun showConnectionStatus(connectionStatus: MainPresenter.ConnectionStatus)
    fun hideConnectionStatus()

    fun showChangeDeviceHelpDialog(message: String)
    fun hideChangeDeviceHelpDialog()
    fun navigateToPediatricians()
    fun navigateToSubscriptionRequired()
    fun requestBluetoothActivation()
    fun requestBluetoothScanPermissions()
    fun requestBluetoothPermissions()
    fun navigateToImagePicker()
    fun setDisplayInformation(displayInformation: DisplayInformation)
    fun showScanHelpDialog(message: String)
    fun hideScanHelpDialog()
    /**
     * Nullable, so callers must handle the case where no MainFragment is available.
     */
    val fragmentMode: MainFragment?
    fun showApplicationType(applicationType: ApplicationType.APPLICATION_TYPE)
    fun hideApplicationType()
    /**
     * This is the only method here that returns a state rather than updating the screen;
     * requestIgnoreBatteryOptimizations asks for the exemption.
     */
    fun isIgnoringBatteryOptimizations(): Boolean
    fun requestIgnoreBatteryOptimizations()
    fun requestImagePickerPermissions()
}
