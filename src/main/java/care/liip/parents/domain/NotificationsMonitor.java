/*
 * Turns status, device-info, connection and vital-sign events into system notifications and, for a
 * primary app with push privilege, into pushes to the user's terminals. The constructor builds the
 * broadcast receivers with this object as their listener, start() registers them and stop()
 * unregisters them. The display-information synchronization flag decides whether vital signs
 * arrive through the vital-signals receiver or the display-information receiver. Each alert kind
 * keeps its own last-sent Date, and most also keep a boolean latch: isPeriodExpired throttles
 * repeats, and the latch blocks a second alert until a reset event clears it. Every alert goes
 * through notify, which applies the show rules and records an app event for what it shows or
 * pushes.
 */
package care.liip.parents.domain;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;
import care.liip.parents.R;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.appEvent.AppEvent;
import care.liip.parents.domain.entities.appEvent.NotificationShowedEvent;
import care.liip.parents.domain.entities.appEvent.RemoteNotificationSendedEvent;
import care.liip.parents.domain.notifications.NotificationType;
import care.liip.parents.domain.notifications.ShowNotificationRules;
import care.liip.parents.domain.notifications.ShowNotificationRulesImpl;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiverImpl;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.StatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;
import care.liip.parents.presentation.configuration.NotificationsConfigurationImpl;
import care.liip.parents.presentation.configuration.contracts.NotificationsConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.listeners.OnDeviceInfoEventListener;
import care.liip.parents.presentation.listeners.OnStatusEventListener;
import care.liip.parents.presentation.listeners.OnVitalSignalsEventListener;

import java.util.Date;

import kotlin.Unit;

public class NotificationsMonitor
        implements OnStatusEventListener, OnDeviceInfoEventListener, OnVitalSignalsEventListener {
    /**
     * checkBatteryNotification treats a getBattery() reading at or below this value, without
     * external power, as low: a reading of 15 qualifies and 16 does not.
     */
    public static final int LOW_BATTERY_VALUE = 15;
    private static final String TAG = NotificationsMonitor.class.getSimpleName();
    private final ICustomizeModeRepository customizeModeRepository;
    private final IPushNotificationRestRepository pushNotificationsRestRespository;
    private final PrivilegesConfiguration privilegeConfiguration;
    private final PresentationConfiguration presentationConfiguration;
    private final ApplicationType applicationType;
    private final IAccountManager accountManager;
    private IStatusBroadcastReceiver statusBroadcastReceiver;
    /**
     * Shared by all three disconnect handlers, so a short, buffered or long-time disconnect alert
     * also delays the others for the same period.
     */
    private Date disconnectedNotificationDate;
    private IDeviceInfoBroadcastReceiver deviceInfoBroadcastReceiver;
    private NotificationsConfiguration notificationsConfiguration;
    private Context context;
    /**
     * Set once a short or buffered disconnect alert is sent, and cleared only by
     * onDeviceConnected, so repeated disconnect events without a reconnection stay silent.
     */
    private boolean disconnectedNotificated;
    /**
     * Cleared by each short or buffered disconnect event, so one long-time alert is allowed per
     * disconnection episode.
     */
    private boolean disconnectedLongTimeNotificated;
    private DisplayInformationBroadcastReceiver displayInformationBroadcastReceiver;
    /**
     * Cleared when a reading is no longer low or the device connects, which re-arms the
     * low-battery alert.
     */
    private boolean batteryNotificated;
    /**
     * When true, notify ignores the show rules and passes true to showNotification.
     */
    private boolean testMode;
    private Date lowBatteryNotificationDate;
    private Date devicePowerOffNotificationDate;
    private Date exceedThreholdNotificationDate;
    private IVitalSignalsBroadcastReceiver vitalSignalsBroadcastReceiver;
    private Date statusLTENotificationDate;
    private Date statusACUTENotificationDate;
    private Date statusIndeterminateDataNotificationDate;
    /**
     * Latch that keeps the no-presence alert to once per absence run; cleanNoPresenceNotification
     * resets it.
     */
    private boolean noPresenceNotificated = false;
    /**
     * Start of the current absence run; its datetime is the point from which the minimum
     * no-presence wait is measured.
     */
    private DeviceInfo firstDeviceInfoWithoutPresence = null;
    private ShowNotificationRules showNotificationRules;
    private SaveAppEvent saveAppEvent;
    private SystemNotificator systemNotificator;
    private LocalBroadcastManager localBroadcastManager;
    private FlagFeaturesConfiguration flagFeaturesConfiguration;

    /**
     * Only wires dependencies from the app and account components; no receiver delivers anything
     * until start() is called.
     */
    public NotificationsMonitor(Context context) {
        this.context = context;
        this.notificationsConfiguration = new NotificationsConfigurationImpl(context);
        statusBroadcastReceiver = new StatusBroadcastReceiver(context,
                new StatusBroadcastSender(context), this);
        deviceInfoBroadcastReceiver = new DeviceInfoBroadcastReceiver(context,
                new DeviceInfoBroadcastSender(context), this);
        vitalSignalsBroadcastReceiver = new VitalSignalsBroadcastReceiver(context,
                new VitalSignalsBroadcastSender(context), this);
        localBroadcastManager = LiipParentsApp.getApp(context).getAppComponent().getLocalBroadcastManager();
        displayInformationBroadcastReceiver =
                new DisplayInformationBroadcastReceiverImpl(localBroadcastManager);
        customizeModeRepository =
                LiipParentsApp.getApp(context).getAccountComponent().getCustomizeModeRepository();
        pushNotificationsRestRespository = LiipParentsApp.getApp(context).getAccountComponent()
                .getPushNotificationRestRepository();
        applicationType = LiipParentsApp.getApp(context).getAccountComponent().getApplicationType();
        accountManager = LiipParentsApp.getApp(context).getAccountComponent().getAccountManager();
        privilegeConfiguration =
                LiipParentsApp.getApp(context).getAccountComponent().getPrivilegesConfiguration();
        presentationConfiguration =
                LiipParentsApp.getApp(context).getAccountComponent().getPresentationConfiguration();
        showNotificationRules = new ShowNotificationRulesImpl(
                accountManager,
                LiipParentsApp.getApp(context).getAccountComponent().getCommunicationConfiguration());
        saveAppEvent = LiipParentsApp.getApp(context).getAppComponent().getSaveAppEvent();
        systemNotificator =
                LiipParentsApp.getApp(context).getAppComponent().getSystemNotificator();
        flagFeaturesConfiguration = LiipParentsApp.getApp(context).getAppComponent().getFlagFeaturesConfiguration();
    }

    /**
     * LTE and ACUTE alerts fire only while customize mode is off, but indeterminate-data alerts
     * fire regardless. Each kind needs an AGGRAVATE evolution and its own expired period. With a
     * 60-second LTE length, two LTE aggravations 30 seconds apart give one alert.
     */
    private void notifyStatusChange(Status status) {
        if (!customizeModeRepository.getCustomizeMode().isActive()) {
            // The date is stored before notify, so the throttle window starts even when the show
            // rules then suppress the alert.
            if (notificationsConfiguration.isNotificationLTEEnabled() && status.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE) && status.getEvolution().equals(Evolution.AGGRAVATE) && isPeriodExpired(statusLTENotificationDate, presentationConfiguration.getStatusLTENotificationLengthSeconds())) {
                statusLTENotificationDate = new Date();
                notify(SystemNotificator.Companion.getNOTIFICATION_STATUS_LTE_ID(), status.getDatetime(), context.getResources().getString(R.string.notification_status_lte_title), presentationConfiguration.getLiipCoreMessage(status.getDescription()), NotificationType.STATUS_LTE);
            }

            if (notificationsConfiguration.isNotificationSAEnabled() && status.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) && status.getEvolution().equals(Evolution.AGGRAVATE) && isPeriodExpired(statusACUTENotificationDate, presentationConfiguration.getStatusACUTENotificationLengthSeconds())) {
                statusACUTENotificationDate = new Date();
                notify(SystemNotificator.Companion.getNOTIFICATION_STATUS_ACUTE_ID(), status.getDatetime(), context.getResources().getString(R.string.notification_status_acute_title), presentationConfiguration.getLiipCoreMessage(status.getDescription()), NotificationType.STATUS_ACUTE);
            }
        }

        // Sits outside the customize-mode check, so an active customize mode does not silence
        // indeterminate-data alerts.
        if (notificationsConfiguration.isNotificationIDEnabled() && status.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) && status.getEvolution().equals(Evolution.AGGRAVATE) && isPeriodExpired(statusIndeterminateDataNotificationDate, presentationConfiguration.getStatusIndeterminateDataNotificationLengthSeconds())) {
            statusIndeterminateDataNotificationDate = new Date();
            notify(SystemNotificator.Companion.getNOTIFICATION_STATUS_INDETERMINATE_DATA_ID(), status.getDatetime(), context.getResources().getString(R.string.notification_status_id_title), presentationConfiguration.getLiipCoreMessage(status.getDescription()), NotificationType.STATUS_INDETERMINATE);
        }
    }

    @Override
    public void onStatusChange(Status status) {
        Log.d(TAG, String.format("onStatusChange %s", status));
        notifyStatusChange(status);
    }

    /**
     * Remote statuses are acted on only when synchronization is off and this app lacks push
     * privilege; otherwise they are only ignored.
     */
    @Override
    public void onRemoteStatusChange(Status status) {
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            Log.d(TAG, String.format("onRemoteStatusChange %s", status));

            if (!privilegeConfiguration.hasPushNotificationPrivilege()) {
                notifyStatusChange(status);
            }
        }

    }

    /**
     * Status and device-info receivers are always registered; the flag picks exactly one
     * vital-signs source.
     */
    public void start() {
        statusBroadcastReceiver.register();
        deviceInfoBroadcastReceiver.register();
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            vitalSignalsBroadcastReceiver.register();
        } else {
            // The callback is a Kotlin lambda, so it must return Unit.INSTANCE.
            displayInformationBroadcastReceiver.register(information -> {
                Log.d(TAG, "received display information " + information.toString());
                // Only information marked connected is forwarded, so a disconnected snapshot never
                // triggers a threshold alert.
                if (information != null && information.getConnected()) {
                    onVitalSignalsForDisplayReceived(information.getVitalSignals());
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Mirrors start(): each conditional receiver is unregistered only when start() registered it.
     */
    public void stop() {
        statusBroadcastReceiver.unregister();
        deviceInfoBroadcastReceiver.unregister();
        // Relies on the flag reading the same here as it did in start().
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            vitalSignalsBroadcastReceiver.unregister();
        } else {
            displayInformationBroadcastReceiver.unregister();
        }
    }

    /**
     * Produces two independent outputs. A local notification is shown when the app is primary or
     * lacks push privilege. A remote push is sent when a current account exists and the app is
     * primary with privilege. A primary app with privilege does both, and a non-primary app with
     * privilege does neither. Test mode skips only the show-rules check, not these branches.
     */
    private void notify(
            int notificationId,
            Date datetime,
            String title,
            String message,
            NotificationType notificationType
    ) {
        if (testMode || showNotificationRules.check(notificationType)) {
            if (applicationType.getPrimary() || !privilegeConfiguration.hasPushNotificationPrivilege()) {
                systemNotificator.showNotification(notificationId, datetime, title,
                        message, systemNotificator.getLocalSoundByNotificationId(notificationId),
                        testMode, systemNotificator.getNotificationChannelIdByNotificationId(notificationId), null);
                // The event text is the notification type, a colon and the message, and has no
                // title.
                registerAppEvent(new NotificationShowedEvent(notificationType + ": " + message));
            }
            // The account manager and current account are null-checked because the push needs the
            // current user.
            if (accountManager != null && accountManager.getCurrentAccount() != null && applicationType.getPrimary() && privilegeConfiguration.hasPushNotificationPrivilege()) {
                pushNotificationsRestRespository.pushNotificationToUserTerminals(
                        accountManager.getCurrentAccount().getUser(),
                        title,
                        message,
                        systemNotificator.getRemoteSoundByNotificationId(notificationId),
                        true,
                        notificationType.toString()
                );
                // Unlike the local event, the remote event text also includes the title.
                registerAppEvent(
                        new RemoteNotificationSendedEvent(
                                notificationType + ": " + title + " - " + message
                        )
                );
            }
        }
    }

    /**
     * Re-arms the disconnect, battery and presence latches and clears the connection and battery
     * notifications. The absence-run start and the long-time latch are left for their own handlers
     * to reset.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        disconnectedNotificated = false;
        systemNotificator.removeNotification(SystemNotificator.Companion.getNOTIFICATION_CONNECTION_ID());
        batteryNotificated = false;
        noPresenceNotificated = false;
        systemNotificator.removeNotification(SystemNotificator.Companion.getNOTIFICATION_BATTERY_ID());
    }

    @Override
    public void onDeviceConnecting() {
        // nothing
    }

    @Override
    public void onDeviceConnectionFailed() {
        // nothing
    }

    /**
     * Resetting the long-time latch lets a later long-time event notify again. The short latch
     * stays set until a reconnection.
     */
    @Override
    public void onDeviceDisconnected() {
        Log.d(TAG, "onDeviceDisconnected");
        disconnectedLongTimeNotificated = false;
        // The shared date and the latch are both set around notify, whatever the show rules
        // decide.
        if (notificationsConfiguration.isNotificationConnectionEnabled() && !disconnectedNotificated && isPeriodExpired(disconnectedNotificationDate, presentationConfiguration.getDisconnectedNotificationLengthSeconds())) {
            disconnectedNotificationDate = new Date();
            notify(SystemNotificator.Companion.getNOTIFICATION_CONNECTION_ID(), new Date(), context.getString(R.string.notification_disconnect_title), context.getString(R.string.notification_disconnect_description), NotificationType.CONNECTION);
            disconnectedNotificated = true;
        }
    }

    /**
     * With customize mode active, this delegates to the plain disconnect handler so its texts are
     * used. Otherwise it runs the same latch and throttle logic with the buffer-specific texts.
     */
    @Override
    public void onDeviceDisconnectedWithBuffer() {
        Log.d(TAG, "onDeviceDisconnectedWithBuffer");
        if (customizeModeRepository.getCustomizeMode().isActive()) {
            onDeviceDisconnected();
        } else {
            disconnectedLongTimeNotificated = false;
            if (notificationsConfiguration.isNotificationConnectionEnabled() && !disconnectedNotificated && isPeriodExpired(disconnectedNotificationDate, presentationConfiguration.getDisconnectedNotificationLengthSeconds())) {
                disconnectedNotificationDate = new Date();
                notify(SystemNotificator.Companion.getNOTIFICATION_CONNECTION_ID(), new Date(), context.getString(R.string.notification_disconnect_with_buffer_title), context.getString(R.string.notification_disconnect_with_buffer_description), NotificationType.CONNECTION);
                disconnectedNotificated = true;
            }
        }
    }

    /**
     * Because it shares disconnectedNotificationDate, a long-time event within the disconnect
     * period after a short alert produces nothing, and its latch is still unset.
     */
    @Override
    public void onDeviceDisconnectedLongTime() {
        Log.d(TAG, "onDeviceDisconnectedLongTime");
        if (notificationsConfiguration.isNotificationConnectionEnabled() && !disconnectedLongTimeNotificated && isPeriodExpired(disconnectedNotificationDate, presentationConfiguration.getDisconnectedNotificationLengthSeconds())) {
            disconnectedNotificationDate = new Date();
            notify(SystemNotificator.Companion.getNOTIFICATION_CONNECTION_ID(), new Date(), context.getString(R.string.notification_disconnect_long_time_title), context.getString(R.string.notification_disconnect_long_time_description), NotificationType.CONNECTION);
            disconnectedLongTimeNotificated = true;
        }
    }

    /**
     * Filtered vital signals do not produce any alert.
     */
    @Override
    public void onVitalSignalsReceived(IVitalSignals signals) {
        // nothing
    }

    /**
     * Raw signals drive threshold alerts only when synchronization is off and customize mode is
     * active. With synchronization on, display information takes over this role.
     */
    @Override
    public void onUnfilteredVitalSignalsReceived(IVitalSignals signals) {
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            if (customizeModeRepository.getCustomizeMode().isActive()) {
                notifyExceedThreshold(signals, customizeModeRepository.getCustomizeMode());
            }
        }
    }

    /**
     * Reached from the display-information callback in start(). Only a primary app raises
     * threshold alerts from this path.
     */
    @Override
    public void onVitalSignalsForDisplayReceived(IVitalSignals signals) {
        if (applicationType.getPrimary() &&
                customizeModeRepository.getCustomizeMode().isActive()) {
            notifyExceedThreshold(signals, customizeModeRepository.getCustomizeMode());
        }
    }

    /**
     * Invalid readings are dropped before either check. Battery is checked before presence.
     */
    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        if (!isValidDeviceInfo(deviceInfo)) {
            Log.d(TAG, "onDeviceInfoChanged !isValidDeviceInfo");
            return;
        }

        checkBatteryNotification(deviceInfo);
        checkPresenceNotification(deviceInfo);
    }

    /**
     * A status string of "00" marks the reading as invalid.
     */
    private boolean isValidDeviceInfo(DeviceInfo deviceInfo) {
        return !deviceInfo.getStatus().equals("00");
    }

    /**
     * Sends a no-presence alert immediately, without touching the latch or absence-run state. It
     * still passes through notify's show rules unless test mode is on.
     */
    public void testNoPresenceNotification() {
        notify(SystemNotificator.Companion.getNOTIFICATION_NO_PRESENCE(), new Date(),
                context.getString(R.string.notification_no_presence_title),
                context.getString(R.string.notification_no_presence_test_description), NotificationType.NO_PRESENCE);
    }

    /**
     * The first absent reading only records the run start, and a later absent reading notifies
     * once the minimum wait has elapsed. For example, with a 60-second minimum and a first absent
     * reading at t=0, a reading at t=30 waits and a reading at t=70 notifies. Any presence, any
     * status other than "01", or disabled notifications reset the run.
     */
    private void checkPresenceNotification(DeviceInfo deviceInfo) {
        // Only a reading with no presence and status "01" continues the absence run.
        boolean isValidLowBattery = !deviceInfo.isPresence() && deviceInfo.getStatus().equals("01");
        if (!isValidLowBattery) {
            Log.d(TAG, "checkPresenceNotification: cleanNoPresenceNotification");
            cleanNoPresenceNotification();
            return;
        }
        // Disabling these notifications also clears any shown no-presence notification and any
        // pending run.
        if (!notificationsConfiguration.isNotificationNoPresenceEnabled()) {
            Log.d(TAG, "checkPresenceNotification: Notificación de presencia deshabilitado");
            cleanNoPresenceNotification();
            return;
        }
        // Checked before the run start so that, once alerted, later absent readings do nothing
        // until a reset.
        if (noPresenceNotificated) {
            Log.d(TAG, "checkPresenceNotification: Ya se ha notificado que no hay presencia");
            return;
        }
        if (firstDeviceInfoWithoutPresence == null) {
            Log.d(TAG, "checkPresenceNotification: setting firstDeviceInfo");
            firstDeviceInfoWithoutPresence = deviceInfo;
            return;
        }
        Long minTimeForNotifyNoPresence = presentationConfiguration.getMinSecondsForNotifyNoPresence();
        // Compares the device-supplied datetime of the first absent reading with the phone's
        // current clock.
        if (!isPeriodExpired(firstDeviceInfoWithoutPresence.getDatetime(), minTimeForNotifyNoPresence)) {
            Log.d(TAG, "checkPresenceNotification: No ha pasado el tiempo mínimo para notificar que no hay presencia");
            return;
        }

        Log.d(TAG, "checkPresenceNotification: NOTIFY");
        // The latch is set before notify, so a suppressed alert is not retried within the same
        // run.
        noPresenceNotificated = true;
        notify(SystemNotificator.Companion.getNOTIFICATION_NO_PRESENCE(), new Date(),
                context.getString(R.string.notification_no_presence_title),
                context.getString(R.string.notification_no_presence_description), NotificationType.NO_PRESENCE);
    }

    /**
     * Called whenever the absence run ends or the feature is off. It resets both pieces of state
     * and removes any shown alert.
     */
    private void cleanNoPresenceNotification() {
        noPresenceNotificated = false;
        firstDeviceInfoWithoutPresence = null;
        systemNotificator.removeNotification(SystemNotificator.Companion.getNOTIFICATION_NO_PRESENCE());
    }

    /**
     * A reading of 10 without power notifies once per low spell. A reading of 20, or any reading
     * with power, removes the alert and re-arms it. Connection notifications are cleared
     * separately whenever the reading says connected.
     */
    private void checkBatteryNotification(DeviceInfo deviceInfo) {
        boolean isValidLowBattery = !deviceInfo.isPower() && deviceInfo.getBattery() <= LOW_BATTERY_VALUE;
        if (isValidLowBattery) {
            if (notificationsConfiguration.isNotificationBatteryEnabled() && !batteryNotificated && isPeriodExpired(lowBatteryNotificationDate, presentationConfiguration.getLowBatteryNotificationLengthSeconds())) {
                lowBatteryNotificationDate = new Date();
                notify(SystemNotificator.Companion.getNOTIFICATION_BATTERY_ID(), new Date(), context.getString(R.string.main_battery_title), context.getString(R.string.main_battery_message), NotificationType.BATTERY);
                batteryNotificated = true;
            }
        } else {
            systemNotificator.removeNotification(SystemNotificator.Companion.getNOTIFICATION_BATTERY_ID());
            batteryNotificated = false;
        }
        // A reading that reports connected also removes a stale disconnect notification, even
        // without an onDeviceConnected event.
        if (deviceInfo.isConnected()) {
            systemNotificator.removeNotification(SystemNotificator.Companion.getNOTIFICATION_CONNECTION_ID());
        }
    }

    /**
     * Remote device info reuses the local path only when synchronization is off.
     */
    @Override
    public void onRemoteDeviceInfoChanged(DeviceInfo deviceInfo) {
        if (!flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            onDeviceInfoChanged(deviceInfo);
        }
    }

    /**
     * Throttled by time only, with no latch. It uses the battery notification ID, so the calls
     * that remove the battery notification affect it too.
     */
    @Override
    public void onDevicePowerOff() {
        if (notificationsConfiguration.isNotificationBatteryEnabled() && isPeriodExpired(devicePowerOffNotificationDate, presentationConfiguration.getPowerOffNotificationLengthSeconds())) {
            devicePowerOffNotificationDate = new Date();
            notify(SystemNotificator.Companion.getNOTIFICATION_BATTERY_ID(), new Date(), context.getString(R.string.notification_power_off_title), context.getString(R.string.notification_power_off_description), NotificationType.BATTERY);
        }
    }

    private void notifyExceedThreshold(IVitalSignals vitalSignals, CustomizeMode customizeMode) {
        // Any one of heart rate, SpO2 or temperature crossing its threshold is enough. Evaluation
        // stops at the first match.
        boolean exceedAny = customizeMode.isHrExceedThreshold(vitalSignals) || customizeMode.isSpO2ExceedThreshold(vitalSignals) || customizeMode.isTemperatureExceedThreshold(vitalSignals);
        if (exceedAny && isPeriodExpired(exceedThreholdNotificationDate, presentationConfiguration.getExceedThresholdNotificationLengthSeconds())) {
            exceedThreholdNotificationDate = new Date();
            notify(SystemNotificator.Companion.getNOTIFICATION_EXCEED_THRESHOLD_ID(), new Date(), context.getResources().getString(R.string.notification_exceed_threshold_title), context.getResources().getString(R.string.notification_exceed_threshold_description), NotificationType.CUSTOMIZE_ALERT);
        }
    }

    /**
     * Affects every later notify call until it is changed again.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * A null date means nothing has been sent yet, so the period counts as expired. The period is
     * in seconds: with 60, 59,999 ms after the last send gives false and 60,000 ms gives true.
     */
    private boolean isPeriodExpired(Date lastNotificationDate, Long period) {
        return (lastNotificationDate == null) || ((new Date()).getTime() - lastNotificationDate.getTime()) >= (period * 1000);
    }

    /**
     * Saving is asynchronous through a callback. A failure is only logged and has no effect on the
     * notification already shown or pushed.
     */
    private void registerAppEvent(AppEvent appEvent) {
        saveAppEvent.invoke(
                appEvent,
                (response, throwable) -> {
                    if (throwable != null) {
                        Log.e(
                                getClass().getSimpleName(),
                                throwable.getMessage()
                        );
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Buffer-mode start and end do not affect notifications; only onDeviceDisconnectedWithBuffer
     * does.
     */
    @Override
    public void onDeviceModeBufferStart() {
    }

    @Override
    public void onDeviceModeBufferEnd() {
    }
}
