/*
 * Declares the account-level Dagger subcomponent. AppComponent.plus(AccountModule) creates it, so
 * it sees the whole parent graph plus AccountModule's bindings, and its @AccountScope bindings are
 * kept once per component instance. Activity components that list it under dependencies, such as
 * ChangeDeviceComponent and CustomizeModeSettingsComponent, can reach only what these provision
 * methods declare; anything left off this interface is invisible to them even if the account graph
 * can build it. So an AccountComponent must exist before any of those activity components is
 * built.
 */
package care.liip.parents.di.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.mapfactories.TerminalMapper;
import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.di.modules.AccountModule;
import care.liip.parents.di.scopes.AccountScope;
import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;
import care.liip.parents.domain.core.synchronize.IStatusSynchronizer;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;
import care.liip.parents.domain.core.synchronize.RemoteLogSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByHourSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByMinuteSynchronizer;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.UserConfigurationProvider;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.services.SynchronizeDevice;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.Subcomponent;

/**
 * Each plus call returns a new instance with its own set of account-scoped objects. Screens that
 * must share the same account objects therefore have to reuse one instance rather than calling
 * plus again.
 */
@AccountScope
@Subcomponent(modules = { AccountModule.class })
public interface AccountComponent
{
    // DaggerChangeDeviceComponent reads this and throws a NullPointerException with a message if
    // it is null, before building the change-device presenter.
    Context getContext();

    SharedPreferences getSharedPreferences();

    Resources getResources();

    LocalBroadcastManager getLocalBroadcastManager();

    LiipParentsApp getLiipParentsApp();

    AuthorizationHeaderFactory getAuthorizationHeaderFactory();

    LogUserEvent getLogUserEvent();

    // AppComponent already offers this type. It is declared again because components that depend
    // on this interface see only what is declared here, not the parent's getters.
    SaveAppEvent getSaveAppEvent();

    RemoteLogSynchronizer getRemoteLogSynchronizer();

    RemoteLogger getRemoteLogger();

    DataConfiguration getDataConfiguration();

    DomainConfiguration getDomainConfiguration();

    PresentationConfiguration getPresentationConfiguration();

    CommunicationManager getCommunicationManager();

    CommunicationConfiguration getCommunicationConfiguration();

    Gson getGson();

    IAppIdentification getAppIdentification();

    FirebaseInstanceId getFirebaseInstanceId();

    IDeviceIdentification getDeviceIdentification();

    PrivilegesConfiguration getPrivilegesConfiguration();

    AuthRepository getAuthRepository();

    IStatusRepository getStatusRepository();

    // IStatusSynchronizer, the vital-signal, device-info, privilege and remote-log synchronizers
    // appear on this interface but not on AppComponent. Only components built on an account graph
    // can receive them.
    IStatusSynchronizer getStatusSynchronizer();

    IUserRepository getIUserRepository();

    IVitalSignalsRepository getVitalSignalsRepository();

    IVitalSignalsResumedByMinuteRepository getVitalSignalsResumedByMinuteRepository();

    IVitalSignalsSynchronizer getVitalSignalsSynchronizer();

    VitalSignalsResumedByMinuteSynchronizer getVitalSignalsResumedByMinuteSynchronizer();

    DisplayInformationLocalRepository getDisplayInformationLocalRepository();

    ApplicationConfiguration getApplicationConfiguration();

    IAccountRepository getAccountRepository();

    // DaggerChangeDeviceComponent feeds this together with getAccountManager into its
    // ChangeDeviceForCurrentAccount use case and calls both by these exact names. Renaming either
    // breaks that class.
    IAccountRestRepository getAccountRestRespository();

    ICustomizeModeRepository getCustomizeModeRepository();

    IFirmwareRepository getFirmwareRepository();

    IFirmwareRestRepository getFirmwareRestRepository();

    // AppComponent and this interface both expose IAccountManager. Account verification reads it
    // from AppComponent; change device reads it from here.
    IAccountManager getAccountManager();

    ITerminalRestRepository getTerminalRestRepository();

    IPushNotificationRestRepository getPushNotificationRestRepository();

    PediatricianRestRepository getPediatricianRestRepository();

    IVitalSignalsRestRepository getVitalSignalsRestRespository();

    IVitalSignalsResumedByHourRepository getVitalSignalsResumedByHourRepository();

    VitalSignalsResumedByHourSynchronizer getVitalSignalsResumedByHourSynchronizer();

    DisplayInformationRemoteRepository getDisplayInformationRemoteRepository();

    Wearable getWearable();

    // SynchronizeDevice, IDeviceConnection and UserConfigurationProvider exist only on this
    // interface. A component that depends on AppComponent alone cannot obtain them.
    SynchronizeDevice getSynchronizeDevice();

    IDeviceInfoRestRepository getDeviceInfoRestRespository();

    IDeviceInfoRepository getDeviceInfoRepository();

    DeviceInfoSynchronizer getDeviceInfoSynchonizer();

    TerminalMapper getTerminalMapper();

    ITerminalProvider getTerminalProvider();

    IPrivilegeRepository getPrivilegeRepository();

    PrivilegesSynchronizer getPrivilegeSynchronizer();

    IDeviceConnection getDeviceConnection();

    UserConfigurationProvider getUserConfigurationProvider();

    // ApplicationType and ApplicationMode are exposed here but not on AppComponent, so account
    // verification, which depends only on AppComponent, cannot receive them.
    ApplicationType getApplicationType();

    ApplicationMode getApplicationMode();
}
