/*
 * Receives Firebase Cloud Messaging pushes, accepts a data payload only when its user_id matches
 * the logged-in user, and turns its JSON entries into status, device info, vital signs or display
 * information that are saved and/or broadcast inside the app while still fresh. onCreate fills the
 * repositories, mappers and senders from the app component, and the Android service lifecycle runs
 * it before any message arrives. The account manager and application type come from the account
 * component, are looked up on the first message and again on later messages until both are set.
 * The notification_id found in the data picks the notification id, sound and channel when the same
 * push also carries a visible notification part.
 */
package care.liip.parents.presentation.services

import android.content.Context
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository
import care.liip.parents.data.local.repositories.contracts.IStatusRepository
import care.liip.parents.data.mapfactories.DeviceInfoMapper
import care.liip.parents.data.mapfactories.StatusMapper
import care.liip.parents.data.mapfactories.VitalSignalsMapper
import care.liip.parents.data.remote.dtos.DeviceInfoDTO
import care.liip.parents.data.remote.dtos.StatusDTO
import care.liip.parents.data.remote.dtos.VitalSignalsDTO
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository
import care.liip.parents.domain.ApplicationType
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.ITerminalProvider
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.entities.ParentAccount
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.appEvent.AppEvent
import care.liip.parents.domain.entities.appEvent.RemoteDeviceInfoReceivedEvent
import care.liip.parents.domain.entities.appEvent.RemoteNotificationReceivedEvent
import care.liip.parents.domain.entities.appEvent.RemoteStatusReceivedEvent
import care.liip.parents.domain.notifications.NotificationType
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.base.SystemNotificator
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastSender
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastSenderImpl
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

class FcmService : FirebaseMessagingService() {
    /**
     * Stays null until injectAccountDependences finds an account component; while this or
     * applicationType is null, every data payload is skipped.
     */
    private var accountManager: IAccountManager? = null
    /**
     * Set only once a user is logged in with a current account, and it gates which payload keys
     * this app type handles.
     */
    private var applicationType: ApplicationType? = null

    private var deviceInfoRepository: IDeviceInfoRepository? = null
    private var deviceInfoMapper: DeviceInfoMapper? = null
    private var deviceInfoBroadcastSender: DeviceInfoBroadcastSender? = null

    private var statusRepository: IStatusRepository? = null
    private var statusMapper: StatusMapper? = null
    private var statusBroadcastSender: IStatusBroadcastSender? = null

    private var vitalSignalsMapper: VitalSignalsMapper? = null
    private var vitalSignalsBroadcastSender: IVitalSignalsBroadcastSender? = null

    private var displayInformationBroadcastSender: DisplayInformationBroadcastSender? = null
    private var displayInformationLocalRepository: DisplayInformationLocalRepository? = null

    private var presentationConfiguration: PresentationConfiguration? = null

    private var systemNotificator: SystemNotificator? = null

    private var terminalProvider: ITerminalProvider? = null
    private val terminalFcmToken: String?
        get() {
            if (terminalProvider == null) {
                val app = LiipParentsApp.getApp(this)
                terminalProvider = app.accountComponent.terminalProvider
            }
            val terminalProvider = this.terminalProvider
            return terminalProvider?.getTerminal()?.fcmToken
        }

    /**
     * Dates inside payload JSON must match this pattern, with milliseconds and a numeric zone
     * offset; a value Gson cannot parse makes fromJson throw.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

    private var pushNotificationRestRepository: IPushNotificationRestRepository? = null

    private var saveAppEvent: SaveAppEvent? = null

    /**
     * Every !! in the message handler relies on these fields being set here, once per service
     * instance; the broadcast senders are built over this service as their context.
     */
    public override fun onCreate() {
        super.onCreate()
        val context: Context = this
        deviceInfoRepository = LiipParentsApp.getApp(context).appComponent.deviceInfoRepository
        deviceInfoMapper = LiipParentsApp.getApp(context).appComponent.deviceInfoMapper
        deviceInfoBroadcastSender = DeviceInfoBroadcastSender(context)

        statusRepository = LiipParentsApp.getApp(context).appComponent.statusRepository
        statusMapper = LiipParentsApp.getApp(context).appComponent.statusMapper
        statusBroadcastSender = StatusBroadcastSender(context)

        vitalSignalsMapper = LiipParentsApp.getApp(context).appComponent.vitalSignalsMapper
        vitalSignalsBroadcastSender = VitalSignalsBroadcastSender(context)

        // Display information is sent through the in-process local broadcast manager rather than a
        // system-wide broadcast.
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        displayInformationBroadcastSender =
            DisplayInformationBroadcastSenderImpl(localBroadcastManager)
        displayInformationLocalRepository =
            LiipParentsApp.getApp(context).appComponent.displayInformatioLocalRepository

        presentationConfiguration =
            LiipParentsApp.getApp(context).appComponent.presentationConfiguration
        pushNotificationRestRepository =
            LiipParentsApp.getApp(context).appComponent.pushNotificationRestRepository

        saveAppEvent = LiipParentsApp.getApp(context).appComponent.saveAppEvent

        systemNotificator = LiipParentsApp.getApp(context).appComponent.systemNotificator
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Checked on every message, so a user who logs in after the service started is picked up
        // by a later push.
        if (this.accountManager == null || this.applicationType == null) {
            this.injectAccountDependences()
        }

        Log.d(TAG, "From: " + remoteMessage.from)
        var notificationType: NotificationType? = null
        remoteMessage.data?.let {
            // The data is handled first so that its notification_id can choose how the visible
            // notification is shown.
            val notificationTypeStr = handleDataAndReturnNotificationTypeIfExists(remoteMessage.data)
            // A notification_id that matches no NotificationType constant leaves the type null.
            notificationTypeStr?.let { type ->
                notificationType = NotificationType.values().firstOrNull { it.name == type }
            }
        }

        // A push with only data is processed silently; when the data was rejected or held no known
        // notification_id, the notification is shown with a null type.
        remoteMessage.notification?.let {
            sendNotification(it, notificationType)
        }
    }

    /**
     * Returns the payload's notification_id, but only after the payload passes every gate below; a
     * missing account setup, no logged-in user or a user_id mismatch returns null without touching
     * any entry.
     */
    private fun handleDataAndReturnNotificationTypeIfExists(payLoad: Map<String, String>): String? {
        Log.d(TAG, "Message data payload: $payLoad")
        var notificationId: String? = null
        if (this.accountManager == null || this.applicationType == null) {
            return notificationId
        }

        if (!accountManager!!.userIsLogged()) {
            return notificationId
        }

        val account = accountManager!!.getCurrentAccount()
        if (!this.isDataForUser(payLoad, account.user.remoteId)) {
            return notificationId
        }

        var includeContentAvailable: Boolean = false

        val entryIterator: Iterator<*> = payLoad.entries.iterator()
        // The outer loop runs once: the inner loop consumes every entry and the method then
        // returns.
        while (true) {
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next() as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                Log.d(TAG, key + " : " + value)
                // Entries are handled in the map's iteration order and unknown keys are only
                // logged; if one JSON value fails to parse, the exception ends processing and
                // later entries are skipped.
                when (key) {
                    "notification_id" -> notificationId = value
                    "confirmation_required" -> includeContentAvailable = value.toBoolean()
                    "StatusDTO" -> if (!applicationType!!.primaryConnected) {
                        val statusDto = gson.fromJson(value, StatusDTO::class.java)
                        // The event is recorded before mapping and saving, so duplicate or expired
                        // statuses are still logged.
                        this.registerAppEvent(RemoteStatusReceivedEvent(statusDto.toString()))
                        val status: Status = statusMapper!!.dtoToModel(statusDto)
                        // The baby and receive time are stamped before the save so the stored
                        // record carries them.
                        status.baby = accountManager!!.getCurrentAccount().baby
                        status.pushNotified = Date()
                        val statusEntityWrapper = statusRepository!!.save(status)
                        // A broadcast needs both a non-null wrapper and isCreated; any other save
                        // result leaves the status stored without notifying listeners.
                        if (statusEntityWrapper != null && statusEntityWrapper.isCreated) {
                            // Example: a status whose datetime is 90 s old with a 60 s limit gives
                            // 90000 >= 60000, so it is expired and only saved.
                            if (!isDateExpired(
                                    status.getDatetime(),
                                    presentationConfiguration!!.pushStatusExpirationSeconds
                                )
                            ) {
                                statusBroadcastSender!!.onRemoteStatusChange(status)
                            }
                        }
                    }

                    "DeviceInfoDTO" -> if (!applicationType!!.primaryConnected) {
                        val deviceInfoDto = gson.fromJson(value, DeviceInfoDTO::class.java)

                        this.registerAppEvent(
                            RemoteDeviceInfoReceivedEvent(
                                deviceInfoDto.toString()
                            )
                        )

                        val deviceInfo: DeviceInfo = deviceInfoMapper!!.dtoToModel(deviceInfoDto)
                        deviceInfo.pushNotified = Date()
                        // The device comes from the current account, like the baby for statuses.
                        deviceInfo.device = accountManager!!.getCurrentAccount().device
                        val deviceInfoEntityWrapper = deviceInfoRepository!!.save(deviceInfo)
                        if (deviceInfoEntityWrapper != null && deviceInfoEntityWrapper.isCreated) {
                            // It's saved in local Database and is no repeated
                            if (!isDateExpired(
                                    deviceInfo.datetime,
                                    presentationConfiguration!!.pushDeviceInfoExpirationSeconds
                                )
                            ) {
                                // Is not expirated data
                                accountManager!!.getCurrentAccount().deviceInfo = deviceInfoEntityWrapper.entity
                                // The account is updated with the saved entity and persisted
                                // before the broadcast goes out.
                                accountManager!!.saveAccount(accountManager!!.getCurrentAccount())
                                deviceInfoBroadcastSender!!.onRemoteDeviceInfoChange(deviceInfo)
                            }
                        }
                    }

                    "VitalsignalsForDisplay" -> if (applicationType!!.secondary) {
                        // Vital signs for display are handled only on the secondary app type, are
                        // never saved and record no app event; only fresh ones are broadcast.
                        val vitalSignalsDTO = gson.fromJson(value, VitalSignalsDTO::class.java)
                        val vitalSignals = vitalSignalsMapper!!.dtoToModel(vitalSignalsDTO)

                        vitalSignals.baby = accountManager!!.getCurrentAccount().baby

                        if (!isDateExpired(
                                vitalSignals.datetime,
                                presentationConfiguration!!.pushVitalSignalsForDisplayExpirationSeconds
                            )
                        ) {
                            vitalSignalsBroadcastSender!!.sendVitalSignalsForDisplayReceived(
                                vitalSignals
                            )
                        }
                    }

                    "UnfilteredVitalsignalsForDisplay" -> if (applicationType!!.secondary) {
                        // Same path as the filtered entry and the same expiry setting, but sent
                        // through the unfiltered broadcast method.
                        val vitalSignalsDTO = gson.fromJson(value, VitalSignalsDTO::class.java)
                        val vitalSignals = vitalSignalsMapper!!.dtoToModel(vitalSignalsDTO)

                        vitalSignals.baby = accountManager!!.getCurrentAccount().baby

                        if (!isDateExpired(
                                vitalSignals.datetime,
                                presentationConfiguration!!.pushVitalSignalsForDisplayExpirationSeconds
                            )
                        ) {
                            vitalSignalsBroadcastSender!!.sendUnfilteredVitalSignalsReceived(
                                vitalSignals
                            )
                        }
                    }

                    "DisplayInformation" -> if (!applicationType!!.primaryConnected) {
                        // Display information is saved before the expiry check, so even stale data
                        // replaces what is stored; its freshness uses the vital-signals expiry
                        // setting.
                        val displayInformation =
                            gson.fromJson(value, DisplayInformation::class.java)
                        if (displayInformationLocalRepository != null) { // Save information internally
                            displayInformationLocalRepository!!.save(displayInformation)
                        }

                        if (!isDateExpired(
                                displayInformation.datetime,
                                presentationConfiguration!!
                                    .pushVitalSignalsForDisplayExpirationSeconds
                            )
                        ) {
                            // The safe call means a missing sender silently drops the broadcast.
                            displayInformationBroadcastSender?.send(displayInformation)
                        }
                    }
                }
            }
            return notificationId
        }
    }

    private fun isDataForUser(data: Map<String, String>, remoteUserId: Long?): Boolean {
        // Example: user_id "42" against remote id 42 compares "42" with "42" and matches; an empty
        // map or a missing key yields false, and a null remote id throws when the key is present.
        if (data.size > 0 && data.containsKey("user_id")) {
            return data["user_id"] == remoteUserId!!.toString()
        }
        return false
    }

    /**
     * accountManager is set whenever the account component exists, but applicationType only when a
     * user is logged in with a non-null current account, so either field can stay unset and
     * injection is retried on the next message.
     */
    private fun injectAccountDependences() {
        val app: LiipParentsApp = LiipParentsApp.getApp(this@FcmService)

        val accountComponent = app.accountComponent
        if (accountComponent != null) {
            accountManager = accountComponent.accountManager

            if (accountManager!!.userIsLogged()) {
                val account: ParentAccount? = accountManager!!.getCurrentAccount()
                if (account != null) {
                    this.applicationType = accountComponent.applicationType
                }
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM message body received.
     */
    private fun sendNotification(
        notification: RemoteMessage.Notification,
        notificationType: NotificationType?
    ) {
        Log.d(TAG, "Message notification: $notification")
        // The notification type, possibly null, fixes the id, and the sound and channel are both
        // derived from that id.
        val notificationId = systemNotificator!!.getNotificationIdByNotificationType(
            notificationType
        )
        // A missing title or body is shown as empty text.
        val title = notification.title ?: ""
        val message = notification.body ?: ""
        val soundResourceId =
            systemNotificator!!.getLocalSoundByNotificationId(notificationId)
        systemNotificator!!.showNotification(
            notificationId,
            null,
            title,
            message,
            soundResourceId,
            false,
            systemNotificator!!.getNotificationChannelIdByNotificationId(notificationId),
            null
        )

        // Recorded after showing, so a failure inside showNotification leaves no app event.
        registerAppEvent(RemoteNotificationReceivedEvent(notification.toString()))
    }

    /**
     * Expiry is inclusive: a 30 s old date with a 30 s limit gives 30000 >= 30000 and counts as
     * expired; a future date gives a negative difference and never expires, and a null limit
     * throws.
     */
    private fun isDateExpired(date: Date, expireTimeSeconds: Long?): Boolean {
        val currentTime = Date().time
        val diff = currentTime - date.getTime()
        return diff >= (expireTimeSeconds!! * 1000)
    }

    /**
     * Nothing is recorded when saveAppEvent is unset; errors reported to the callback are only
     * logged under the class's simple name and never rethrown.
     */
    private fun registerAppEvent(event: AppEvent) {
        saveAppEvent?.invoke(event){_,err ->
            if (err != null) {
                val tag: String = this@FcmService.javaClass.simpleName
                Log.e(tag, err.message)
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every debug line in this service.
         */
        private val TAG: String = FcmService::class.java.simpleName
    }
}
