/*
 * Backs the notification settings screen. Toggles, sound choices and stored states pass straight
 * through an interactor built from the context. The test actions instead build synthetic events
 * and feed them to a notifications monitor that is switched into test mode. The current account
 * and the customize mode are read once in the constructor from the app's account component and
 * kept for the presenter's lifetime. onCreate uses the customize mode to decide whether the acute
 * section of the view stays visible, and the status tests use the account's baby to fill the
 * synthetic statuses.
 */
package care.liip.parents.presentation.presenters;

import android.content.Context;
import android.net.Uri;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.ActionProtocol;
import care.liip.parents.domain.NotificationsMonitor;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.interactors.NotificationsConfigurationInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.NotificationsConfigurationInteractor;
import care.liip.parents.presentation.presenters.contracts.NotificationsConfigurationPresenter;
import care.liip.parents.presentation.views.contracts.NotificationsConfigurationView;

import java.util.Date;

public class NotificationsConfigurationPresenterImpl implements NotificationsConfigurationPresenter {

    private final Context context;
    private final NotificationsConfigurationView view;
    private final NotificationsConfigurationInteractor interactor;
    private final ParentAccount account;
    private final CustomizeMode customizeMode;
    /**
     * Monitor owned by this presenter and used only by the test methods; it is put into test mode
     * before any of them can run.
     */
    private final NotificationsMonitor notificationMonitor;

    public NotificationsConfigurationPresenterImpl(Context context, NotificationsConfigurationView view) {
        this.context = context;
        this.view = view;
        this.interactor = new NotificationsConfigurationInteractorImpl(context);
        this.notificationMonitor = new NotificationsMonitor(context);
        // Test mode is switched on before any event reaches the monitor, so every call made from
        // the test methods runs with it already set.
        this.notificationMonitor.setTestMode(true);
        // The account and the customize mode are captured here and never re-read, so if the
        // current account changes while this presenter lives, the test statuses still take the
        // baby from this account object.
        this.account = LiipParentsApp.getApp(context).getAccountComponent().getAccountManager().getCurrentAccount();
        this.customizeMode = LiipParentsApp.getApp(context).getAccountComponent().getCustomizeModeRepository().getCustomizeMode();
    }

    @Override
    public void switchNotificationSAStatus(Boolean status) {
        // The switch, is, set and get methods below pass their arguments and results through the
        // interactor unchanged; this presenter stores no setting of its own.
        interactor.switchNotificationSAStatus(status);
    }

    @Override
    public void switchNotificationIDStatus(Boolean status) {
        interactor.switchNotificationIDStatus(status);
    }

    @Override
    public void switchNotificationBatteryStatus(Boolean status) {
        interactor.switchNotificationBatteryStatus(status);
    }

    @Override
    public void switchNotificiationConnectionStatus(Boolean status) {
        interactor.switchNotificiationConnectionStatus(status);
    }

    @Override
    public void switchNotificationNoPresenceStatus(Boolean status) {
        interactor.switchNotificationNoPresenceStatus(status);
    }

    @Override
    public Boolean isNotificationSAEnabled() {
        return interactor.getNotificationSAStatus();
    }

    @Override
    public Boolean isNotificationIDEnabled() {
        return interactor.getNotificationIDStatus();
    }

    @Override
    public Boolean isNotificationBatteryEnabled() {
        return interactor.getNotificationBatteryStatus();
    }

    @Override
    public Boolean isNotificationConnectionEnabled() {
        return interactor.getNotificationConnectionStatus();
    }

    @Override
    public Boolean isNotificationNoPresenceEnabled() {
        return interactor.getNotificationNoPresenceStatus();
    }

    @Override
    public void setNotificationLTESound(Uri notificationSound) {
        // Sound URIs are handed over exactly as given; no null or scheme check happens at this
        // level.
        interactor.setNotificationLTESound(notificationSound);
    }

    @Override
    public void setNotificationSASound(Uri notificationSound) {
        interactor.setNotificationSASound(notificationSound);
    }

    @Override
    public void setNotificationIDSound(Uri notificationSound) {
        interactor.setNotificationIDSound(notificationSound);
    }

    @Override
    public void setNotificationBatterySound(Uri notificationSound) {
        interactor.setNotificationBatterySound(notificationSound);
    }

    @Override
    public void setNotificationConnectionSound(Uri notificationSound) {
        interactor.setNotificationConnectionSound(notificationSound);
    }

    @Override
    public void setNotificationNoPresenceSound(Uri notificationSound) {
        interactor.setNotificationNoPresenceSound(notificationSound);
    }

    @Override
    public Uri getNotificationLTESavedSound() {
        return interactor.getNotificationLTESavedSound();
    }

    @Override
    public Uri getNotificationSASavedSound() {
        return interactor.getNotificationSASavedSound();
    }

    @Override
    public Uri getNotificationIDSavedSound() {
        return interactor.getNotificationIDSavedSound();
    }

    @Override
    public Uri getNotificationBatterySavedSound() {
        return interactor.getNotificationBatterySavedSound();
    }

    @Override
    public Uri getNotificationConnectionSavedSound() {
        return interactor.getNotificationConnectionSavedSound();
    }

    @Override
    public Uri getNotificationNoPresenceSavedSound() {
        return interactor.getNotificationNoPresenceSavedSound();
    }

    @Override
    public Uri getNotificationLTEDefaultSound() {
        return interactor.getNotificationLTEDefaultSound();
    }

    @Override
    public Uri getNotificationSADefaultSound() {
        return interactor.getNotificationSADefaultSound();
    }

    @Override
    public Uri getNotificationBatteryDefaultSound() {
        return interactor.getNotificationBatteryDefaultSound();
    }

    @Override
    public Uri getNotificationConnectionDefaultSound() {
        return interactor.getNotificationConnectionDefaultSound();
    }

    @Override
    public Uri getNotificationNoPresenceDefaultSound() {
        return interactor.getNotificationNoPresenceDefaultSound();
    }

    @Override
    public void testNotificationLTE() {
        // Builds a status whose global and per-sign gravities are all LTE, with the GENERIC_LTE
        // protocol. The value -1 is written into the heart rate, SpO2 and temperature readings,
        // which this test does not measure. The baby and the current date tie the status to the
        // current account and the moment of the test.
        Status status = new Status();
        status.setBaby(this.account.getBaby());
        status.setDatetime(new Date());
        status.setDescription("ACTUAR");
        status.setEvolution(Evolution.AGGRAVATE);
        status.setHrValue(-1d);
        status.setSpO2Value(-1d);
        status.setTemperatureValue(-1d);
        status.setGlobalGravity(ICvsConfiguration.Gravity.LTE);
        status.setHrGravity(ICvsConfiguration.Gravity.LTE);
        status.setSpO2Gravity(ICvsConfiguration.Gravity.LTE);
        status.setTemperatureGravity(ICvsConfiguration.Gravity.LTE);
        status.setMonthsAge(0);
        status.setActionProtocol(ActionProtocol.GENERIC_LTE);
        notificationMonitor.onStatusChange(status);
    }

    @Override
    public void testNotificationSA() {
        // Differs from the LTE test only in the description, the protocol (GENERIC_ACUTE) and the
        // global gravity: the global gravity is ACUTE while each sign keeps LTE.
        Status status = new Status();
        status.setBaby(this.account.getBaby());
        status.setDatetime(new Date());
        status.setDescription("Situación Aguda");
        status.setEvolution(Evolution.AGGRAVATE);
        status.setHrValue(-1d);
        status.setSpO2Value(-1d);
        status.setTemperatureValue(-1d);
        status.setGlobalGravity(ICvsConfiguration.Gravity.ACUTE);
        status.setHrGravity(ICvsConfiguration.Gravity.LTE);
        status.setSpO2Gravity(ICvsConfiguration.Gravity.LTE);
        status.setTemperatureGravity(ICvsConfiguration.Gravity.LTE);
        status.setMonthsAge(0);
        status.setActionProtocol(ActionProtocol.GENERIC_ACUTE);
        notificationMonitor.onStatusChange(status);
    }

    @Override
    public void testNotificationID() {
        // Every gravity is INDETERMINATE_DATA, and unlike the other two status tests no action
        // protocol is set, so that field reaches the monitor with whatever value a new Status
        // holds.
        Status status = new Status();
        status.setBaby(this.account.getBaby());
        status.setDatetime(new Date());
        status.setDescription("Revisa la posición de tu Liip");
        status.setEvolution(Evolution.AGGRAVATE);
        status.setHrValue(-1d);
        status.setSpO2Value(-1d);
        status.setTemperatureValue(-1d);
        status.setGlobalGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        status.setHrGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        status.setSpO2Gravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        status.setTemperatureGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        status.setMonthsAge(0);
        notificationMonitor.onStatusChange(status);
    }

    @Override
    public void testNotificationBattery() {
        // Exercises the battery case by reporting a device power-off to the monitor directly; no
        // status is built.
        notificationMonitor.onDevicePowerOff();
    }

    @Override
    public void testNotificationConnection() {
        // A connection with a null argument is reported first and a disconnection right after, so
        // the monitor receives a disconnect that follows a connect within one call; swapping the
        // two calls changes the sequence it sees.
        notificationMonitor.onDeviceConnected(null);
        notificationMonitor.onDeviceDisconnected();
    }

    @Override
    public void testNotificationNoPresenceSound() {
        notificationMonitor.testNoPresenceNotification();
    }

    @Override
    public void onCreate() {
        // When the customize mode is active the acute section is hidden; otherwise the view is
        // left unchanged here.
        if (this.customizeMode.isActive()) {
            this.view.hideNotificationAcuteConfiguration();
        }
    }
}
