/*
 * Keeps a Bluetooth monitoring device connected, turns its messages into saved vital signals and
 * per-minute statuses, and publishes device state to the rest of the app. A single instance
 * registers itself as listener on CommunicationManager, BluetoothConnection, the merge pipeline
 * and the wearable, so every device callback lands here. Incoming messages pass through
 * MergeDeviceVitalSignals, which calls back onNewVitalSignals to save and broadcast them, while a
 * minute-aligned Timer drives StatusMonitor evaluation. Shared flags (isDeviceReady,
 * transferingBuffer), bufferMinutes and two pending main-looper callbacks coordinate the flow. The
 * expected order is onStartCommand, then connection, then device ready, datetime sync, an info
 * request, and a buffer transfer or continuous measuring.
 */
package care.liip.parents.presentation.services

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import care.liip.core.config.ICvsConfiguration
import care.liip.core.cvs.CVSTrendGravityEvaluator
import care.liip.core.cvs.HrAnalyzer
import care.liip.core.cvs.SpO2Analyzer
import care.liip.core.cvs.TemperatureAnalyzer
import care.liip.core.entities.IVitalSignals
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator
import care.liip.core.sib.SIBTrendGravityEvaluator
import care.liip.core.vs.CompressVitalSignals
import care.liip.core.vs.CompressionChainVitalsignalsImpl
import care.liip.core.vs.ICompressVitalSignals
import care.liip.core.vs.ICompressionChainVitalsignals
import care.liip.core.vs.IMergeDeviceVitalSignals
import care.liip.core.vs.IMergeDeviceVitalSignalsConfiguration
import care.liip.core.vs.MergeDeviceVitalSignals
import care.liip.core.vs.MergeDeviceVitalSignalsConfiguration
import care.liip.core.vs.filter.FilterMethodChauvenet
import care.liip.core.vs.filter.IFilterMethod
import care.liip.core.vs.group.GroupLastSecondMethod
import care.liip.core.vs.group.GroupMinuteMethod
import care.liip.core.vs.group.IGroupMethod
import care.liip.core.vs.resume.IResumeMethod
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues
import care.liip.core.vs.vitalsignalswrapper.HrWrapper
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper
import care.liip.core.vs.vitalsignalswrapper.SpO2Wrapper
import care.liip.core.vs.vitalsignalswrapper.TemperatureWrapper
import care.liip.devicecommunication.CommunicationManager
import care.liip.devicecommunication.configuration.CommunicationConfiguration
import care.liip.devicecommunication.entities.Message
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException
import care.liip.devicecommunication.exceptions.MessageParseException
import care.liip.devicecommunication.listeners.DeviceStatusListener
import care.liip.devicecommunication.listeners.OnMessageEventListener
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository
import care.liip.parents.data.local.repositories.contracts.IStatusRepository
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository
import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.BluetoothConnection
import care.liip.parents.domain.BluetoothConnectionFactory
import care.liip.parents.domain.DeviceCommunicationValidator
import care.liip.parents.domain.DeviceCommunicationValidatorListener
import care.liip.parents.domain.DeviceInfoFiltrationFunnel
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.IDeviceIdentification
import care.liip.parents.domain.IStatusMonitor
import care.liip.parents.domain.OnBluetoothConnectionEventListener
import care.liip.parents.domain.OutputLimiter
import care.liip.parents.domain.PrivilegesConfiguration
import care.liip.parents.domain.RemoteLogger
import care.liip.parents.domain.SoftTransformationVitalSignals
import care.liip.parents.domain.StatusMonitor
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration
import care.liip.parents.domain.core.mapper.DeviceInfoToDeviceInfoMapper
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapper
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapper
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.entities.ParentAccount
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.UserEvent
import care.liip.parents.domain.entities.VitalSignals
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute
import care.liip.parents.domain.entities.appEvent.DeviceBufferDownloadEndEvent
import care.liip.parents.domain.entities.appEvent.DeviceBufferDownloadStartEvent
import care.liip.parents.domain.entities.appEvent.DeviceDatetimeSynchronizedEvent
import care.liip.parents.domain.entities.appEvent.DeviceInfoReceivedEvent
import care.liip.parents.domain.entities.appEvent.DevicePowerOffEvent
import care.liip.parents.domain.entities.appEvent.DeviceReadyEvent
import care.liip.parents.domain.entities.appEvent.DeviceSensorsDisabledEvent
import care.liip.parents.domain.entities.appEvent.DeviceSensorsEnabledEvent
import care.liip.parents.domain.entities.appEvent.UserSensorsDisableEvent
import care.liip.parents.domain.entities.appEvent.UserSensorsEnableEvent
import care.liip.parents.domain.usecases.contracts.LogUserEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.base.Wearable
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastSender
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastSenderImpl
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender
import care.liip.parents.presentation.configuration.DomainConfiguration
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration
import care.liip.parents.presentation.listeners.OnWearableStatusChange

import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Implements several listener contracts so one object receives message, device-status,
 * merged-signal, Bluetooth and wearable callbacks. As IStatusBroadcastSender it wraps
 * statusBroadcastSender, and it passes itself into StatusMonitor and BluetoothConnection.
 */
class SynchronizeDevice(
    private val context: Context,
    private val app: LiipParentsApp,
    private val communicationManager: CommunicationManager,
    private val remoteLogger: RemoteLogger,
    private val applicationType: ApplicationType,
    private val wearable: Wearable,
    private val vitalSignalsRepository: IVitalSignalsRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    internal val accountManager: IAccountManager,
    internal val statusRepository: IStatusRepository,
    internal val statusRestRepository: IStatusRestRepository,
    internal val vitalSignalsResumedByMinuteRepository: IVitalSignalsResumedByMinuteRepository,
    private val customizeModeRepository: ICustomizeModeRepository,
    private val domainConfiguration: DomainConfiguration,
    private val presentationConfiguration: PresentationConfiguration,
    private val deviceInfoRestRepository: IDeviceInfoRestRepository,
    private val pushNotificationRestRepository: IPushNotificationRestRepository,
    private val privilegesConfiguration: PrivilegesConfiguration,
    private val locale: Locale,
    private val deviceCommunicationValidator: DeviceCommunicationValidator,
    private val communicationConfiguration: CommunicationConfiguration,
    private val messageToVitalSignalsMapper: MessageToVitalSignalsMapper,
    private val messageToDeviceErrorMapper: MessageToDeviceErrorMapper,
    private val deviceInfoToDeviceInfoMapper: DeviceInfoToDeviceInfoMapper,
    private val vitalSignalsBroadcastSender: VitalSignalsBroadcastSender,
    private val deviceInfoBroadcastSender: IDeviceInfoBroadcastSender,
    private val cvsConfiguration: ICvsConfiguration,
    private val statusBroadcastSender: StatusBroadcastSender,
    private val localBroadcastManager: LocalBroadcastManager,
    private val logUserEvent: LogUserEvent,
    private val saveAppEvent: SaveAppEvent,
    private val deviceIdentification: IDeviceIdentification,
    private val saveDisplayInformation: SaveDisplayInformation
) : ISynchronizeDevice, OnMessageEventListener, DeviceStatusListener, IMergeDeviceVitalSignals.MergeDeviceVitalSignalsListener, OnBluetoothConnectionEventListener, OnWearableStatusChange, IStatusBroadcastSender {

    // Assigned during init by setupStatusMonitor, which combines the heart rate, SpO2 and
    // temperature evaluators into it.
    private lateinit var sibTrendGravityEvaluator: SIBTrendGravityEvaluator
    // Nullable, but init always assigns it, so the later !! uses hold for the life of the object.
    internal var statusMonitor: IStatusMonitor? = null
    // One instance is shared by all three analyzers built in setupStatusMonitor.
    private lateinit var physiologicalStateEvaluator: IPhysiologicalStateEvaluator
    // Non-null only between startMonitors and stopMonitors.
    private var statusMonitorTimer: Timer? = null
    // Built in init by setupOnlineFilterForVS. onMessageReceived feeds it, and it reports merged
    // results back through onNewVitalSignals.
    private var mergeDeviceVitalSignals: IMergeDeviceVitalSignals? = null
    // Read from the application component in init. It gates the push of display vital signals in
    // onNewVitalSignals.
    private val flagFeaturesConfiguration : FlagFeaturesConfiguration
    // Stays null until setupBluetoothConnection finds an account component. Set back to null by
    // setdownBluetoothConnection, so the next onStartCommand builds a fresh one.
    private var bluetoothConnection: BluetoothConnection? = null

    //Display info
    private val displayInformationBroadcastSender: DisplayInformationBroadcastSender
    // Applied to merged signals. Its previous result is kept in lastSoftTransformedVitalSignals
    // and passed back in on each call.
    private val softTransformationVitalSignals: SoftTransformationVitalSignals
    // Separate instance for unfiltered signals, so the unfiltered history never mixes with the
    // merged one.
    private val softTransformationUnfilteredVitalSignals: SoftTransformationVitalSignals
    // Holds the minute keys of valid buffered samples, without duplicates.
    // evaluateStatusFromBufferedData consumes and clears it when a buffer transfer ends.
    private val bufferMinutes: MutableList<Date>
    // Minute grouping used by getPreviousMinute and getNextMinute, which turn sample times into
    // status keys.
    private val groupDateMethod : IGroupMethod = GroupMinuteMethod()
    // Set by setDeviceReady. Cleared on buffer transfer start, firmware upgrade, automatic power
    // off and disconnection. onStartCommand only requests info while this is true.
    private var isDeviceReady: Boolean = false
    // True between onStatusBufferTransferStart and the end of the transfer. While it is set, the
    // minute timer skips evaluation and live vital-signal broadcasts are withheld.
    private var transferingBuffer: Boolean = false

    // Buffers device-info updates before handleDeviceInfoChange sees them. It is built with the
    // continuous-measure status code and 3000, and cancelled in onDestroy.
    private var deviceInfoFiltrationFunnel: DeviceInfoFiltrationFunnel = DeviceInfoFiltrationFunnel(communicationConfiguration.statusCodeMeasureContinuous,3000)

    // Last output of softTransformationVitalSignals, fed back as the previous value on the next
    // transform.
    private var lastSoftTransformedVitalSignals: IVitalSignals? = null
    private var lastSoftTransformedUnfilteredVitalSignals: IVitalSignals? = null
    // Starts at construction time, so isDisconnectedLongTime counts from creation until a real
    // disconnection happens. Set to null in onDestroy, which makes that check return false.
    private var lastDisconnect: Date? = Date()
    // Time of the last accepted onStartCommand, used to drop calls that come within 3 seconds of
    // it.
    private var lastStartCommand: Date? = null

    // Each handler is paired with its callback. Both are non-null only while a delayed action is
    // pending, and every stop method resets both together.
    private var forceDeviceReadyHandler: Handler? = null
    private var forceDeviceReadyCallback: Runnable? = null
    private var delayedOnDeviceDisconnectedWithBufferHandler: Handler? = null
    private var delayedOnDeviceDisconnectedWithBufferCallback: Runnable? = null
    // Set on connect and cleared on disconnect. It supplies the device name for the disconnection
    // user event.
    private var device: BluetoothDevice? = null

    // A single mutable snapshot that is updated in place. Only copies of it leave through
    // addDisplayInformation.
    private val displayInformation = DisplayInformation()
    // Every DisplayInformation copy goes through this limiter. Its callback decides when a copy is
    // saved and broadcast.
    private val displayInformationOutputLimiter = OutputLimiter<DisplayInformation>(3000, 6000)

    // Order matters here: the val flagFeaturesConfiguration must be assigned, and the merge
    // pipeline and status monitor must exist before any device callback can use them.
    init {

        // This local shadows the constructor's app and is fetched again from the context.
        val app = LiipParentsApp.getApp(context)
        val appComponent = app.getAppComponent()
        flagFeaturesConfiguration = appComponent.getFlagFeaturesConfiguration()

        remoteLogger.debug("SERVICE", "SynchronizeDevice onCreate", null)
        displayInformationBroadcastSender = DisplayInformationBroadcastSenderImpl(LocalBroadcastManager.getInstance(context))
        setupOnlineFilterForVS()
        softTransformationVitalSignals = SoftTransformationVitalSignals(cvsConfiguration)
        softTransformationUnfilteredVitalSignals = SoftTransformationVitalSignals(cvsConfiguration)
        bufferMinutes = ArrayList()
        setupStatusMonitor()

        // The validator is started on connect, stopped on disconnect and destroy, and fed by
        // communicationReceived on each message. If its timeout fires, the link is torn down
        // through the normal disconnect path. It is configured here with 150.
        deviceCommunicationValidator.configure(object: DeviceCommunicationValidatorListener {
            override fun deviceCommunicationTimeout() {
                Log.w(TAG, "deviceCommunicationTimeout: se fuerza la desconexión", null)
                forceDisconnect()
            }
        },150)

    }

    // Delegates to the wrapped status sender, so receivers register for the same actions.
    override fun getIntentFilter(): IntentFilter = statusBroadcastSender.getIntentFilter()

    // A non-null status is first added to the display snapshot. A null status is still forwarded,
    // but the snapshot is left unchanged.
    override fun onStatusChange(status: Status?) {
        status?.let {
            Log.d(TAG, "action-> status $status")
            displayInformation.addStatus(status)
            addDisplayInformation()
        }
        this.statusBroadcastSender.onStatusChange(status)
    }

    // Remote statuses are only forwarded and never enter the display snapshot.
    override fun onRemoteStatusChange(status: Status?) {
        this.statusBroadcastSender.onRemoteStatusChange(status)
    }

    // True while a postponed disconnection broadcast is pending. Used to keep connect and failure
    // notices quiet during that time.
    fun getDelayedOnDeviceDisconnectedWithBuffer(): Boolean =
        delayedOnDeviceDisconnectedWithBufferHandler != null && delayedOnDeviceDisconnectedWithBufferCallback != null

    // Truncates the current time to the minute and adds one. At 10:15:42.300 the target is
    // 10:16:00.000, so the result is 17700 ms, which aligns the first timer run to a minute
    // boundary.
    private fun getDelayToNextMinute(): Long {
        val timer = Calendar.getInstance()
        timer[Calendar.SECOND] = 0
        timer[Calendar.MILLISECOND] = 0
        timer.add(Calendar.MINUTE, 1)
        val nextMinute = timer.time
        val currentTime = System.currentTimeMillis()
        return nextMinute.time - currentTime
    }

    // Throws if there is no current account. Returns false when the account has no deviceInfo yet.
    internal fun isStatusStandBy(): Boolean {
        val deviceInfo = accountManager.getCurrentAccount()!!.deviceInfo
        return deviceInfo != null && deviceInfo.status == communicationConfiguration.statusCodeStandBy
    }

    // Stops the watchdog and the timer first so neither can fire during teardown. By the time
    // forceDisconnect runs, bluetoothConnection is already null, so only the communication service
    // disconnect takes effect there.
    fun onDestroy() {
        remoteLogger.debug("SERVICE", "SynchronizeDevice onDestroy", null)

        deviceCommunicationValidator.stop()
        stopMonitors()
        setdownBluetoothConnection()
        setdownCommunicationManager()
        deviceInfoFiltrationFunnel.cancel()
        forceDisconnect()
        lastDisconnect = null
    }

    // Debounce: a call within 3000 ms of the last accepted one returns at once and does not move
    // lastStartCommand. For example, calls at 0 s and 2.5 s leave only the first accepted, and a
    // call at 3.0 s is accepted again.
    fun onStartCommand() {

        if(lastStartCommand != null && Date().time - lastStartCommand!!.time < 3000) {
            remoteLogger.debug("SERVICE",String.format("%s onStartCommand descartado porque ya se ha ejecutado hace menos de 3 segundos", javaClass.simpleName),null)
            return
        }
        lastStartCommand = Date()

        remoteLogger.debug("SERVICE","SynchronizeDevice onStartCommand",null)

        // Listeners are registered again and the manager restarted whenever either listener is
        // missing.
        if (communicationManager.onMessageEventListener == null ||
            communicationManager.onDeviceInfoEventListener == null) {
            setupCommunicationManager()
        }
        if(bluetoothConnection == null){
            setupBluetoothConnection()
        }
        // If the link is down and a communication service exists, the wearable is marked
        // disconnected and a connection is started. If the link is up, the wearable is marked
        // connected and info is requested only when the device is ready. With no link and no
        // service, nothing happens.
        bluetoothConnection?.let { myBluetoothConnection ->
            if (!myBluetoothConnection.isConnected && communicationManager.communicationService != null) {
                Log.d(TAG, "onStartCommand, not connected, connectDevice")
                wearable.setDisconnected()
                myBluetoothConnection.connectDevice()
            } else if (myBluetoothConnection.isConnected) {
                wearable.setConnected()
                if (isDeviceReady) commandInfo()
            }
        }
    }

    // Each vital sign gets a trend-gravity evaluator that pairs its analyzer with a matching value
    // wrapper. All three analyzers share one physiological-state evaluator, and the SIB evaluator
    // combines the three for StatusMonitor.
    private fun setupStatusMonitor() {
        val configuration = PhysiologicalStateConfiguration()
        physiologicalStateEvaluator = PhysiologicalStateEvaluator(configuration)
        val hrEvaluator = CVSTrendGravityEvaluator(cvsConfiguration, HrAnalyzer(cvsConfiguration, physiologicalStateEvaluator), HrWrapper())
        val spO2Evaluator = CVSTrendGravityEvaluator(cvsConfiguration, SpO2Analyzer(cvsConfiguration, physiologicalStateEvaluator), SpO2Wrapper())
        val temperatureEvaluator = CVSTrendGravityEvaluator(cvsConfiguration, TemperatureAnalyzer(cvsConfiguration, physiologicalStateEvaluator), TemperatureWrapper())
        sibTrendGravityEvaluator = SIBTrendGravityEvaluator(cvsConfiguration, hrEvaluator, spO2Evaluator, temperatureEvaluator)
        statusMonitor = StatusMonitor(cvsConfiguration, sibTrendGravityEvaluator, vitalSignalsRepository, statusRepository, accountManager, this, saveAppEvent)
    }

    // The listeners are set before start so that no early message or status callback is missed.
    private fun setupCommunicationManager() {
        communicationManager.onMessageEventListener = this
        communicationManager.deviceStatusListener = this
        communicationManager.start()
    }

    // Creates and starts the connection only when an account component exists. Otherwise
    // bluetoothConnection stays null and onStartCommand does nothing further. This object is
    // passed twice as a listener.
    private fun setupBluetoothConnection() {
        app.getAccountComponent()?.let { accountComponent->
            bluetoothConnection = BluetoothConnectionFactory.getBluetoothConnection(presentationConfiguration.isBLEAdvancedManagement,context,accountComponent.getDeviceConnection(), communicationManager,this,applicationType, app.getAppComponent().getDeviceBond(), accountManager, app.getAppComponent().getSaveBondedDeviceForCurrentAccount(),remoteLogger,localBroadcastManager,this, saveAppEvent)
            bluetoothConnection!!.start()
        }
    }

    // Clears all three listeners before stopping, so a late callback cannot reach this object
    // after teardown.
    private fun setdownCommunicationManager() {
        Log.v(TAG, "setdownCommunicationManager")
        communicationManager?.let {
            communicationManager.onDeviceInfoEventListener = null
            communicationManager.onMessageEventListener = null
            communicationManager.deviceStatusListener = null
            communicationManager.stop()
        }
    }

    // Nulling after stop lets onStartCommand create a new connection later.
    private fun setdownBluetoothConnection() {
        Log.v(TAG, "setdownCommunicationManager")
        bluetoothConnection?.let {
            it.stop()
            bluetoothConnection = null
        }
    }

    // Synchronized, and it stops any running timer first, so repeated connections never leave two
    // timers. The first run comes at the next minute boundary, and later runs follow every 60000
    // ms.
    @Synchronized
    private fun startMonitors() {
        Log.d(TAG, "startMonitors")
        stopMonitors()
        statusMonitorTimer = Timer()
        // Evaluates the status once per minute, aligned to the start of each minute
        statusMonitorTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Evaluation is skipped during a buffer transfer, because those minutes are
                // evaluated at transfer end. It is also skipped while the stored device status is
                // stand-by.
                if (transferingBuffer || isStatusStandBy()) return
                // Evaluates the minute that has just started, passing true. The buffered path
                // passes false for the same call.
                statusMonitor!!.evaluate(getCurrentMinute(), true)
                val status = statusMonitor!!.getCurrentStatus()
                statusRepository.save(status)
                saveVitalSignalsResumedByMinuteFromStatus(status)
            }
        }, getDelayToNextMinute(), 60000)
    }

    // Does nothing when no timer is running, so callers may invoke it repeatedly.
    private fun stopMonitors() {
        Log.d(TAG, "stopMonitors")
        if (statusMonitorTimer != null) {
            statusMonitorTimer!!.cancel()
            statusMonitorTimer = null
        }
    }

    // Start date of the period before the one containing datetime, as defined by groupDateMethod.
    internal fun getPreviousMinute(datetime: Date): Date {
        return groupDateMethod.getPreviousDatePeriod(datetime).startDate
    }

    // Start date of the period after the one containing datetime. addToBufferDates uses it as the
    // key for buffered samples.
    private fun getNextMinute(datetime: Date): Date {
        return groupDateMethod.getNextDatePeriod(datetime).startDate
    }

    // The wearable connected and stand-by conditions are checked when the runnable runs, one
    // second later, not when the command is queued.
    private fun commandStandBy() {
        runCommand(Runnable {
            if (wearable.isConnected && wearable.isStandby) {
                communicationManager?.let {
                    communicationManager.sendStatusStandByCommand()
                }
            }
        })
    }

    // The runnable clears transferingBuffer when it runs, even if the command itself is not sent
    // because the wearable is disconnected or in stand-by.
    private fun commandMeasureContinuous() {
        runCommand(Runnable {
            transferingBuffer = false
            if (wearable.isConnected && !wearable.isStandby) {
                communicationManager?.let {
                    val customizeMode = customizeModeRepository.getCustomizeMode()
                    // The temperature refresh interval depends on whether customize mode is
                    // active.
                    if (customizeMode.isActive()) {
                        communicationManager.sendStatusMeasureContinuousCommand(domainConfiguration.customizeModeTemperatureRefreshSeconds)
                    } else {
                        communicationManager.sendStatusMeasureContinuousCommand(domainConfiguration.temperatureRefreshSeconds)
                    }
                }
            }
        })
    }

    private fun commandSynchronizeDatetime() {
        runCommand(Runnable {
            if (wearable.isConnected) {
                communicationManager?.let { communicationManager.sendSynchronizeDatetimeCommand() }
            }
        })
    }

    // Synchronized only guards the posting. The connection check runs later on the main looper.
    @Synchronized
    private fun commandInfo() {
        runCommand(Runnable {
            if (wearable.isConnected) {
               communicationManager?.let { communicationManager.sendInfoCommand() }
            }
        })
    }

    private fun commandTransferBuffer() {
        runCommand(Runnable {
            if (wearable.isConnected) {
                communicationManager?.let { communicationManager.sendTransferBufferCommand() }
            }
        })
    }

    // Posts to the main looper after RUN_COMMAND_DELAY (1000 ms). A new Handler is created each
    // time and no reference is kept, so a queued command cannot be cancelled.
    private fun runCommand(runnable: Runnable) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, RUN_COMMAND_DELAY)
    }

    // Copies the four measured fields into a new VitalSignals. Only values that pass isValid are
    // stored, tagged with the current baby and passed false.
    private fun saveVitalSignals(vitalSignals: IVitalSignals) {
        val vitalSignalsToSave = VitalSignals()
        vitalSignalsToSave.datetime = vitalSignals.getDatetime()
        vitalSignalsToSave.hr = vitalSignals.getHr()
        vitalSignalsToSave.spO2 = vitalSignals.getSpO2()
        vitalSignalsToSave.temperature = vitalSignals.getTemperature()
        if (vitalSignalsToSave.isValid()) {
            vitalSignalsToSave.baby = accountManager.getCurrentBaby()
            vitalSignalsRepository.save(vitalSignalsToSave, false)
        }
    }

    // Compares against the communication manager's own configuration, not the injected
    // communicationConfiguration.
    private fun isStatusBufferTransfer(deviceInfo: DeviceInfo): Boolean {

        return deviceInfo.status == communicationManager.configuration.statusCodeBufferTransferStart
    }

    // A buffer count of zero counts as empty.
    private fun isBufferEmpty(deviceInfo: DeviceInfo): Boolean = deviceInfo.buffer == 0

    // Copies connectedIMEI and isConnected from the stored record of the current device into the
    // incoming info. When no record is stored, the incoming values are kept.
    private fun mergeDeviceInfoConnectionWithLocal(deviceInfo: DeviceInfo) {
        //Merge connection data in the new deviceInfo
        val localDeviceInfoFiltered = deviceInfoRepository.findByDeviceId(accountManager!!.currentDevice.id)
        if (localDeviceInfoFiltered != null) {
            deviceInfo.connectedIMEI = localDeviceInfoFiltered.connectedIMEI
            deviceInfo.isConnected = localDeviceInfoFiltered.isConnected
        }
    }

    // Stores the info on the current account and saves the account locally. It sends the info to
    // the REST repository with both results ignored, then updates the wearable. Throws if there is
    // no current account.
    private fun saveDeviceInfo(deviceInfo: DeviceInfo) {

        Log.d(TAG, "saveDeviceInfo $deviceInfo")

        //Set the current deviceInfo
        val account = accountManager!!.getCurrentAccount()
        account!!.setDeviceInfo(deviceInfo)
        accountManager!!.saveAccount(account)
        deviceInfoRestRepository!!.save(deviceInfo, object : OnActionComplete<DeviceInfo> {
            override fun onSuccess(data: DeviceInfo) {}

            override fun onFailure(message: String) {}
        })

        //Send new status data to watch
        wearable!!.setStatusByDeviceInfo(deviceInfo)
    }

    // Logs only on the first transition to ready, but always cancels the force-ready timer and any
    // postponed disconnect broadcast. A reconnect within the postponement therefore hides the
    // disconnection. Throws if bluetoothConnection is null.
    private fun setDeviceReady() {
        if (!isDeviceReady) {
            Log.d(TAG, "setDeviceReady")
            isDeviceReady = true
        }
        if (forceDeviceReadyHandler != null) stopForceDeviceReadyDelay()
        if (getDelayedOnDeviceDisconnectedWithBuffer()) stopDelayedOnDeviceDisconnetedWithBuffer()
        if (!bluetoothConnection!!.isConnected()) bluetoothConnection!!.setConnected()
    }

    // Also called on disconnect and on connection failure. Does nothing when no delay is pending.
    @Synchronized
    internal fun stopForceDeviceReadyDelay() {

        Log.d(TAG, "stopForceDeviceReadyDelay")

        if (forceDeviceReadyHandler != null) {
            forceDeviceReadyHandler!!.removeCallbacks(forceDeviceReadyCallback)
            forceDeviceReadyHandler = null
            forceDeviceReadyCallback = null
        }
    }

    // If the device reports nothing within LIMIT_TIME_TO_DEVICE_READY (10000 ms) after connecting,
    // the callback runs onStatusDeviceReady itself, which also sends the datetime sync.
    // setDeviceReady cancels it if the device becomes ready first.
    private fun setForceDeviceReadyDelay() {
        Log.d(TAG, "setForceDeviceReadyDelay")
        forceDeviceReadyHandler = Handler(Looper.getMainLooper())
        forceDeviceReadyCallback = Runnable {
            if (this@SynchronizeDevice.bluetoothConnection != null && communicationManager != null) {
                remoteLogger!!.info(CONNECTION_TAG, "Se fuerza el deviceReady", null)
                onStatusDeviceReady()
            }
        }
        forceDeviceReadyHandler!!.postDelayed(forceDeviceReadyCallback, LIMIT_TIME_TO_DEVICE_READY)
    }

    @Synchronized
    internal fun stopDelayedOnDeviceDisconnetedWithBuffer() {

        Log.d(TAG, "stopDelayedOnDeviceDisconnectedWithBuffer")

        if (delayedOnDeviceDisconnectedWithBufferHandler != null) {
            delayedOnDeviceDisconnectedWithBufferHandler!!.removeCallbacks(delayedOnDeviceDisconnectedWithBufferCallback)
            delayedOnDeviceDisconnectedWithBufferHandler = null
            delayedOnDeviceDisconnectedWithBufferCallback = null
        }
    }

    // The delay is disconnectionPostponement seconds times 1000, so 30 gives 30000 ms. Throws if
    // that setting is null. When the callback fires, it broadcasts the disconnection and clears
    // its own handler pair, which makes getDelayedOnDeviceDisconnectedWithBuffer false again.
    private fun setDelayedOnDeviceDisconnectedWithBuffer() {
        Log.d(TAG, "setDelayedOnDeviceDisconnectedWithBuffer")
        delayedOnDeviceDisconnectedWithBufferHandler = Handler(Looper.getMainLooper())
        delayedOnDeviceDisconnectedWithBufferCallback = Runnable {
            remoteLogger.info(CONNECTION_TAG, "setDelayedOnDeviceDisconnectedWithBuffer: Se propaga la desconexión aplazada", null)
            deviceInfoBroadcastSender.onDeviceDisconnectedWithBuffer()
            stopDelayedOnDeviceDisconnetedWithBuffer()
        };
        delayedOnDeviceDisconnectedWithBufferHandler!!.postDelayed(delayedOnDeviceDisconnectedWithBufferCallback, domainConfiguration.disconnectionPostponement!! * 1000L);
    }

    // Returns the live list, so callers see it cleared after buffered evaluation.
    fun getBufferMinutes(): List<Date> = bufferMinutes

    // Whole minutes come from integer division. 59 min 59 s gives 59 and returns false, while
    // exactly 60 min returns true.
    private fun isDisconnectedLongTime(): Boolean {
        if (lastDisconnect != null) {
            val diff = ((Date().time - lastDisconnect!!.time) / (1000 * 60))
            if (diff >= 60) {
                return true
            }
        }
        return false
    }

    // After 3000 ms it calls onStartCommand, which passes the 3 s debounce whenever the last
    // accepted start is at least that old when the callback runs.
    override fun restartCommunication() {
        remoteLogger.debug("SERVICE", "SynchronizeDevice restartCommunication in 3 seconds", null)
        Handler(Looper.getMainLooper()).postDelayed(Runnable { onStartCommand() }, 3000)
    }

    // False when no connection has been created.
    override fun isConnected(): Boolean = bluetoothConnection?.let { it.isConnected() } ?: false

    override fun isModeBuffer(): Boolean = transferingBuffer

    // A status is exposed only for application types where primaryConnected is true. Otherwise the
    // result is null.
    override fun getCurrentStatus(): Status? = if (applicationType.primaryConnected) statusMonitor!!.getCurrentStatus() else null

    // Throws if there is no current account.
    override fun getCurrentDeviceInfo(): DeviceInfo? = accountManager.getCurrentAccount()!!.deviceInfo

    override fun getCommunicationManager(): CommunicationManager = communicationManager

    override fun onMessageSended(message: Message) {
        Log.v(TAG, "Sended: $message")
    }

    // Every message resets the communication watchdog first. Types M and B carry vital signals,
    // and E carries a device error. Any other type is only logged.
    override fun onMessageReceived(message: Message) {

        Log.v(TAG, "Received Message: $message")

        deviceCommunicationValidator.communicationReceived()

        if (message.type === Message.Type.M || message.type === Message.Type.B) {

            // An M message arriving during a buffer transfer ends the transfer first, which
            // evaluates the buffered minutes before the new sample is merged.
            if (message.type === Message.Type.M && transferingBuffer) {
                remoteLogger.warn("STATUS", "Se fuerza el fin de trasmisión de buffer", null)
                onStatusBufferTransferEnd()
            }

            try {
                val vitalSignals = messageToVitalSignalsMapper!!.map(message)

                // An M sample is stamped with the receive time. A B sample keeps the datetime from
                // the device.
                if (message.type === Message.Type.M) {
                    vitalSignals.datetime = Date()
                }

                Log.v(TAG, "Received VitalSignals $vitalSignals")

                mergeDeviceVitalSignals!!.add(vitalSignals)

                // Only valid B samples register their minute for evaluation at transfer end.
                if (message.type === Message.Type.B) {
                    if (vitalSignals.isValid()) addToBufferDates(vitalSignals.datetime!!);
                }

                // The unfiltered display path uses the raw mapped sample and bypasses the merge
                // filters.
                if (message.type === Message.Type.M) {
                    val unfilteredVitalSignals = getUnfilteredVitalSignalsForDisplay(vitalSignals)
                    vitalSignalsBroadcastSender!!.sendUnfilteredVitalSignalsReceived(unfilteredVitalSignals)
                }
            } catch (e: InvalidMessageTypeException) {
                e.printStackTrace()
            }
        } else if (message.type === Message.Type.E) {
            try {
                // A MessageParseException is logged remotely with the raw message. An invalid type
                // is only printed.
                val deviceError = messageToDeviceErrorMapper.map(message);
                remoteLogger.error("DEVICE-ERROR", deviceError.toString(), "");
            } catch (e1: InvalidMessageTypeException) {
                e1.printStackTrace();
            } catch (e1: MessageParseException) {
                remoteLogger.error("DEVICE-ERROR", "Error al recuperar el mensaje de error", message.toString());
            }
        }
    }

    // The key is the start of the period after the sample's own period, taken from
    // groupDateMethod. Duplicates are skipped so each period is evaluated once.
    private fun addToBufferDates(datetime: Date) {

        val datetimeMinute = getNextMinute(datetime!!)

        if (!bufferMinutes!!.contains(datetimeMinute)) {
            bufferMinutes!!.add(datetimeMinute)
        }
    }

    override fun onMessageFailure(failure: String) {
        Log.d(TAG, "Failure: $failure")
    }

    override fun onStatusMeasureDebug() = updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeMeasureDebug)

    // Records the event and turns sensors on in the display snapshot before the stored status is
    // updated and broadcast.
    override fun onStatusMeasureContinuous(){
        saveAppEvent.invoke(DeviceSensorsEnabledEvent())
        Log.d(TAG, "action-> enable sensors true")
        displayInformation.enableSensors(true)
        addDisplayInformation()
        return updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeMeasureContinuous)
    }

    override fun onStatusMeasurePause1() = updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeMeasurePause1)

    override fun onStatusMeasurePause2()  = updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeMeasurePause2)

    override fun onStatusMeasurePause3()= updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeMeasurePause3)

    override fun onStatusTemperatureCalculate() {
    }

    // Stand-by counts as ready: the status is saved first, then setDeviceReady cancels the
    // force-ready timer and any postponed disconnect.
    override fun onStatusStandBy() {
        saveAppEvent.invoke(DeviceSensorsDisabledEvent())
        updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeStandBy)
        setDeviceReady()
        Log.d(TAG, "action-> enable sensors false")
        displayInformation.enableSensors(false)
        addDisplayInformation()
    }

    // Throws if there is no current account. Does nothing when the account has no deviceInfo yet,
    // so early status callbacks are dropped.
    private fun updateDeviceStatusAndBroadcastDeviceInfo(status: String) {

        val account: ParentAccount? = accountManager.getCurrentAccount()
        val deviceInfo = account!!.deviceInfo

        deviceInfo?.let { info ->
            info.datetime = Date()
            info.status = status
            saveDeviceInfo(info)
            deviceInfoBroadcastSender!!.onDeviceInfoChange(info)
        }
    }

    // Clearing isDeviceReady keeps onStartCommand from requesting info during the transfer. The
    // minute timer pauses while transferingBuffer is set.
    override fun onStatusBufferTransferStart(){

        saveAppEvent.invoke(DeviceBufferDownloadStartEvent())
        updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeBufferTransferStart)

        transferingBuffer = true
        isDeviceReady = false

        deviceInfoBroadcastSender?.let {
            deviceInfoBroadcastSender.onDeviceModeBufferStart()
        }
        Log.d(TAG, "action-> transfer buffer true")
        displayInformation.transferBuffer(true)
        addDisplayInformation()
    }

    // Buffered minutes are evaluated while transferingBuffer is still true, and only then is the
    // status set, the flag cleared and the device marked ready.
    override fun onStatusBufferTransferEnd(){

        saveAppEvent.invoke(DeviceBufferDownloadEndEvent())

        evaluateStatusFromBufferedData()
        updateDeviceStatusAndBroadcastDeviceInfo(communicationConfiguration.statusCodeBufferTransferEnd)

        transferingBuffer = false

        setDeviceReady()

        deviceInfoBroadcastSender?.let {
            deviceInfoBroadcastSender.onDeviceModeBufferEnd()
        }
        Log.d(TAG, "action-> transfer buffer false")
        displayInformation.transferBuffer(false)
        addDisplayInformation()
    }

    // Only minutes at or before the current minute are evaluated. Later ones are discarded when
    // the list is cleared. Each status is saved locally and sent over REST, and the list returned
    // by the server is saved again.
    private fun evaluateStatusFromBufferedData() {
        for (bufferMinute in getBufferMinutes()) {
            if (bufferMinute.time <= getCurrentMinute().time) {
                statusMonitor!!.evaluate(bufferMinute, false)
                val status = statusMonitor!!.getCurrentStatus()
                statusRepository.save(status)
                statusRestRepository.saveList(accountManager.getCurrentBaby(), Arrays.asList(status), object : OnActionComplete<List<Status>> {
                    override fun onSuccess(statusList: List<Status>) {
                        statusRepository.saveList(statusList)
                    }

                    override fun onFailure(message: String) {}
                })
                Log.v(TAG, String.format("Evaluated buffered status for date %s: %s", bufferMinute, status))
                saveVitalSignalsResumedByMinuteFromStatus(status)
            }
        }
        bufferMinutes.clear()
    }

    // Truncates to the minute, so 10:15:42.300 becomes 10:15:00.000.
    internal fun getCurrentMinute(): Date {
        val timer = Calendar.getInstance()
        timer[Calendar.SECOND] = 0
        timer[Calendar.MILLISECOND] = 0
        return timer.time
    }

    // The summary is dated at the minute before the status datetime, so it covers the minute that
    // was just evaluated. Throws if the status has no datetime or there is no current account.
    internal fun saveVitalSignalsResumedByMinuteFromStatus(status: Status) {

        val vitalSignalsResumedByMinute = VitalSignalsResumedByMinute()
        vitalSignalsResumedByMinute.datetime = getPreviousMinute(status.datetime!!)
        vitalSignalsResumedByMinute.hr = status.hrValue
        vitalSignalsResumedByMinute.spO2 = status.spO2Value
        vitalSignalsResumedByMinute.temperature = status.temperatureValue
        vitalSignalsResumedByMinute.baby = accountManager!!.currentAccount!!.baby
        vitalSignalsResumedByMinuteRepository!!.save(vitalSignalsResumedByMinute)
    }

    // Only readiness is cleared. The stored device status is not changed here.
    override fun onStatusFirmwareUpgrade(){
        remoteLogger.debug("STATUS", "Estado actualización firmware", null)
        this.isDeviceReady = false
    }

    override fun onStatusAutomaticPowerOff() {
        remoteLogger.info("STATUS", "Notificación inicio apagado automático", null);
        this.isDeviceReady = false;
        saveAppEvent.invoke(DevicePowerOffEvent())
    }

    // Marks the device ready, then asks it to synchronize its clock. The resulting
    // onStatusDatetimeSynchronized requests info.
    override fun onStatusDeviceReady() {
        setDeviceReady()
        commandSynchronizeDatetime()
        saveAppEvent.invoke(DeviceReadyEvent())
    }

    // The info request is the next step after clock sync. Its answer arrives through
    // onChangeDeviceInfo.
    override fun onStatusDatetimeSynchronized(){
        remoteLogger.info("STATUS", "Notificación dispositivo fecha sincronizada", null);
        commandInfo()
        saveAppEvent.invoke(DeviceDatetimeSynchronizedEvent())
    }

    // Called by the merge pipeline. Throws on null input. Any merged sample resets the watchdog
    // and marks the device ready.
    override fun onNewVitalSignals(vitalSignals: IVitalSignals?) {

        Log.v(TAG, "Merged " + vitalSignals!!)

        deviceCommunicationValidator.communicationReceived()

        //Set device ready if is not
        setDeviceReady()

        //Save in local
        saveVitalSignals(vitalSignals)

        //Add to broadcast
        val vitalSignalsForDisplay = getVitalSignalsForDisplay(vitalSignals)
        // Buffered history is kept out of the display snapshot while a transfer is shown as in
        // progress.
        vitalSignalsForDisplay?.let {
            if(!displayInformation.transferringBuffer) {
                Log.d(TAG, "action-> add vs $vitalSignalsForDisplay")
                displayInformation.addVitalSignals(VitalSignals(vitalSignalsForDisplay.datetime, vitalSignalsForDisplay.hr, vitalSignalsForDisplay.spO2, vitalSignalsForDisplay.temperature))
                addDisplayInformation()
            }
        }

        // The push to user terminals happens only when display-information sync is disabled and
        // the push privilege is held. The !! throws if the soft transform returned null.
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled() && privilegesConfiguration.hasPushNotificationPrivilege())
            pushNotificationRestRepository!!.pushEntityToUserTerminals(accountManager!!.getCurrentAccount()!!.user, "VitalsignalsForDisplay", vitalSignalsForDisplay!!)
        // Live broadcasts are withheld during a buffer transfer.
        if (!transferingBuffer) vitalSignalsBroadcastSender!!.sendVitalSignalsReceived(vitalSignalsForDisplay)
    }

    // Joins the filter's log entries, each followed by a newline.
    private fun getFilterLog(filterMethod: IFilterMethod): String {
        val result = StringBuilder()
        for (log in filterMethod.getLog()) {
            result.append(log)
            result.append("\n")
        }
        return result.toString()
    }

    // Builds one Chauvenet filter per vital sign, each limit expressed through its own wrapper.
    // The filters are grouped by last second and summarized by trend or representative values. A
    // chain of one compressor feeds the merge stage, which calls back this object.
    private fun setupOnlineFilterForVS() {
        val hrWrapperMethod: IValueWrapper = HrWrapper()
        val hrFilterMethod: IFilterMethod = FilterMethodChauvenet(hrWrapperMethod, hrWrapperMethod.getWrappedValue(cvsConfiguration!!.chauvenetDeviationLimit))
        val spO2WrapperMethod: IValueWrapper = SpO2Wrapper()
        val spO2FilterMethod: IFilterMethod = FilterMethodChauvenet(spO2WrapperMethod, spO2WrapperMethod.getWrappedValue(cvsConfiguration!!.chauvenetDeviationLimit))
        val temperatureWrapperMethod: IValueWrapper = TemperatureWrapper()
        val temperatureFilterMethod: IFilterMethod = FilterMethodChauvenet(temperatureWrapperMethod, temperatureWrapperMethod.getWrappedValue(cvsConfiguration!!.chauvenetDeviationLimit))
        val tendenciaGroupMethod: IGroupMethod = GroupLastSecondMethod()
        val resumeMethod: IResumeMethod = ResumeMethodTrendOrRepresentativeValues()
        val compressVitalSignals: ICompressVitalSignals = CompressVitalSignals(tendenciaGroupMethod, hrFilterMethod, spO2FilterMethod, temperatureFilterMethod, resumeMethod)
        val configuration: IMergeDeviceVitalSignalsConfiguration = MergeDeviceVitalSignalsConfiguration()
        val compressionChainVitalsignals: ICompressionChainVitalsignals = CompressionChainVitalsignalsImpl(Arrays.asList(compressVitalSignals))
        mergeDeviceVitalSignals = MergeDeviceVitalSignals(configuration, compressionChainVitalsignals, this)
    }

    // Each result becomes the previous value for the next call, so the output depends on the order
    // of arrival.
    private fun getVitalSignalsForDisplay(vitalSignals: IVitalSignals): IVitalSignals? {
        lastSoftTransformedVitalSignals = softTransformationVitalSignals.transform(vitalSignals, lastSoftTransformedVitalSignals)
        return lastSoftTransformedVitalSignals
    }

    private fun getUnfilteredVitalSignalsForDisplay(vitalSignals: IVitalSignals): IVitalSignals? {
        lastSoftTransformedUnfilteredVitalSignals = softTransformationUnfilteredVitalSignals!!.transform(vitalSignals, lastSoftTransformedUnfilteredVitalSignals)
        return lastSoftTransformedUnfilteredVitalSignals
    }

    // Stamps the info with the current time and account device, then records the event and merges
    // the stored connection fields. It updates the wearable, saves and broadcasts the info before
    // choosing the next command.
    private fun handleDeviceInfoChange(deviceInfo: DeviceInfo) {
        Log.d(TAG, "Handle DeviceInfo: $deviceInfo")

        deviceInfo.datetime = Date()
        deviceInfo.device = accountManager!!.getCurrentAccount()!!.device
        saveAppEvent.invoke(DeviceInfoReceivedEvent(deviceInfo.toString()))
        mergeDeviceInfoConnectionWithLocal(deviceInfo)

        //Send new status data to watch
        wearable.setStatusByDeviceInfo(deviceInfo)

        remoteLogger!!.info("DEVICEINFO", "Nuevo mensaje de información de dispositivo", deviceInfo.toString())

        //Set new deviceInfo
        saveDeviceInfo(deviceInfo)

        //Broadcast device info
        deviceInfoBroadcastSender.onDeviceInfoChange(deviceInfo)
        // A non-empty buffer is downloaded. An empty buffer while the status is
        // buffer-transfer-start forces continuous measuring. In any other case, no command is
        // sent.
        if (!isBufferEmpty(deviceInfo)) {
            commandTransferBuffer()
        } else if (isStatusBufferTransfer(deviceInfo) && isBufferEmpty(deviceInfo)) {
            Log.w(TAG, "Device status Transfer Buffer but not has buffered messages -> force StatusMeasureContinuous")
            commandMeasureContinuous()
        }
    }

    // The display snapshot gets every mapped info at once. Saving, broadcasting and command choice
    // wait for the funnel's output.
    override fun onChangeDeviceInfo(deviceInfoCommunication: care.liip.devicecommunication.entities.DeviceInfo) {
        Log.d(TAG, "Change Device: $deviceInfoCommunication")
        val deviceInfoMapped = deviceInfoToDeviceInfoMapper.map(deviceInfoCommunication)
        Log.d(TAG, "action-> deviceInfo $deviceInfoMapped")
        displayInformation.addDeviceInfo(deviceInfoMapped)
        addDisplayInformation()
        deviceInfoFiltrationFunnel.add(deviceInfoMapped) { deviceInfoOutput -> handleDeviceInfoChange(deviceInfoOutput) }
    }

    // Starts the watchdog, then updates the stored device's address in memory when it differs. The
    // connected broadcast is skipped while a postponed disconnection is pending, since that
    // disconnection was never announced.
    override fun onDeviceConnected(device: BluetoothDevice) {

        deviceCommunicationValidator.start()

        this.device = device
        val account = accountManager.getCurrentAccount()
        val deviceDB = account!!.device
        if (deviceDB!!.address != device.address) {
            account.device!!.address = device.address
        }
        if (!getDelayedOnDeviceDisconnectedWithBuffer()) deviceInfoBroadcastSender!!.onDeviceConnected(device)
        bluetoothConnection!!.setConnected()
        wearable.setConnected()
        wearable.setOnWearableStatusChange(this)
        // Starts the minute timer and the 10-second force-ready fallback for this connection.
        startMonitors()
        setForceDeviceReadyDelay()
        Log.d(TAG, "action-> connect")
        displayInformation.connect(deviceIdentification.imei)
        addDisplayInformation()
    }

    // Records the disconnection time for isDisconnectedLongTime, then cancels the watchdog and
    // force-ready timer. It announces or postpones the disconnection, resets wearable, connection
    // and flags, and schedules a reconnect.
    override fun onDeviceDisconnected() {
        Log.d(TAG, "onDeviceDisconnected")
        lastDisconnect = Date()

        logUserEvent.execute(UserEvent.DEVICE_DISCONNECTION, mapOf("device" to (device?.name?:"Unknown"))) { _, _ -> }

        if (device != null) device = null
        deviceCommunicationValidator.stop()
        stopForceDeviceReadyDelay()
        propagateDisconnect()
        wearable!!.setDisconnected()
        wearable!!.setOnWearableStatusChange(null)
        bluetoothConnection!!.setDisconnected()
        stopMonitors()
        isDeviceReady = false
        transferingBuffer = false
        restartCommunication()
        Log.d(TAG, "action-> disconnect")
        displayInformation.disconnect()
        addDisplayInformation()
    }

    // When the stored status equals the literal checked here, the announcement is postponed
    // through setDelayedOnDeviceDisconnectedWithBuffer. In every other case, including a missing
    // account or info, it is logged and broadcast at once.
    private fun propagateDisconnect() {
        val account: ParentAccount? = accountManager.getCurrentAccount()
        if (account!=null && account.deviceInfo != null && account.deviceInfo!!.status != null && account.deviceInfo!!.status == "01")  {
            setDelayedOnDeviceDisconnectedWithBuffer()
        } else {
            logUserEvent.execute(UserEvent.DISCONNECTION_NOTIFICATION, mapOf("device" to (account?.device?.name?:"Unknown"))) { _, _ -> }
            deviceInfoBroadcastSender.onDeviceDisconnected()
        }
    }

    // Failure notices are suppressed while a postponed disconnection is pending. The long-time
    // notice is added once the last disconnection is at least 60 minutes old.
    override fun onDeviceConnectionFailed() {
        Log.d(TAG, "onDeviceConnectionFailed")
        stopForceDeviceReadyDelay()
        if (!getDelayedOnDeviceDisconnectedWithBuffer()) {
            deviceInfoBroadcastSender!!.onDeviceConnectionFailed()
            if (isDisconnectedLongTime()) {
                deviceInfoBroadcastSender!!.onDeviceDisconnectedLongTime()
            }
        }
    }

    // A user request from the wearable, recorded as an event. The command is sent only if the
    // wearable is still connected and in stand-by one second later.
    override fun onWearableStatusStandBy() {
        saveAppEvent.invoke(UserSensorsDisableEvent())
        commandStandBy()
    }

    // The resumed-measurement command is sent one second later if the wearable is connected and
    // not in stand-by.
    override fun onWearableStatusContinue() {
        saveAppEvent.invoke(UserSensorsEnableEvent())
        commandMeasureContinuous()
    }

    // Passes a copy so later in-place changes to displayInformation cannot alter a queued value.
    // The limiter decides when its callback runs, and each output is saved and then broadcast.
    private fun addDisplayInformation() {
        Log.d(TAG, "input-> DisplayInformation ${displayInformation.copy()}")
        displayInformationOutputLimiter.input(displayInformation.copy()) { output ->
            Log.d(TAG, "output-> DisplayInformation $output")
            saveDisplayInformation.invoke(output)
            displayInformationBroadcastSender.send(output)
        }
    }

    // LIMIT_TIME_TO_DEVICE_READY is 10000 ms and RUN_COMMAND_DELAY is 1000 ms.
    companion object {
        internal val TAG: String = SynchronizeDevice::class.java.simpleName
        private val CONNECTION_TAG = "CONNECTION"
        private val LIMIT_TIME_TO_DEVICE_READY = 1000 * 10L
        private val RUN_COMMAND_DELAY = 1000L
    }

    // Drops the link and runs the same path as a link loss (BluetoothConnection.onDeviceDisconnected),
    // so the watchdog's disconnect is propagated and reconnection starts.
    private fun forceDisconnect() {
        communicationManager.communicationService?.disconnect()
        // After onDestroy has nulled bluetoothConnection, only the service disconnect above takes
        // effect.
        bluetoothConnection?.onDeviceDisconnected()
    }
}
