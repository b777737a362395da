/*
 * Drives the main monitoring screen. It reacts to lifecycle calls from the view and registers
 * itself with the interactor for Bluetooth, device-info, status and vital-signal callbacks, or for
 * a single display-information stream when that feature flag is on. It turns each event into
 * connection-status, status-message and vital-sign updates on the view. Most Bluetooth and device
 * callbacks do their view work inside a block handed to threadPresentationHandler.setCompletion.
 * Shared fields (lastConnectionStatus, lastDeviceInfo, lastVitalSignalsDisplayed, viewModeReady
 * and the scan-help timer) remember what was last shown, so later events and onViewModeReady can
 * restore or choose the display. onCreate must run first, because it assigns the lateinit
 * flagFeatureConfiguration that nearly every other path reads.
 */
package care.liip.parents.presentation.presenters

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log

import care.liip.core.config.ICvsConfiguration
import care.liip.core.entities.ActionProtocol
import care.liip.core.entities.IVitalSignals
import care.liip.parents.ApplicationConstants
import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.ITerminalProvider
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.entities.Firmware
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.UserEvent
import care.liip.parents.domain.entities.VitalSignals
import care.liip.parents.domain.entities.appEvent.AppEvent
import care.liip.parents.domain.entities.appEvent.UserUpdateEvent
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged
import care.liip.parents.domain.usecases.contracts.LogUserEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.base.StatusDescriptionType
import care.liip.parents.presentation.base.ThreadPresentationHandler
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration
import care.liip.parents.presentation.interactors.contracts.MainInteractor
import care.liip.parents.presentation.listeners.OnBabyChangedListener
import care.liip.parents.presentation.listeners.OnBluetoothEventListener
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener
import care.liip.parents.presentation.listeners.OnStatusEventListener
import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener
import care.liip.parents.presentation.presenters.contracts.MainPresenter
import care.liip.parents.presentation.services.ServicesCoordinator
import care.liip.parents.presentation.views.MainCustomizeModeFragment
import care.liip.parents.presentation.views.MainLiipModeFragment
import care.liip.parents.presentation.views.contracts.MainView

import java.io.ByteArrayOutputStream
import java.util.Date

/**
 * Implements the four listener interfaces so the interactor can call back into it directly. The
 * subscribe and unsubscribe helpers pass `this` to the interactor.
 */
class MainPresenterImpl constructor(
    private val context: Context,
    private val view: MainView,
    private val configuration: PresentationConfiguration,
    private val interactor: MainInteractor,
    private val threadPresentationHandler: ThreadPresentationHandler,
    private val terminalProvider: ITerminalProvider,
    private val logUserEvent: LogUserEvent,
    private val currentUserConfigurationHasChanged: CurrentUserConfigurationHasChanged,
    private val updateCurrentUserConfiguration: UpdateCurrentUserConfiguration,
    private val saveAppEvent: SaveAppEvent,
    private val subscribeToDisplayInformation: SubscribeToDisplayInformation
) : MainPresenter,
    OnBluetoothEventListener,
    OnDeviceInfoEventListener,
    OnStatusEventListener,
    OnVitalSignalsEventListener {

    /**
     * Set by every setConnectionStatus* method and stays null until the first of them runs.
     * onViewModeReady replays DISCONNECTED or SCANNING from it, and setConnectionStatusScanning
     * uses it to show the scan toast only when entering SCANNING.
     */
    private var lastConnectionStatus: MainPresenter.ConnectionStatus? = null
    /**
     * Time of the first scanning update since the last initScanHelp; null means no scan is being
     * timed. Help dialogs appear once the time elapsed since this moment passes the configured
     * thresholds.
     */
    private var startScanTimeForHelp: Date? = null
    /**
     * Limits requestBluetoothActivation to one call per disabled period;
     * setConnectionStatusConnected clears it.
     */
    private var bluetoothActivationRequested = false
    /**
     * One-shot guards for the two help dialogs; initScanHelp resets both, so each dialog can
     * appear again after the next connection or display-information update.
     */
    private var scanHelpShowed = false
    private var changeDeviceHelpShowed = false
    /**
     * True only between onViewModeReady and the next onViewModeNotReady or setViewMode. Every
     * helper that writes to view.fragmentMode checks it, so events that arrive while the fragment
     * is not ready change no status or vital-sign views.
     */
    private var viewModeReady = false
    /**
     * The last vital signals handed to the fragment. onViewModeReady replays them, and
     * clearVitalSignals resets them to null.
     */
    private var lastVitalSignalsDisplayed: IVitalSignals? = null
    /**
     * Most recent device info from a local, remote or cached source. It feeds
     * isDisconnectedWithBuffer, the presence checks before showing vital signals, and the
     * connect-transition test in isRemoteConnected.
     */
    private var lastDeviceInfo: DeviceInfo? = null
    /**
     * Set before the interactor check starts, so checkFirmwareUpgrade runs at most once per
     * presenter instance.
     */
    private var firmwareUpgradeChecked = false
    /**
     * Carries across status updates whether a NORMALITY status has already been backed by valid
     * vital signals; see checkGravityConfirmedAndModifyStatusDescription.
     */
    private var gravityConfirmed = false
    private val TAG = javaClass.simpleName
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var flagFeatureConfiguration: FlagFeaturesConfiguration

    override fun onCreate() {
        Log.d(TAG, "onCreate")
        val app = LiipParentsApp.getApp(context)
        val appComponent = app.appComponent
        // Assigned before anything else, because the subscription and event methods all branch on
        // these flags.
        flagFeatureConfiguration = appComponent.flagFeaturesConfiguration
        interactor.refreshRemoteEntities()
        checkSubscriptionStatusForNavigate()
        // Asks the user to exclude the app from battery optimization only when it is not excluded
        // yet.
        if (!view.isIgnoringBatteryOptimizations()) {
            view.requestIgnoreBatteryOptimizations()
        }
        // Pushes the current user configuration and records a UserUpdateEvent only when it differs
        // from what was stored.
        if (currentUserConfigurationHasChanged()) {
            Log.d(TAG, "User configuration has changed")
            updateCurrentUserConfiguration()
            registerAppEvent(
                UserUpdateEvent(
                    "Updated user configuration"
                )
            )
        }
    }

    /**
     * Sends the user to the subscription-required screen only when a device is known, its
     * subscription is true, and subscriptionActive is null or false. For example,
     * subscription=true with subscriptionActive=null navigates, while subscription=null or false
     * never does. Called from both onCreate and onResume.
     */
    private fun checkSubscriptionStatusForNavigate() {
        val device = interactor.device
        Log.d(javaClass.canonicalName, "Main: checkSubscriptionStatusForNavigate: $device")
        device?.let {
            device.subscription?.let { subscription ->
                if (subscription &&
                    (device.subscriptionActive == null ||
                        device.subscriptionActive == false)
                ) {
                    view.navigateToSubscriptionRequired()
                }
            }
        }
    }

    /**
     * Fire-and-forget save: a failure is only logged, and the result value is ignored.
     */
    private fun registerAppEvent(appEvent: AppEvent) {
        saveAppEvent(appEvent) { _, error ->
            error?.let {
                Log.e(javaClass.simpleName, error.message)
            }
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        // Drops the interactor listeners; the display-information subscription is cancelled
        // separately in onStop.
        unsuscribeToEvents()
    }

    override fun onStart() {
        Log.d(TAG, "onStart")
        // Starts ServicesCoordinator only when it is not already active, so repeated onStart calls
        // do not send a second start intent.
        checkAndStartCoordinatorServices()
    }

    /**
     * Both branches clear viewModeReady before swapping the fragment, so status writes stay
     * suppressed until the new fragment reports back through onViewModeReady.
     */
    private fun setViewMode() {
        Log.d(TAG, "setViewMode")
        if (interactor.isModeLiip) {
            viewModeReady = false
            view.showLiipMode()
        } else {
            viewModeReady = false
            view.showCustomizeMode()
        }
    }

    override fun onResume() {
        Log.d(TAG, "onResume")
        // Order: re-check the subscription, store the terminal, choose the mode fragment (which
        // clears viewModeReady), then show the baby.
        checkSubscriptionStatusForNavigate()
        updateTerminal()
        setViewMode()
        view.showBaby(interactor.babyInfo)
        if (viewModeReady) {
            onViewModeReady()
        }
    }

    /**
     * Called by the view once the mode fragment can take updates. It enables fragment writes,
     * subscribes to events and rebuilds the screen from demo data or from cached state.
     */
    override fun onViewModeReady() {
        Log.d(TAG, "onViewModeReady")
        viewModeReady = true
        suscribeToEvents()
        if (!interactor.isModeLiip) {
            // Only the customize fragment has editable settings to fill.
            view.fragmentMode?.showCustomizeModeSettings(interactor.customizeMode)
        }
        // Demo mode skips the device path and shows fixed sample values: battery 100, a normality
        // message, secondary application type, and SpO2, temperature and HR readings.
        if (interactor.isModeDemo) {
            view.hideConnectionStatus()
            view.showBattery(true, 100, true)
            view.fragmentMode?.showStatusMessage(configuration.normalityDataMessage)
            view.showApplicationType(ApplicationType.APPLICATION_TYPE.SECONDARY)
            val signals = VitalSignals()
            signals.spO2 = 96.0
            signals.temperature = 36.1
            signals.hr = 110.0
            view.fragmentMode?.showVitalSignals(signals)
        } else {
            // With display-information synchronization on, the screen is filled by onReceived from
            // the subscription, so nothing is rebuilt from cache here.
            if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
                // If the last known state was DISCONNECTED or SCANNING, that state is redrawn and
                // the method returns without looking at cached device info; CONNECTED, DEVICE_INFO
                // or null fall through.
                this.lastConnectionStatus?.let {
                    when (it) {
                        MainPresenter.ConnectionStatus.DISCONNECTED -> {
                            Log.v(TAG, "Disconnected onViewModeReady and lastConnection Disconnected")
                            setConnectionStatusDisconnected(configuration.retryScanMessage)
                            return
                        }
                        MainPresenter.ConnectionStatus.SCANNING -> {
                            setConnectionStatusScanning()
                            return
                        }
                        else -> { }
                    }
                }
                Log.v(TAG, "recuperar device info not expired")
                // Uses the interactor's cached device info only if it has not expired; if there is
                // none, the screen is shown as disconnected.
                interactor.deviceInfoNotExpired?.let { deviceInfo ->
                    lastDeviceInfo = deviceInfo
                    Log.v(TAG, "device info not expired $deviceInfo")
                    if (deviceInfo.isConnected) {
                        // Se reestablece de la misma forma en que se muestra cuando se recibe un nuevo deviceInfo
                        lastVitalSignalsDisplayed?.apply {
                            onVitalSignalsReceived(lastVitalSignalsDisplayed)
                        }
                        // After the vital signals are replayed, the last non-expired status is
                        // replayed as well, unless the device is in stand-by. A secondary
                        // application goes through onRemoteStatusChange, which also derives vital
                        // signals from the status; a primary one uses onStatusChange.
                        setConnectionStatusDeviceInfo(deviceInfo)
                        if (!interactor.isDeviceStatusStandBy(deviceInfo)) {
                            interactor.lastStatusNotExpired?.let { status ->
                                if (interactor.isApplicationTypeSecondary) {
                                    onRemoteStatusChange(status)
                                } else {
                                    onStatusChange(status)
                                }
                            }
                        }
                    } else {
                        Log.v(TAG, "Disconnected onViewModeReady and lastDeviceInfo not connected")
                        setConnectionStatusDisconnected(configuration.retryScanMessage)
                    }
                } ?: let {
                    Log.v(TAG, "Disconnected why have not deviceInfo valid")
                    setConnectionStatusDisconnected(configuration.retryScanMessage)
                }
            }
        }
    }

    /**
     * Handles one display-information update: it resets the scan-help timing and dialogs, then
     * hands the whole object to the view.
     */
    private fun onReceived(displayInformation: DisplayInformation) {
        Log.d(TAG, "onReceived displayInformation $displayInformation")
        initScanHelp()
        view.setDisplayInformation(displayInformation)
    }

    override fun onViewModeNotReady() {
        Log.d(TAG, "onViewModeNotReady")
        // Suppresses fragment writes first, then detaches from the interactor, so late callbacks
        // find no ready fragment.
        viewModeReady = false
        unsuscribeToEvents()
    }

    /**
     * Bluetooth and device-info listeners are always registered. The flag then chooses between the
     * display-information callback and the separate status and vital-signal listeners.
     */
    private fun suscribeToEvents() {
        interactor.subscribeToBluetoothEventListener(this)
        interactor.subscribeToDeviceInfoEventListener(this)
        if (flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            Log.d(TAG, "Subscribe to display information")
            subscribeToDisplayInformation {
                Log.d(TAG, "Received display information on Main $it")
                onReceived(it)
            }
        } else {
            interactor.subscribeToStatusEventListener(this)
            interactor.subscribeToVitalSignalsEventListener(this)
        }
    }

    /**
     * Mirrors suscribeToEvents for the interactor listeners; the display-information subscription
     * is cancelled in onStop instead.
     */
    private fun unsuscribeToEvents() {
        interactor.unsubscribeFromBluetoothEventListener(this)
        interactor.unsubscribeFromDeviceInfoEventListener(this)
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            interactor.unsubscribeFromStatusEventListener(this)
            interactor.unsubscribeFromVitalSignalsEventListener(this)
        }
    }

    private fun checkAndStartCoordinatorServices() {
        if (!ServicesCoordinator.isActive(context)) {
            val servicesCoordinatorIntent = Intent(context, ServicesCoordinator::class.java)
            context.startService(servicesCoordinatorIntent)
        }
    }

    /**
     * The three Bluetooth prerequisites (permissions, scan permissions, adapter enabled) all
     * resume the same way, by restarting communication in the interactor.
     */
    override fun onBluetoothPermissionsGranted() {
        Log.d(TAG, "onBluetoothPermissionsGranted")
        interactor.restartCommunication()
    }

    override fun onBluetoothScanPermissionsGranted() {
        Log.d(TAG, "onBluetoothScanPermissionsGranted")
        interactor.restartCommunication()
    }

    override fun onBluetoothActivated() {
        Log.d(TAG, "onBluetoothActivated")
        interactor.restartCommunication()
    }

    override fun onStop() {
        Log.d(TAG, "onStop")
        // Cancels the display-information subscription only when the flag says it was created.
        if (flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            Log.d(TAG, "Unsubscribe to display information")
            subscribeToDisplayInformation.cancel()
        }
    }

    override fun onBabyImageClick() {
        Log.d(TAG, "onBabyImageClick")
        // The privilege check comes first, so a user without edit rights is never asked for camera
        // or storage permissions.
        if (!interactor.hasBabyEditPrivilege()) {
            view.fragmentMode?.showError(configuration.getNoPrivilegeMessage("PRIVILEGE_BABY_EDIT"))
        } else {
            // All three permissions must be granted; if any one is missing, the view requests them
            // instead of opening the picker.
            if (!hasPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            ) {
                view.requestImagePickerPermissions()
            } else {
                view.navigateToImagePicker()
            }
        }
    }

    /**
     * Stops at the first missing permission. Below API 23 there are no runtime permission checks,
     * so every permission counts as granted. An empty array returns true.
     */
    private fun hasPermissions(strings: Array<String>): Boolean {
        var result = true
        for (permission in strings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false
                    break
                }
            }
        }
        return result
    }

    override fun onActionProtocolClick(actionProtocol: ActionProtocol) {
        Log.d(TAG, "onActionProtocolClick $actionProtocol")
        // The help URL is resolved by the configuration from the protocol.
        view.navigateToHelp(configuration.getActionProtocolUrl(actionProtocol))
    }

    override fun onStatusHelpClick(url: String) {
        Log.d(TAG, "onStatusHelpClick $url")
        view.navigateToHelp(url)
    }

    override fun onStatusHelpClick(statusDescriptionType: StatusDescriptionType) {
        Log.d(TAG, "onStatusHelpClick $statusDescriptionType")
        view.navigateToHelp(configuration.getStatusHelpUrl(statusDescriptionType))
    }

    override fun onSpO2Click() {
        Log.d(TAG, "onSpO2Click")
        // Each graph click logs a user event first, then navigates with a fixed graph identifier.
        registerUserEvent(UserEvent.SHOW_SPO2_GRAPHIC)
        view.navigateToGraph("graphic-spo2")
    }

    /**
     * Asynchronous logging: errors are logged, and on success only the logged event's type is
     * written to the log.
     */
    private fun registerUserEvent(userEvent: UserEvent) {
        logUserEvent.execute(userEvent) { event, error ->
            error?.let {
                Log.e(TAG, error.toString())
            } ?: Log.d(TAG, "Logged user event ${event?.type}")
        }
    }

    override fun onTemperatureClick() {
        Log.d(TAG, "onTemperatureClick")
        registerUserEvent(UserEvent.SHOW_TEMPERATURE_GRAPHIC)
        view.navigateToGraph("graphic-temperature")
    }

    override fun onHrClick() {
        Log.d(TAG, "onHrClick")
        registerUserEvent(UserEvent.SHOW_HR_GRAPHIC)
        view.navigateToGraph("graphic-hr")
    }

    override fun onTemperatureHelpClick() {
        Log.d(TAG, "onTemperatureHelpClick")
        view.navigateToHelp(configuration.temperatureHelpUrl)
    }

    override fun onPediatriciansClick() {
        Log.d(TAG, "onPediatriciansClick")
        view.navigateToPediatricians()
    }

    /**
     * Decodes the picked image, encodes it as base64 PNG and sends it to the interactor. On
     * success the returned baby is shown; on failure the message goes to the view. If the image
     * cannot be decoded, the encoded string is null and is still passed on.
     */
    override fun onBabyImageChange(imageUri: Uri) {
        Log.d(TAG, "onBabyImageChange $imageUri")
        val imageBitmap = getImageBitmapFromUri(imageUri)
        val imageEncoded = getPhotoDecodedFromBitmap(imageBitmap)
        interactor.updateBabyImage(imageEncoded, object : OnBabyChangedListener {
            override fun onSuccess(baby: Baby) = view.showBaby(baby)
            override fun onFailure(message: String) = view.showError(message)
        })
    }

    /**
     * Treats the URI's path component as a file-system path; BitmapFactory.decodeFile returns null
     * when that file cannot be decoded.
     */
    private fun getImageBitmapFromUri(uri: Uri): Bitmap? {
        val bmOptions = BitmapFactory.Options()
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeFile(uri.path, bmOptions)
    }

    /**
     * Returns null for a null bitmap. PNG is lossless, so the quality of 100 has no effect, and
     * Base64.DEFAULT wraps lines, which is why newlines are stripped to give a single-line string.
     */
    private fun getPhotoDecodedFromBitmap(imageBitmap: Bitmap?): String? = imageBitmap?.let {
        val stream = ByteArrayOutputStream()
        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val imgBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        return imgBase64.replace("\n", "")
    }

    /**
     * Redraws the screen for an active scan. Everything is cleared, then either the memory-buffer
     * message or the scanning message is shown, and help dialogs escalate over time.
     */
    private fun setConnectionStatusScanning() {
        Log.d(TAG, "setConnectionStatusScanning")
        hideAndCleanAll()
        val isDisconnectedWithBuffer = isDisconnectedWithBuffer()

        // Recent device info with enough battery means the sensor may still be recording, so the
        // memory message replaces the plain scanning message.
        if (isDisconnectedWithBuffer) {
            setStatusUsingMemory()
        } else {
            setStatusScanning()
        }

        view.hideRequestFirmwareUpgrade()
        view.showConnectionStatus(MainPresenter.ConnectionStatus.SCANNING)

        // The toast shows only on a transition into SCANNING, so repeated scan-start events do not
        // repeat it.
        if (isDisconnectedWithBuffer) {
            if (lastConnectionStatus == null || lastConnectionStatus != MainPresenter.ConnectionStatus.SCANNING)
                view.showToast(configuration.scanMessage)
        }

        // Runs only once timing has started. The else-if shows at most one dialog per call, and
        // scan help always comes before change-device help. With thresholds of 20 s and 60 s, an
        // update at 25 s shows scan help; a later one at 65 s finds scanHelpShowed set and shows
        // change-device help.
        startScanTimeForHelp?.apply {
            if (scanTimeForHelpHasBeenReached(configuration.millisecondsForScanHelp) and !scanHelpShowed) {
                view.showScanHelpDialog(configuration.scanHelpMessage)
                scanHelpShowed = true
            } else if (scanTimeForHelpHasBeenReached(configuration.millisecondsForChangeDeviceHelp) and !changeDeviceHelpShowed) {
                view.showChangeDeviceHelpDialog(configuration.getChangeDeviceHelpMessage(interactor.device?.name))
                changeDeviceHelpShowed = true
            }
        }

        // Timing starts on the first scanning update, so a help dialog can appear no earlier than
        // the second one.
        if (startScanTimeForHelp == null) {
            startScanTimeForHelp = Date()
        }
        lastConnectionStatus = MainPresenter.ConnectionStatus.SCANNING
    }

    /**
     * True only when lastDeviceInfo exists, its datetime is younger than the configured expiry,
     * its status is "01" and its battery is above 15 (16 passes, 15 fails). A null lastDeviceInfo
     * gives false.
     */
    private fun isDisconnectedWithBuffer() = lastDeviceInfo?.let { deviceInfo ->
        !isDateExpired(
            deviceInfo.datetime,
            ApplicationConstants.getDeviceInfoDisconnectedWithBufferExpireTime()
        ) &&
            deviceInfo.status == "01" &&
            deviceInfo.battery > 15
    } ?: false

    /**
     * Elapsed time equal to expireTime already counts as expired.
     */
    private fun isDateExpired(date: Date, expireTime: Long): Boolean {
        val currentDate = Date()
        return (currentDate.time - date.time) >= expireTime
    }

    /**
     * The comparison is strict. When no start time is set, the elapsed time is about zero, so
     * non-negative thresholds are not reached.
     */
    private fun scanTimeForHelpHasBeenReached(milliseconds: Long): Boolean {
        return (System.currentTimeMillis() - (startScanTimeForHelp?.time ?: System.currentTimeMillis()) > milliseconds)
    }

    /**
     * Besides the CONNECTED indicator, this resets the scan help and allows a new Bluetooth
     * activation request after a later disable.
     */
    private fun setConnectionStatusConnected() {
        view.showConnectionStatus(MainPresenter.ConnectionStatus.CONNECTED)
        view.hideRequestFirmwareUpgrade()
        initScanHelp()
        bluetoothActivationRequested = false
        lastConnectionStatus = MainPresenter.ConnectionStatus.CONNECTED
    }

    /**
     * Returns the scan-help cycle to its start: no timing, both dialogs unshown and hidden.
     */
    private fun initScanHelp() {
        startScanTimeForHelp = null
        scanHelpShowed = false
        changeDeviceHelpShowed = false
        view.hideScanHelpDialog()
        view.hideChangeDeviceHelpDialog()
    }

    override fun onFirmwareUpgradeClick(firmware: Firmware) {
        Log.d(TAG, "onFirmwareUpgradeClick $firmware")
        view.navigateToFirmwareUpgrade(firmware)
    }

    override fun onAppUpgradeClick() {
        view.navigateToAppUpgrade()
    }

    /**
     * The toast appears only in the memory-buffer case and only when a message is given; otherwise
     * the retry-scan status is shown with no toast. DISCONNECTED is recorded last, for use by
     * onViewModeReady and the scanning toast.
     */
    private fun setConnectionStatusDisconnected(toastMessage: String?) {
        Log.d(TAG, "setConnectionStatusDisconnected with message $toastMessage")
        hideAndCleanAll()
        view.hideRequestFirmwareUpgrade()
        view.showConnectionStatus(MainPresenter.ConnectionStatus.DISCONNECTED)
        if (isDisconnectedWithBuffer()) {
            setStatusUsingMemory()
            toastMessage?.apply { view.showToast(toastMessage) }
        } else {
            setStatusRetryScan()
        }
        lastConnectionStatus = MainPresenter.ConnectionStatus.DISCONNECTED
    }

    private fun setStatusRetryScan() {
        Log.d(TAG, "setStatusRetryScan")
        setStatusDescription(configuration.retryScanMessage)
    }

    private fun setStatusUsingMemory() {
        Log.d(TAG, "setStatusUsingMemory")
        setStatusDescription(configuration.disconnectedWithBufferMessage, StatusDescriptionType.USING_MEMORY)
    }

    private fun setStatusScanning() {
        Log.d(TAG, "setStatusScanning")
        setStatusDescription(configuration.getScanStatusMessage(interactor.device?.name), StatusDescriptionType.SCANNING)
    }

    /**
     * Does nothing while the fragment is not ready. Hiding first replaces any status view with the
     * plain message, and a null type clears the description type.
     */
    private fun setStatusDescription(message: String, type: StatusDescriptionType? = null) {
        Log.d(TAG, "setStatusDescription with message $message and type $type")
        if (viewModeReady) {
            view.fragmentMode?.hideStatus()
            view.fragmentMode?.showStatusMessage(message)
            view.fragmentMode?.setStatusDescriptionType(type)
        }
    }

    override fun onDeviceConnecting() {
        // Logged only; the screen keeps its current state until connected or failed arrives.
        Log.d(TAG, "onDeviceConnecting")
    }

    override fun onDeviceConnectionFailed() {
        Log.d(TAG, "onDeviceConnectionFailed")
        // As in the other Bluetooth callbacks, the view work runs inside the block given to
        // threadPresentationHandler.setCompletion, not directly in the callback.
        threadPresentationHandler.setCompletion(5L) {
        Log.v(TAG, "Disconnected onDeviceConnectionFailed")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
        }
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d(TAG, "onDeviceConnected $device")
        // hideAndCleanAll runs first so stale status, battery and vital signs are gone before
        // CONNECTED is shown.
        threadPresentationHandler.setCompletion(5L) {
            hideAndCleanAll()
            setConnectionStatusConnected()
        }
    }

    override fun onBluetoothDisabled() {
        Log.d(TAG, "onBluetoothDisableld")
        threadPresentationHandler.setCompletion(5L) {
        Log.v(TAG, "Disconnected onBluetoothDisabled")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
            // Asks for activation only once until a connection resets the flag, even if the
            // disabled event repeats.
            if (!bluetoothActivationRequested) {
                view.requestBluetoothActivation()
                bluetoothActivationRequested = true
            }
        }
    }

    /**
     * The screen is marked disconnected before the permission request, so the retry message is
     * shown behind the system dialog.
     */
    override fun onBluetoothScanPermissions() {
        Log.d(TAG, "onBluetoothScanPermissions")
        threadPresentationHandler.setCompletion(5L) {
            Log.v(TAG, "Disconnected onBluetoothScanPermissions")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
            view.requestBluetoothScanPermissions()
        }
    }

    override fun onBluetoothScanStart() {
        Log.d(TAG, "onBluetoothScanStart")
        threadPresentationHandler.setCompletion(5L) {
            setConnectionStatusScanning()
        }
    }

    override fun onBluetoothScanEnd() {
        Log.d(TAG, "onBluetoothScanEnd")
        threadPresentationHandler.setCompletion(5L) {
            Log.v(TAG, "Disconnected onBluetoothScanEnd")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
        }
    }

    override fun onBluetoothPermissions() {
        Log.d(TAG, "onBluetoothPermissions")
        threadPresentationHandler.setCompletion(5L) {
            Log.v(TAG, "Disconnected onBluetoothPermissions")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
            view.requestBluetoothPermissions()
        }
    }

    /**
     * A device found in DFU mode is shown as disconnected and, when the interactor knows a last
     * firmware, the user is asked to finish the upgrade.
     */
    override fun onBluetoothDFUFound(dfuAddress: String?) {
        Log.d(TAG, "onBluetoothDFUFound $dfuAddress")
        threadPresentationHandler.setCompletion(5L) {
            Log.v(TAG, "Disconnected onBluetoothDFUFound")
            setConnectionStatusDisconnected(configuration.retryScanMessage)
            interactor.getLastFirmware()?.let { firmware ->
                view.requestCompleteFirmwareUpgrade(firmware)
            }
        }
    }

    override fun onCompleteFirmwareUpgradeClick(firmware: Firmware) {
        Log.d(TAG, "onCompleteFirmwareUpgradeClick")
        view.navigateToFirmwareUpgrade(firmware)
    }

    override fun onDeviceDisconnected() {
        Log.d(TAG, "onDeviceDisconnected")
        // Ignored with display-information synchronization on, because the display-information
        // stream then drives the connection state.
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            threadPresentationHandler.setCompletion(5L) {
                Log.v(TAG, "Disconnected onDeviceDisconnected")
                setConnectionStatusDisconnected(configuration.retryScanMessage)
            }
        }
    }

    override fun onDeviceDisconnectedWithBuffer() {
        Log.d(TAG, "onDeviceDisconnectedWithBuffer")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            // In customize mode this is treated as a plain disconnect. In Liip mode the
            // buffer-specific toast is passed, but setConnectionStatusDisconnected shows it only
            // when isDisconnectedWithBuffer holds.
            if (!interactor.isModeLiip) {
                onDeviceDisconnected()
            } else {
                threadPresentationHandler.setCompletion(5L) {
                    Log.v(TAG, "Disconnected onDeviceDisconnectedWithBuffer")
                    setConnectionStatusDisconnected(configuration.retryScanAndBufferMessage)
                }
            }
        }
    }

    override fun onDeviceDisconnectedLongTime() {
        // Logged only; no view change.
        Log.d(TAG, "onDeviceDisconnectedLongTime")
    }

    /**
     * Renders a fresh device info. Connection indicator hidden, device info, application type and
     * presence shown, then the fragment updates (only when ready), then DEVICE_INFO recorded,
     * which onViewModeReady treats as a fall-through state.
     */
    private fun setConnectionStatusDeviceInfo(deviceInfo: DeviceInfo) {
        Log.d(TAG, "setConnectionStatusDeviceInfo $deviceInfo")
        view.hideConnectionStatus()
        view.showDeviceInfo(deviceInfo)
        view.showApplicationType(interactor.getApplicationType())
        if (interactor.hasPresenceHelpPermissions()) {
            view.showPresence()
        } else {
            view.hidePresence()
        }
        if (viewModeReady) {
            // A primary app on a stand-by device with an empty buffer prompts the user to activate
            // the sensors and clears readings; in every other case the prompt is hidden.
            if (interactor.isApplicationTypePrimaryConnected &&
                interactor.isDeviceStatusStandBy(deviceInfo) &&
                interactor.isDeviceBufferEmpty(deviceInfo)
            ) {
                view.fragmentMode?.showActivateSensors()
                view.fragmentMode?.hideStatus()
                clearVitalSignals()
            } else {
                view.fragmentMode?.hideActivateSensors()
            }
            // For a secondary app: scan help is reset, and readings are cleared unless measuring
            // continuously. Stand-by shows the sensors-off message and buffer transfer shows the
            // downloading message; other states leave the message alone.
            if (interactor.isApplicationTypeSecondary) {
                cleanPrimarySettings()
                if (!interactor.isDeviceStatusMeasureContinuous(deviceInfo)) {
                    clearVitalSignals()
                }
                if (interactor.isDeviceStatusStandBy(deviceInfo)) {
                    view.fragmentMode?.hideStatus()
                    view.fragmentMode?.showStatusMessage(configuration.standBySecondaryModeMessage)
                    view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.SENSORS_OFF)
                } else if (interactor.isDeviceStatusTransferBuffer(deviceInfo)) {
                    view.fragmentMode?.hideStatus()
                    view.fragmentMode?.showStatusMessage(configuration.transferBufferMessage)
                    view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.DOWNLOADING_DATA)
                }
            }
            // Without presence, readings are cleared, and during continuous measurement the
            // no-presence message may replace the current one.
            if (!deviceInfo.isPresence()) {
                clearVitalSignals()
                if (interactor.isDeviceStatusMeasureContinuous(deviceInfo)) {
                    updateStatusMessageByNoPresence()
                }
            }
            // Runs last so a leftover empty or memory-buffer message does not outlive a live
            // device info.
            hideStatusMessageDisconnectedWithBufferIfExists()
        }
        lastConnectionStatus = MainPresenter.ConnectionStatus.DEVICE_INFO
    }

    /**
     * Only when the fragment is ready; otherwise the cached signals are kept and can still be
     * replayed by onViewModeReady.
     */
    private fun clearVitalSignals() {
        Log.d(TAG, "clearVitalSignals")
        if (viewModeReady) {
            lastVitalSignalsDisplayed = null
            view.fragmentMode?.clearVitalSignals()
        }
    }

    /**
     * The firmware check runs here even with synchronization on, and runs again inside the block;
     * firmwareUpgradeChecked makes only the first of these calls reach the interactor.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        Log.d(TAG, "onDeviceInfoChanged $deviceInfo")
        if (interactor.isApplicationTypePrimaryConnected && !firmwareUpgradeChecked) {
            checkFirmwareUpgrade()
        }
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            // Status "00" is dropped before caching, so it never replaces lastDeviceInfo.
            if (!isValidDeviceInfo(deviceInfo)) {
                Log.d(TAG, "onDeviceInfoChanged !isValidDeviceInfo")
                return
            }
            // Cached right away, before the deferred block runs, so presence and buffer checks
            // made by other events see the new value.
            lastDeviceInfo = deviceInfo
            threadPresentationHandler.setCompletion(5L) {
                setConnectionStatusDeviceInfo(deviceInfo)
                if (interactor.isApplicationTypePrimaryConnected && !firmwareUpgradeChecked) {
                    checkFirmwareUpgrade()
                }
            }
        }
    }

    private fun isValidDeviceInfo(deviceInfo: DeviceInfo): Boolean {
        // Only the exact status "00" is rejected; any other value, including an empty string,
        // passes.
        return deviceInfo.status != "00"
    }

    private fun cleanPrimarySettings() {
        Log.d(TAG, "cleanPrimarySettings")
        // Clears any scan-help state, because a secondary app does not scan.
        initScanHelp()
    }

    /**
     * Header views are always hidden; the fragment views and readings are cleared only when the
     * fragment is ready.
     */
    private fun hideAndCleanAll() {
        Log.d(TAG, "hideAndCleanAll")
        view.hideConnectionStatus()
        view.hideBattery()
        view.hideApplicationType()
        if (viewModeReady) {
            view.fragmentMode?.hideActivateSensors()
            view.fragmentMode?.hideStatus()
            clearVitalSignals()
        }
    }

    /**
     * Builds a VitalSignals holding only the status's datetime, HR, SpO2 and temperature, for
     * display or validity checks.
     */
    private fun getVitalSignalsFromStatus(status: Status): VitalSignals {
        val signals = VitalSignals()
        signals.datetime = status.datetime
        signals.hr = status.hrValue
        signals.spO2 = status.spO2Value
        signals.temperature = status.temperatureValue
        return signals
    }

    private fun checkFirmwareUpgrade() {
        // Set before the asynchronous check so a second device-info event does not start another
        // one.
        firmwareUpgradeChecked = true
        interactor.checkFirmwareUpgrade(object : ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete {
            // A newly available firmware and one already waiting to be installed lead to the same
            // upgrade prompt; "not available" does nothing.
            override fun onNewFirmwareAvailable(firmware: Firmware): Void? {
                view.requestFirmwareUpgrade(firmware)
                return null
            }

            override fun onNewFirmwareWaitingToUpgrade(firmware: Firmware): Void? {
                view.requestFirmwareUpgrade(firmware)
                return null
            }

            override fun onNewAppVersionIsRequired() {
                view.requestAppUpgrade()
            }

            override fun onNewFirmwareNotAvailable(): Void? = null
        })
    }

    private fun updateTerminal() {
        // Stores the terminal only when the provider has one; the result is only logged.
        terminalProvider.terminal?.let { terminal ->
            interactor.saveTerminal(terminal) { error, details ->
                Log.d(TAG, "error: $error details: $details")
            }
        }
    }

    /**
     * Buffer start shows the downloading message, and buffer end shows the calculating message;
     * both are ignored under synchronization or while the fragment is not ready.
     */
    override fun onDeviceModeBufferStart() {
        Log.d(TAG, "onDeviceModeBufferStart")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (viewModeReady) {
                view.fragmentMode?.hideStatus()
                view.fragmentMode?.showStatusMessage(configuration.transferBufferMessage)
                view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.DOWNLOADING_DATA)
            }
        }
    }

    override fun onDeviceModeBufferEnd() {
        Log.d(TAG, "onDeviceModeBufferEnd")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (viewModeReady) {
                view.fragmentMode?.hideStatus()
                view.fragmentMode?.showStatusMessage(configuration.unstableDataMessage)
                view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.CALCULATING)
            }
        }
    }

    override fun onDevicePowerOff() {
        Log.d(TAG, "onDevicePowerOff")
    }

    /**
     * Unfiltered readings go only to the customize fragment, only while the last device info
     * reports presence, and never as null; each shown value is cached for replay.
     */
    override fun onUnfilteredVitalSignalsReceived(vitalSignals: IVitalSignals?) {
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (viewModeReady &&
                view.fragmentMode is MainCustomizeModeFragment) {
                lastDeviceInfo?.let { deviceInfo ->
                    if (deviceInfo.isPresence() && vitalSignals != null) {
                        lastVitalSignalsDisplayed = vitalSignals
                        view.fragmentMode?.showVitalSignals(vitalSignals)
                    }
                }
            }
        }
    }

    /**
     * Mutates the given status: the description is first mapped by
     * configuration.getLiipCoreMessage, then may be overridden by gravity. The mapping and the
     * gravity bookkeeping happen even when the fragment is not ready; only the display is skipped.
     */
    override fun onStatusChange(status: Status) {
        Log.d(TAG, "onStatusChange $status")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            var description = status.description
            description = configuration.getLiipCoreMessage(description)
            status.description = description
            checkGravityConfirmedAndModifyStatusDescription(status)
            if (viewModeReady) {
                view.fragmentMode?.showStatus(status)
            }
        }
    }

    /**
     * Tracks confirmation across calls. A NORMALITY status with invalid readings shows the
     * unstable message, and the flag stays false. The next NORMALITY with valid readings sets it
     * true, and later NORMALITY statuses keep their text even if readings turn invalid. LTE or
     * ACUTE also confirm. Null or INDETERMINATE_DATA reset the flag, and UNSTABLE_DATA leaves it
     * unchanged.
     */
    private fun checkGravityConfirmedAndModifyStatusDescription(status: Status) {
        when (status.globalGravity) {
            null -> gravityConfirmed = false
            ICvsConfiguration.Gravity.NORMALITY -> {
                gravityConfirmed = gravityConfirmed || !getVitalSignalsFromStatus(status).hasInvalidValues()
                if (!gravityConfirmed) {
                    status.description = configuration.unstableDataMessage
                }
            }
            ICvsConfiguration.Gravity.LTE, ICvsConfiguration.Gravity.ACUTE -> gravityConfirmed = true
            ICvsConfiguration.Gravity.INDETERMINATE_DATA -> {
                gravityConfirmed = false
                status.description = configuration.indeterminateDataMessage
            }
            ICvsConfiguration.Gravity.UNSTABLE_DATA -> {
                status.description = configuration.unstableDataMessage
            }
            else -> {
                // no modify
            }
        }
    }

    /**
     * Remote statuses also supply the readings, but only when pushNotified is null; the readings
     * are built from the status values.
     */
    override fun onRemoteStatusChange(status: Status) {
        Log.d(TAG, "onRemoteStatusChange $status")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            onStatusChange(status)
            if (status.pushNotified == null) {
                onVitalSignalsReceived(getVitalSignalsFromStatus(status))
            }
        }
    }

    /**
     * With synchronization on, the button is only disabled, because the display-information stream
     * reports the result; otherwise the prompt is swapped for the calculating message at once.
     */
    override fun onActivateSensorsClick() {
        Log.d(TAG, "onActivateSensorsClick")
        interactor.activateSensors()
        if (flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            view.fragmentMode?.disableActivateSensors()
        } else {
            if (viewModeReady) {
                view.fragmentMode?.hideActivateSensors()
                view.fragmentMode?.hideStatus()
                view.fragmentMode?.showStatusMessage(configuration.unstableDataMessage)
                view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.CALCULATING)
            }
        }
    }

    /**
     * Handles device info arriving from another terminal. The transition check must run before
     * lastDeviceInfo is overwritten, because it compares the new value with the previous one.
     */
    override fun onRemoteDeviceInfoChanged(deviceInfo: DeviceInfo) {
        Log.d(TAG, "onRemoteDeviceInfoChanged $deviceInfo")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (isRemoteConnected(deviceInfo)) {
                hideAndCleanAll()
            }
            lastDeviceInfo = deviceInfo
            // The block is chosen now and run later. Not connected shows disconnected with no
            // toast. Connected but with status "00" shows only CONNECTED. Any other connected
            // status renders the full device info.
            val doThreadCompletion =
                if (!deviceInfo.isConnected()) {
                    {
                        Log.v(TAG, "Disconnected onRemoteDeviceInfoChanged !connected")
                        setConnectionStatusDisconnected(null)
                    }
                } else {
                    {
                        if (!isValidDeviceInfo(deviceInfo)) {
                            Log.d(TAG, "onRemoteDeviceInfoChanged !isValidDeviceInfo")
                            setConnectionStatusConnected()
                        } else {
                            setConnectionStatusDeviceInfo(
                                deviceInfo
                            )
                        }
                    }
                }
            threadPresentationHandler.setCompletion(5L, doThreadCompletion)
        }
    }

    /**
     * True only for a change from not connected to connected. With no previous device info, or
     * when both are connected, it returns false; for example previous disconnected and new
     * connected returns true.
     */
    private fun isRemoteConnected(deviceInfo: DeviceInfo): Boolean {
        lastDeviceInfo?.let {
            if (!it.isConnected() && deviceInfo.isConnected()) return true
        }
        return false
    }

    /**
     * Readings reach only the Liip-mode fragment, and only when the last device info reports
     * presence and the value is not null. The invalid-data message needs all three values to equal
     * INVALID_VS_VALUE; if only HR is invalid, the calculating path is taken instead.
     */
    override fun onVitalSignalsReceived(vitalSignals: IVitalSignals?) {
        Log.d(TAG, "onVitalSignalsReceived $vitalSignals")
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (viewModeReady) {
                if (view.fragmentMode is MainLiipModeFragment) {
                    if (lastDeviceInfo?.isPresence() == true && vitalSignals != null) {
                        lastVitalSignalsDisplayed = vitalSignals
                        if (vitalSignals.hr == ApplicationConstants.INVALID_VS_VALUE &&
                            vitalSignals.spO2 == ApplicationConstants.INVALID_VS_VALUE &&
                            vitalSignals.temperature == ApplicationConstants.INVALID_VS_VALUE
                        ) {
                            view.fragmentMode?.hideStatus()
                            setStatusDescription(configuration.invalidDataMessage)
                        } else {
                            updateStatusMessageByCalculating()
                        }
                        view.fragmentMode?.showVitalSignals(vitalSignals)
                    }
                }
            }
        }
    }

    /**
     * Hides the status when it is null, empty or still the memory-buffer message; any other
     * message stays.
     */
    private fun hideStatusMessageDisconnectedWithBufferIfExists() {
        if (viewModeReady) {
            val statusMessage = view.fragmentMode?.statusMessage
            if (statusMessage.isNullOrEmpty() || statusMessage == configuration.disconnectedWithBufferMessage) {
                view.fragmentMode?.hideStatus()
            }
        }
    }

    /**
     * Switches to the calculating message only when the current message may be replaced, so a
     * message such as the stand-by or no-presence text gives way to it, while unrelated ones stay.
     */
    private fun updateStatusMessageByCalculating() {
        if (viewModeReady) {
            if (statusMessageIsUpdateableByCalculating(view.fragmentMode?.statusMessage)) {
                view.fragmentMode?.hideStatus()
                view.fragmentMode?.showStatusMessage(configuration.unstableDataMessage)
                view.fragmentMode?.setStatusDescriptionType(StatusDescriptionType.CALCULATING)
            }
        }
    }

    /**
     * A null message returns true; so does an empty one or one of the listed transient messages.
     * Any other text, including the calculating message itself, returns false, so it is not
     * redrawn.
     */
    private fun statusMessageIsUpdateableByCalculating(statusMessage: String?): Boolean {
        return statusMessage?.let {
            statusMessage.isEmpty() ||
                statusMessage == configuration.transferBufferMessage ||
                statusMessage == configuration.standBySecondaryModeMessage ||
                statusMessage == configuration.noPresenceStatusMessage ||
                statusMessage == configuration.indeterminateDataMessage ||
                statusMessage == configuration.invalidDataMessage
        } ?: true
    }

    private fun updateStatusMessageByNoPresence() {
        if (viewModeReady) {
            if (statusMessageIsUpdateableByNoPresence(view.fragmentMode?.statusMessage)) {
                setStatusDescription(configuration.noPresenceStatusMessage)
            }
        }
    }

    /**
     * Elvis binds tighter than ||, so this reads (isEmpty ?: true) || message !=
     * indeterminateDataMessage. Null gives true; otherwise the result is false only when the
     * message equals indeterminateDataMessage.
     */
    private fun statusMessageIsUpdateableByNoPresence(statusMessage: String?) =
        statusMessage?.isEmpty() ?: true ||
            statusMessage != configuration.indeterminateDataMessage

    override fun onChangeDeviceClick() {
        view.navigateToChangeDevice()
    }

    /**
     * Readings meant for display take the same path as regular readings, unless synchronization is
     * on.
     */
    override fun onVitalSignalsForDisplayReceived(vitalSignals: IVitalSignals?) {
        if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            Log.d(TAG, "vitalsignalForDisplayReceived: $vitalSignals")
            onVitalSignalsReceived(vitalSignals)
        }
    }
}
