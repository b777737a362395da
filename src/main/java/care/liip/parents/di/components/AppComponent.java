/*
 * Declares the application-wide Dagger root component, built from AppModule. @Singleton bindings
 * are kept once per instance, so the app must hold a single instance for them to be shared.
 * Components that list it under dependencies, such as AccountVerificationComponent, can reach only
 * the getters declared here. plus(AccountModule) opens the account-level AccountComponent, which
 * sees this whole graph and adds account bindings on top. Activity components that need those
 * account bindings depend on AccountComponent instead.
 */
package care.liip.parents.di.components;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.mappers.MessageFormat;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.mapfactories.DeviceInfoMapper;
import care.liip.parents.data.mapfactories.FirmwareMapper;
import care.liip.parents.data.mapfactories.StatusMapper;
import care.liip.parents.data.mapfactories.VitalSignalsMapper;
import care.liip.parents.data.mapfactories.VitalSignalsResumedByMinuteMapper;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.di.modules.AccountModule;
import care.liip.parents.di.modules.AppModule;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.DeviceBond;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;

import dagger.Component;

import java.util.Locale;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AppModule.class })
public interface AppComponent
{
    // DaggerAccountVerificationComponent reads this, getSaveAppEvent and getAccountManager. It
    // throws a NullPointerException with a message if any of them returns null.
    Context getContext();

    SharedPreferences getSharedPreferences();

    Resources getResources();

    LiipParentsApp getLiipParentsApp();

    LocalBroadcastManager getLocalBroadcastManager();

    LogUserEvent getLogUserEvent();

    SaveAppEvent getSaveAppEvent();

    RemoteLogger getRemoteLogger();

    DomainConfiguration getDomainConfiguration();

    PresentationConfiguration getPresentationConfiguration();

    CommunicationManager getCommunicationManager();

    CommunicationConfiguration getCommunicationConfiguration();

    IAppIdentification getAppIdentification();

    IDeviceIdentification getDeviceIdentification();

    PrivilegesConfiguration getPrivilegesConfiguration();

    IRestErrorParser getRestErrorParser();

    DeviceInfoMapper getDeviceInfoMapper();

    VitalSignalsMapper getVitalSignalsMapper();

    VitalSignalsResumedByMinuteMapper getVitalSignalsResumedByMinuteMapper();

    AuthRepository getAuthRepository();

    IDeviceInfoRepository getDeviceInfoRepository();

    IDeviceInfoRestRepository getDeviceInfoRestRespository();

    IVitalSignalsRepository getVitalSignalsRepository();

    IVitalSignalsResumedByMinuteRepository getVitalSignalsResumedByMinuteRepository();

    IVitalSignalsResumedByHourRepository getVitalSignalsResumedByHourRepository();

    // This returns the same type as AccountComponent's getDisplayInformationLocalRepository but
    // under a different method name. Callers must use each interface's own name.
    DisplayInformationLocalRepository getDisplayInformatioLocalRepository();

    ApplicationConfiguration getApplicationConfiguration();

    IAccountRepository getAccountRepository();

    IAccountRestRepository getAccountRestRespository();

    FirmwareMapper getFirmwareMapper();

    IFirmwareRepository getFirmwareRepository();

    IFirmwareRestRepository getFirmwareRestRepository();

    // It is exposed here as well as on AccountComponent, so a screen that depends only on this
    // component, like account verification, can use it without any account graph.
    IAccountManager getAccountManager();

    ITerminalRestRepository getTerminalRestRepository();

    MessageFormat getMessageFormat();

    DeviceBond getDeviceBond();

    FlagFeaturesConfiguration getFlagFeaturesConfiguration();

    // Locale is a plain JDK type with no qualifier here. So this graph and its subcomponents can
    // hold only one Locale binding.
    Locale getLocale();

    SystemNotificator getSystemNotificator();

    SaveDisplayInformation getSaveDisplayInformation();

    IPushNotificationRestRepository getPushNotificationRestRepository();

    PediatricianRestRepository getPediatricianRestRepository();

    IVitalSignalsRestRepository getVitalSignalsRestRespository();

    IStatusRepository getStatusRepository();

    IStatusRestRepository getStatusRestRepository();

    IPrivilegeRepository getPrivilegeRepository();

    IPrivilegeRestRepository getPrivilegeRestRepository();

    SaveBondedDeviceForCurrentAccount getSaveBondedDeviceForCurrentAccount();

    DisplayInformationRemoteRepository getDisplayInformationRemoteRepository();

    Wearable getWearable();

    RunSystemDiagnosisForMobile getRunSystemDiagnosisForMobile();

    StatusMapper getStatusMapper();

    // IDeviceConnectionConfiguration and BluetoothAdapter are not re-declared on AccountComponent.
    // Components depending on that interface cannot get them, even though the account graph can
    // inject them internally.
    IDeviceConnectionConfiguration getDeviceConnectionConfiguration();

    BluetoothAdapter getBluetoothAdapter();

    // Each call builds a new AccountComponent with its own @AccountScope objects. It shares this
    // component's singletons, and the AccountModule passed in supplies the account bindings.
    AccountComponent plus(AccountModule accountModule);
}
