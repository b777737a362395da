/*
 * Builds and holds the app-wide object graph. A Builder takes an AppModule, and initialize wires
 * one caching provider per binding. Each provider is created from an AppModule factory and handed
 * the providers of its dependencies. Nothing is constructed during wiring: an object is built the
 * first time its provider's get() runs, which builds its dependencies in turn, and from then on
 * that same instance is returned to every caller. The AppComponent getters read these providers,
 * except getSaveBondedDeviceForCurrentAccount, which asks AppModule for an object on every call.
 * plus(AccountModule) opens an inner account-level component that shares all of these providers
 * and adds bindings built from AccountModule.
 */
package care.liip.parents.di.components;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.config.ICvsConfiguration;
import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.SmartMonitorManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.mappers.MessageFormat;
import care.liip.devicecommunication.services.CommunicationService;
import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.IBabyRepository;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceRepository;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.ITokenRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.mapfactories.DeviceInfoMapper;
import care.liip.parents.data.mapfactories.DisplayInformationMapper;
import care.liip.parents.data.mapfactories.FirmwareMapper;
import care.liip.parents.data.mapfactories.MobileMapper;
import care.liip.parents.data.mapfactories.PediatricianMapper;
import care.liip.parents.data.mapfactories.PrivilegesMapper;
import care.liip.parents.data.mapfactories.StatusMapper;
import care.liip.parents.data.mapfactories.SystemDiagnosisMapper;
import care.liip.parents.data.mapfactories.TerminalMapper;
import care.liip.parents.data.mapfactories.VitalSignalsMapper;
import care.liip.parents.data.mapfactories.VitalSignalsResumedByMinuteMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;
import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.data.remote.repositories.contracts.SystemDiagnosisRemoteRepository;
import care.liip.parents.data.remote.repositories.contracts.UserEventRemoteRepository;
import care.liip.parents.di.modules.AccountModule;
import care.liip.parents.di.modules.AccountModule_ProvideApplicationModeFactory;
import care.liip.parents.di.modules.AccountModule_ProvideApplicationTypeFactory;
import care.liip.parents.di.modules.AccountModule_ProvideDeviceCommunicationValidatorFactory;
import care.liip.parents.di.modules.AccountModule_ProvideDeviceConnectionFactory;
import care.liip.parents.di.modules.AccountModule_ProvideDeviceInfoBroadcastSenderFactory;
import care.liip.parents.di.modules.AccountModule_ProvideDeviceInfoSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory;
import care.liip.parents.di.modules.AccountModule_ProvideMessageToDeviceErrorMapperFactory;
import care.liip.parents.di.modules.AccountModule_ProvideMessageToVitalSignalsMapperFactory;
import care.liip.parents.di.modules.AccountModule_ProvidePrivilegesSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideRemoteLogSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideStatusBroadcastSenderFactory;
import care.liip.parents.di.modules.AccountModule_ProvideStatusSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideSynchronizeDeviceFactory;
import care.liip.parents.di.modules.AccountModule_ProvideTerminalProviderFactory;
import care.liip.parents.di.modules.AccountModule_ProvideVitalSignalsBroadcastSenderFactory;
import care.liip.parents.di.modules.AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory;
import care.liip.parents.di.modules.AccountModule_ProvideVitalSignalsSynchronizerFactory;
import care.liip.parents.di.modules.AppModule;
import care.liip.parents.di.modules.AppModule_ProviceSystemNotificatorFactory;
import care.liip.parents.di.modules.AppModule_ProvideAccountManagerFactory;
import care.liip.parents.di.modules.AppModule_ProvideAccountRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideAccountRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideAppIdentificationFactory;
import care.liip.parents.di.modules.AppModule_ProvideApplicationConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideAuthRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideAuthorizationHeaderFactoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideBabyRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideBluetoothAdapterFactory;
import care.liip.parents.di.modules.AppModule_ProvideCommunicationConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideCommunicationManagerFactory;
import care.liip.parents.di.modules.AppModule_ProvideCommunicationServiceFactory;
import care.liip.parents.di.modules.AppModule_ProvideConnectivityManagerFactory;
import care.liip.parents.di.modules.AppModule_ProvideContextFactory;
import care.liip.parents.di.modules.AppModule_ProvideCustomHttpSingletonFactory;
import care.liip.parents.di.modules.AppModule_ProvideCustomizeModeRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideCvsConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideDataConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceBondFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceConnectionConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceIdentificationFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceInfoMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceInfoRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceInfoRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideDeviceRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideDisplayInformationLocalRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideDisplayInformationMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideDisplayInformationRemoteRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideDomainConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirebaseAnalyticsFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirebaseInstanceIdFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirebaseRemoteConfigFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirmwareMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirmwareRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideFirmwareRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideFlagFeaturesConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvideGsonFactory;
import care.liip.parents.di.modules.AppModule_ProvideHistoricCleanerFactory;
import care.liip.parents.di.modules.AppModule_ProvideLiipParentsAppFactory;
import care.liip.parents.di.modules.AppModule_ProvideLocalBroadcastManagerFactory;
import care.liip.parents.di.modules.AppModule_ProvideLocaleFactory;
import care.liip.parents.di.modules.AppModule_ProvideLogUserEventFactory;
import care.liip.parents.di.modules.AppModule_ProvideMessageFormatFactory;
import care.liip.parents.di.modules.AppModule_ProvideMobileMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideMobileProviderFactory;
import care.liip.parents.di.modules.AppModule_ProvideNetworkCheckerFactory;
import care.liip.parents.di.modules.AppModule_ProvidePediatricianMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvidePediatricianRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvidePresentationConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvidePrivilegeRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvidePrivilegeRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvidePrivilegesConfigurationFactory;
import care.liip.parents.di.modules.AppModule_ProvidePrivilegesMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvidePushNotificationRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideRemoteLogRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideRemoteLogRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideRemoteLoggerFactory;
import care.liip.parents.di.modules.AppModule_ProvideResourcesFactory;
import care.liip.parents.di.modules.AppModule_ProvideRestErrorParseFactory;
import care.liip.parents.di.modules.AppModule_ProvideRunSystemDiagnosisForMobileFactory;
import care.liip.parents.di.modules.AppModule_ProvideSaveAppEventFactory;
import care.liip.parents.di.modules.AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory;
import care.liip.parents.di.modules.AppModule_ProvideSaveDisplayInformationFactory;
import care.liip.parents.di.modules.AppModule_ProvideSharedPreferencesFactory;
import care.liip.parents.di.modules.AppModule_ProvideSmartMonitorManagerFactory;
import care.liip.parents.di.modules.AppModule_ProvideStatusMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideStatusRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideStatusRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideSystemDiagnosisMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideTerminalMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideTerminalRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideTokenRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideUserConfigurationProviderFactory;
import care.liip.parents.di.modules.AppModule_ProvideUserEventRemoteRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideUserRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory;
import care.liip.parents.di.modules.AppModule_ProvideWearableFactory;
import care.liip.parents.di.modules.AppModule_RepositoryHelperFactory;
import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.MobileProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.cleaner.IHistoricCleaner;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapper;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapper;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;
import care.liip.parents.domain.core.synchronize.IStatusSynchronizer;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;
import care.liip.parents.domain.core.synchronize.RemoteLogSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByHourSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByMinuteSynchronizer;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.UserConfigurationProvider;
import care.liip.parents.presentation.base.DeviceBond;
import care.liip.parents.presentation.base.NetworkChecker;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.services.SynchronizeDevice;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Instances come only through Builder.build(), because the constructor is private, so the
 * AppModule presence check in build() always runs before any wiring.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * HTTP helper built from Context; initialize hands it only to the pediatrician REST repository,
   * so it comes into being on that repository's first get().
   */
  private Provider<CustomHttpSingleton> provideCustomHttpSingletonProvider;

  /**
   * Built from the ConnectivityManager provider below it; like the HTTP helper, it is wired only
   * into the pediatrician REST repository.
   */
  private Provider<NetworkChecker> provideNetworkCheckerProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  /**
   * Has six dependencies (network checker, authorization header factory, mapper, error parser,
   * HTTP helper, data configuration), so its first get() can build several of them too.
   */
  private Provider<PediatricianRestRepository> providePediatricianRestRepositoryProvider;

  private Provider<PediatricianMapper> providePediatricianMapperProvider;

  /**
   * Depends on the account manager, the remote log repository, device identification and
   * privileges configuration, so the first logger request also builds all four if they do not
   * exist yet.
   */
  private Provider<RemoteLogger> provideRemoteLoggerProvider;

  /**
   * Built from Context; shared by the terminal and pediatrician REST repositories and also
   * returned by the account-level getAuthorizationHeaderFactory, so all three see one instance.
   */
  private Provider<AuthorizationHeaderFactory> provideAuthorizationHeaderFactoryProvider;

  /**
   * Context-based error parser passed to every REST-style repository that maps server errors:
   * firmware, device info, terminal, privilege, pediatrician, display information and system
   * diagnosis.
   */
  private Provider<IRestErrorParser> provideRestErrorParseProvider;

  private Provider<IFirmwareRestRepository> provideFirmwareRestRepositoryProvider;

  private Provider<IFirmwareRepository> provideFirmwareRepositoryProvider;

  /**
   * One storage helper built from Context. The firmware, device info, vital signals, status,
   * per-minute and per-hour summary, user, baby, device, privilege, customize mode and remote log
   * repositories all receive this provider, so they share one helper instance.
   */
  private Provider<RepositoryHelper> repositoryHelperProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Built from FirebaseRemoteConfig and passed to every REST repository, the display information
   * and system diagnosis remote repositories, and the account manager, so they all read the same
   * configuration object.
   */
  private Provider<DataConfiguration> provideDataConfigurationProvider;

  private Provider<FirmwareMapper> provideFirmwareMapperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IStatusRestRepository> provideStatusRestRepositoryProvider;

  /**
   * One instance is shared by the push notification REST repository, the mobile provider and the
   * account-level terminal provider.
   */
  private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

  private Provider<IPushNotificationRestRepository> providePushNotificationRestRepositoryProvider;

  private Provider<ITerminalRestRepository> provideTerminalRestRepositoryProvider;

  private Provider<TerminalMapper> provideTerminalMapperProvider;

  private Provider<IRemoteLogRepository> provideRemoteLogRepositoryProvider;

  private Provider<IRemoteLogRestRepository> provideRemoteLogRestRepositoryProvider;

  /**
   * Central dependency of the graph: remote logger, terminal REST repository, domain
   * configuration, SaveAppEvent, display information remote repository, historic cleaner, and
   * every account-level synchronizer take it, so its first get() usually happens early and pulls
   * in seven dependencies.
   */
  private Provider<IAccountManager> provideAccountManagerProvider;

  /**
   * Wraps five local repositories (user, baby, device, device info, privilege), all drawn from the
   * same providers the component exposes on its own, so it shares their instances.
   */
  private Provider<IAccountRepository> provideAccountRepositoryProvider;

  private Provider<IUserRepository> provideUserRepositoryProvider;

  private Provider<IBabyRepository> provideBabyRepositoryProvider;

  private Provider<IDeviceRepository> provideDeviceRepositoryProvider;

  private Provider<IPrivilegeRepository> providePrivilegeRepositoryProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<ITokenRepository> provideTokenRepositoryProvider;

  private Provider<ICustomizeModeRepository> provideCustomizeModeRepositoryProvider;

  /**
   * Derived from the customize mode repository. It is wired into the account manager, the remote
   * logger and SynchronizeDevice, so these three read one configuration instance.
   */
  private Provider<PrivilegesConfiguration> providePrivilegesConfigurationProvider;

  private Provider<IAccountRestRepository> provideAccountRestRepositoryProvider;

  private Provider<IDeviceInfoRepository> provideDeviceInfoRepositoryProvider;

  private Provider<IDeviceInfoRestRepository> provideDeviceInfoRestRepositoryProvider;

  private Provider<DeviceInfoMapper> provideDeviceInfoMapperProvider;

  private Provider<IVitalSignalsRepository> provideVitalSignalsRepositoryProvider;

  private Provider<IVitalSignalsRestRepository> provideVitalSignalsRestRepositoryProvider;

  /**
   * Built from the four vital-signal and status repositories plus the account manager; only the
   * account-level vital signals synchronizer consumes it.
   */
  private Provider<IHistoricCleaner> provideHistoricCleanerProvider;

  private Provider<IVitalSignalsResumedByHourRepository> provideVitalSignalsResumedByHourRepositoryProvider;

  private Provider<IVitalSignalsResumedByMinuteRepository> provideVitalSignalsResumedByMinuteRepositoryProvider;

  private Provider<IStatusRepository> provideStatusRepositoryProvider;

  private Provider<IVitalSignalsResumedByMinuteRestRepository> provideVitalSignalsResumedByMinuteRestRepositoryProvider;

  private Provider<IVitalSignalsResumedByHourRestRepository> provideVitalSignalsResumedByHourRestRepositoryProvider;

  private Provider<IPrivilegeRestRepository> providePrivilegeRestRepositoryProvider;

  private Provider<PrivilegesMapper> providePrivilegesMapperProvider;

  /**
   * Root dependency: most bindings below take this provider, which is why initialize assigns it
   * before any of them.
   */
  private Provider<Context> provideContextProvider;

  private Provider<LiipParentsApp> provideLiipParentsAppProvider;

  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<Locale> provideLocaleProvider;

  private Provider<ApplicationConfiguration> provideApplicationConfigurationProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<IDeviceIdentification> provideDeviceIdentificationProvider;

  private Provider<IAppIdentification> provideAppIdentificationProvider;

  private Provider<DeviceBond> provideDeviceBondProvider;

  private Provider<IDeviceConnectionConfiguration> provideDeviceConnectionConfigurationProvider;

  /**
   * Built from the Locale provider; feeds the presentation configuration and SynchronizeDevice.
   */
  private Provider<ICvsConfiguration> provideCvsConfigurationProvider;

  private Provider<PresentationConfiguration> providePresentationConfigurationProvider;

  private Provider<DomainConfiguration> provideDomainConfigurationProvider;

  private Provider<SystemNotificator> proviceSystemNotificatorProvider;

  /**
   * Three-step chain: SmartMonitorManager feeds CommunicationService, which feeds
   * CommunicationManager, and each step also takes Context.
   */
  private Provider<CommunicationService> provideCommunicationServiceProvider;

  private Provider<SmartMonitorManager> provideSmartMonitorManagerProvider;

  private Provider<CommunicationConfiguration> provideCommunicationConfigurationProvider;

  private Provider<MessageFormat> provideMessageFormatProvider;

  private Provider<CommunicationManager> provideCommunicationManagerProvider;

  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  private Provider<Wearable> provideWearableProvider;

  /**
   * Built from AppModule alone. Only the account-level getUserConfigurationProvider reads it.
   */
  private Provider<UserConfigurationProvider> provideUserConfigurationProvider;

  private Provider<SaveAppEvent> provideSaveAppEventProvider;

  private Provider<DisplayInformationMapper> provideDisplayInformationMapperProvider;

  private Provider<DisplayInformationLocalRepository> provideDisplayInformationLocalRepositoryProvider;

  private Provider<DisplayInformationRemoteRepository> provideDisplayInformationRemoteRepositoryProvider;

  private Provider<SaveDisplayInformation> provideSaveDisplayInformationProvider;

  /**
   * Built from Context and FirebaseInstanceId; it is the mobile-side input to
   * RunSystemDiagnosisForMobile.
   */
  private Provider<MobileProvider> provideMobileProvider;

  private Provider<MobileMapper> provideMobileMapperProvider;

  private Provider<SystemDiagnosisMapper> provideSystemDiagnosisMapperProvider;

  private Provider<SystemDiagnosisRemoteRepository> provideSystemDiagnosisRemoteRepositoryProvider;

  private Provider<RunSystemDiagnosisForMobile> provideRunSystemDiagnosisForMobileProvider;

  /**
   * Built from DomainConfiguration, which itself needs the account manager, so asking for feature
   * flags first can build that whole chain.
   */
  private Provider<FlagFeaturesConfiguration> provideFlagFeaturesConfigurationProvider;

  private Provider<VitalSignalsResumedByMinuteMapper> provideVitalSignalsResumedByMinuteMapperProvider;

  private Provider<VitalSignalsMapper> provideVitalSignalsMapperProvider;

  private Provider<StatusMapper> provideStatusMapperProvider;

  /**
   * Kept because getSaveBondedDeviceForCurrentAccount calls the module directly on each request
   * instead of going through a cached provider.
   */
  private AppModule appModule;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<UserEventRemoteRepository> provideUserEventRemoteRepositoryProvider;

  /**
   * Built from the user event remote repository (backed by FirebaseAnalytics) and Context; shared
   * by both components.
   */
  private Provider<LogUserEvent> provideLogUserEventProvider;

  /**
   * All wiring happens here, and only wiring: DoubleCheck.provider wraps each factory without
   * calling it, so a component can be built before any of its objects exist.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no module set; build() fails until appModule(...) has
   * been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory.create(...) captures the current value of the provider fields it is given. A
   * provider therefore has to be assigned above every line that passes it; if its assignment moved
   * below a user, that user would hold null and fail with a NullPointerException on its first
   * get(). Wrapping each factory in DoubleCheck.provider is what makes each binding a single
   * cached instance per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Needs only the module, so it has no ordering constraint; the same instance is returned by
    // both the app-level and account-level getLiipParentsApp.
    this.provideLiipParentsAppProvider =
        DoubleCheck.provider(AppModule_ProvideLiipParentsAppFactory.create(builder.appModule));

    // Assigned before any other line that passes it (the Bluetooth adapter on the next statement
    // is the first).
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Bluetooth adapter obtained through Context; it is built only on the first
    // getBluetoothAdapter() call.
    this.provideBluetoothAdapterProvider =
        DoubleCheck.provider(
            AppModule_ProvideBluetoothAdapterFactory.create(
                builder.appModule, provideContextProvider));

    this.provideResourcesProvider =
        DoubleCheck.provider(
            AppModule_ProvideResourcesFactory.create(builder.appModule, provideContextProvider));

    // Module-only Locale. Read later by the CVS, presentation and domain configurations and by
    // SynchronizeDevice, so it has to stay above them.
    this.provideLocaleProvider =
        DoubleCheck.provider(AppModule_ProvideLocaleFactory.create(builder.appModule));

    // Must precede the local repositories wired below, all of which capture this provider.
    this.repositoryHelperProvider =
        DoubleCheck.provider(
            AppModule_RepositoryHelperFactory.create(builder.appModule, provideContextProvider));

    this.provideFirmwareRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirmwareRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.provideApplicationConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationConfigurationFactory.create(builder.appModule));

    // SharedPreferences from Context; the auth repository and the account manager both capture
    // this provider, so both stay below it.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                builder.appModule, provideContextProvider));

    // The error parser needs Context and must be assigned before the first REST repository that
    // takes it, the firmware one a few statements down.
    this.provideRestErrorParseProvider =
        DoubleCheck.provider(
            AppModule_ProvideRestErrorParseFactory.create(builder.appModule, provideContextProvider));

    // Device info local repository; besides its getter it is captured by the account repository,
    // the historic-cleaner-free device info synchronizer, SynchronizeDevice and the device
    // connection.
    this.provideDeviceInfoRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceInfoRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.provideDeviceIdentificationProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceIdentificationFactory.create(
                builder.appModule, provideContextProvider));

    this.provideAppIdentificationProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppIdentificationFactory.create(
                builder.appModule, provideContextProvider));

    // The vital signals, status, per-minute and per-hour repositories are assigned here so the
    // historic cleaner, the synchronizers and SynchronizeDevice can capture them later.
    this.provideVitalSignalsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.provideStatusRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideStatusRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.provideVitalSignalsResumedByMinuteRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsResumedByMinuteRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.provideVitalSignalsResumedByHourRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsResumedByHourRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    // Module-only mapper; it has to exist before the firmware REST repository that captures it.
    this.provideFirmwareMapperProvider =
        DoubleCheck.provider(AppModule_ProvideFirmwareMapperFactory.create(builder.appModule));

    // Remote config comes first because DataConfiguration captures it on the next statement and
    // the presentation and domain configurations capture it further down.
    this.provideFirebaseRemoteConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseRemoteConfigFactory.create(builder.appModule));

    // DataConfiguration has to stay above every REST repository, since each one captures it.
    this.provideDataConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataConfigurationFactory.create(
                builder.appModule, provideFirebaseRemoteConfigProvider));

    // The four providers are passed positionally, in the order the firmware REST factory's create
    // method declares; swapping two of the same type would compile and wire the wrong objects.
    this.provideFirmwareRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirmwareRestRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideFirmwareMapperProvider,
                provideRestErrorParseProvider,
                provideDataConfigurationProvider));

    // Account REST repository from Context and DataConfiguration; besides its getter,
    // getSaveBondedDeviceForCurrentAccount passes its instance to the module.
    this.provideAccountRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    // The user, baby, device and privilege repositories are assigned here, just before the account
    // repository that captures them together with device info.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserRepositoryFactory.create(builder.appModule, repositoryHelperProvider));

    this.provideBabyRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideBabyRepositoryFactory.create(builder.appModule, repositoryHelperProvider));

    this.provideDeviceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.providePrivilegeRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrivilegeRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    // All five captured providers are already assigned above this statement, so the account
    // repository's first get() can build any of them on demand.
    this.provideAccountRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountRepositoryFactory.create(
                builder.appModule,
                provideUserRepositoryProvider,
                provideBabyRepositoryProvider,
                provideDeviceRepositoryProvider,
                provideDeviceInfoRepositoryProvider,
                providePrivilegeRepositoryProvider));

    this.provideVitalSignalsRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    // Token repository from Context; captured only by the account manager.
    this.provideTokenRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideTokenRepositoryFactory.create(builder.appModule, provideContextProvider));

    // Customize mode repository precedes PrivilegesConfiguration, which is derived from it; both
    // precede the account manager.
    this.provideCustomizeModeRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCustomizeModeRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    this.providePrivilegesConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrivilegesConfigurationFactory.create(
                builder.appModule, provideCustomizeModeRepositoryProvider));

    // Auth repository from SharedPreferences; the account manager captures it, so it must be
    // assigned first.
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthRepositoryFactory.create(
                builder.appModule, provideSharedPreferencesProvider));

    // Seven dependencies, every one assigned above. The first get() of this provider builds
    // Context, the account repository (and with it five local repositories and the shared helper),
    // the token repository, SharedPreferences, the privileges configuration, the auth repository
    // and the data configuration, then caches the result.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountManagerFactory.create(
                builder.appModule,
                provideContextProvider,
                provideAccountRepositoryProvider,
                provideTokenRepositoryProvider,
                provideSharedPreferencesProvider,
                providePrivilegesConfigurationProvider,
                provideAuthRepositoryProvider,
                provideDataConfigurationProvider));

    // The remote log repository is shared by the remote logger, SaveAppEvent and the account-level
    // remote log synchronizer.
    this.provideRemoteLogRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRemoteLogRepositoryFactory.create(
                builder.appModule, repositoryHelperProvider));

    // Needs the account manager, so it must stay below that assignment; the terminal REST
    // repository in turn captures this logger.
    this.provideRemoteLoggerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRemoteLoggerFactory.create(
                builder.appModule,
                provideAccountManagerProvider,
                provideRemoteLogRepositoryProvider,
                provideDeviceIdentificationProvider,
                providePrivilegesConfigurationProvider));

    // Module-only Gson shared by the device info, terminal and push notification REST
    // repositories, the display information and system diagnosis remote repositories, and the
    // account-level terminal provider.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideDeviceInfoMapperProvider =
        DoubleCheck.provider(AppModule_ProvideDeviceInfoMapperFactory.create(builder.appModule));

    // Device info REST repository: Context, Gson, mapper, error parser and data configuration,
    // passed in that positional order.
    this.provideDeviceInfoRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceInfoRestRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideGsonProvider,
                provideDeviceInfoMapperProvider,
                provideRestErrorParseProvider,
                provideDataConfigurationProvider));

    // Must be assigned before the terminal REST repository on the next statement and the
    // pediatrician REST repository further down.
    this.provideAuthorizationHeaderFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthorizationHeaderFactoryFactory.create(
                builder.appModule, provideContextProvider));

    this.provideTerminalMapperProvider =
        DoubleCheck.provider(AppModule_ProvideTerminalMapperFactory.create(builder.appModule));

    // Eight dependencies, the widest app-level binding in this block. Because it captures the
    // remote logger and the account manager, it has to follow both assignments.
    this.provideTerminalRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideTerminalRestRepositoryFactory.create(
                builder.appModule,
                provideAccountManagerProvider,
                provideAuthorizationHeaderFactoryProvider,
                provideGsonProvider,
                provideTerminalMapperProvider,
                provideRestErrorParseProvider,
                provideContextProvider,
                provideRemoteLoggerProvider,
                provideDataConfigurationProvider));

    // Status REST repository from Context and DataConfiguration; the status synchronizer and
    // SynchronizeDevice both consume it.
    this.provideStatusRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideStatusRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    this.provideFirebaseInstanceIdProvider =
        DoubleCheck.provider(AppModule_ProvideFirebaseInstanceIdFactory.create(builder.appModule));

    // Push notification REST repository; besides its getter it is passed into SynchronizeDevice.
    this.providePushNotificationRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePushNotificationRestRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideGsonProvider,
                provideFirebaseInstanceIdProvider,
                provideDataConfigurationProvider));

    this.providePrivilegesMapperProvider =
        DoubleCheck.provider(AppModule_ProvidePrivilegesMapperFactory.create(builder.appModule));

    // Privilege REST repository; consumed by its getter and the account-level privileges
    // synchronizer.
    this.providePrivilegeRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrivilegeRestRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                providePrivilegesMapperProvider,
                provideRestErrorParseProvider,
                provideDataConfigurationProvider));

    // Module-only; SynchronizeDevice receives the same instance as getWearable.
    this.provideWearableProvider =
        DoubleCheck.provider(AppModule_ProvideWearableFactory.create(builder.appModule));

    this.provideDeviceConnectionConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceConnectionConfigurationFactory.create(builder.appModule));

    // The status, vital-signal and per-minute mappers are module-only singletons exposed through
    // getters; none of the shown bindings capture them.
    this.provideStatusMapperProvider =
        DoubleCheck.provider(AppModule_ProvideStatusMapperFactory.create(builder.appModule));

    this.provideVitalSignalsMapperProvider =
        DoubleCheck.provider(AppModule_ProvideVitalSignalsMapperFactory.create(builder.appModule));

    this.provideVitalSignalsResumedByMinuteMapperProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsResumedByMinuteMapperFactory.create(builder.appModule));

    // Needs Locale, assigned above, and must itself precede the presentation configuration that
    // captures it.
    this.provideCvsConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideCvsConfigurationFactory.create(builder.appModule, provideLocaleProvider));

    // Built from remote config, Resources, Locale and the CVS configuration, all assigned earlier.
    this.providePresentationConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvidePresentationConfigurationFactory.create(
                builder.appModule,
                provideFirebaseRemoteConfigProvider,
                provideResourcesProvider,
                provideLocaleProvider,
                provideCvsConfigurationProvider));

    // Depends on the account manager, so asking for DomainConfiguration can trigger the full
    // account manager build described above.
    this.provideDomainConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideDomainConfigurationFactory.create(
                builder.appModule,
                provideFirebaseRemoteConfigProvider,
                provideLocaleProvider,
                provideAccountManagerProvider));

    // Notificator from Context, read only through getSystemNotificator.
    this.proviceSystemNotificatorProvider =
        DoubleCheck.provider(
            AppModule_ProviceSystemNotificatorFactory.create(
                builder.appModule, provideContextProvider));

    this.provideDeviceBondProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceBondFactory.create(builder.appModule, provideContextProvider));

    // Stored once here so the getter for SaveBondedDeviceForCurrentAccount can call the module
    // each time.
    this.appModule = builder.appModule;

    // FirebaseAnalytics feeds the user event remote repository, which feeds LogUserEvent; the
    // three statements must stay in this order.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseAnalyticsFactory.create(
                builder.appModule, provideContextProvider));

    this.provideUserEventRemoteRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserEventRemoteRepositoryFactory.create(
                builder.appModule, provideFirebaseAnalyticsProvider));

    this.provideLogUserEventProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogUserEventFactory.create(
                builder.appModule, provideUserEventRemoteRepositoryProvider, provideContextProvider));

    // ConnectivityManager feeds the network checker on the next statement, which feeds the
    // pediatrician REST repository.
    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideConnectivityManagerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideNetworkCheckerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkCheckerFactory.create(
                builder.appModule, provideConnectivityManagerProvider));

    this.providePediatricianMapperProvider =
        DoubleCheck.provider(AppModule_ProvidePediatricianMapperFactory.create(builder.appModule));

    this.provideCustomHttpSingletonProvider =
        DoubleCheck.provider(
            AppModule_ProvideCustomHttpSingletonFactory.create(
                builder.appModule, provideContextProvider));

    // Six dependencies, all assigned above, including the network checker and the HTTP helper that
    // nothing else here captures.
    this.providePediatricianRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePediatricianRestRepositoryFactory.create(
                builder.appModule,
                provideNetworkCheckerProvider,
                provideAuthorizationHeaderFactoryProvider,
                providePediatricianMapperProvider,
                provideRestErrorParseProvider,
                provideCustomHttpSingletonProvider,
                provideDataConfigurationProvider));

    // Module-only CommunicationConfiguration. The account-level vital-signal and device-error
    // mappers and SynchronizeDevice read it.
    this.provideCommunicationConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideCommunicationConfigurationFactory.create(builder.appModule));

    this.provideMessageFormatProvider =
        DoubleCheck.provider(AppModule_ProvideMessageFormatFactory.create(builder.appModule));

    // SmartMonitorManager comes first because the communication service captures it, and the
    // service must be assigned before the communication manager.
    this.provideSmartMonitorManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSmartMonitorManagerFactory.create(
                builder.appModule, provideContextProvider));

    this.provideCommunicationServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideCommunicationServiceFactory.create(
                builder.appModule, provideContextProvider, provideSmartMonitorManagerProvider));

    this.provideCommunicationManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideCommunicationManagerFactory.create(
                builder.appModule, provideContextProvider, provideCommunicationServiceProvider));

    this.provideLocalBroadcastManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocalBroadcastManagerFactory.create(
                builder.appModule, provideContextProvider));

    // Captures the same remote log repository provider as the remote logger, so both hold one
    // repository instance.
    this.provideSaveAppEventProvider =
        DoubleCheck.provider(
            AppModule_ProvideSaveAppEventFactory.create(
                builder.appModule,
                provideAccountManagerProvider,
                provideRemoteLogRepositoryProvider,
                provideDeviceIdentificationProvider));

    // The mapper and the local repository must both exist before the display information remote
    // repository, which captures them.
    this.provideDisplayInformationMapperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDisplayInformationMapperFactory.create(builder.appModule));

    // Local display information repository from the module alone; it is shared by the remote
    // repository, SaveDisplayInformation and the account-level application type.
    this.provideDisplayInformationLocalRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDisplayInformationLocalRepositoryFactory.create(builder.appModule));

    // Eight dependencies, including the account manager and the local display information
    // repository, so it must follow both.
    this.provideDisplayInformationRemoteRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDisplayInformationRemoteRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideGsonProvider,
                provideDisplayInformationMapperProvider,
                provideRestErrorParseProvider,
                provideDataConfigurationProvider,
                provideAccountManagerProvider,
                provideDisplayInformationLocalRepositoryProvider));

    // Combines the local and remote display information repositories, sharing the instances those
    // getters return.
    this.provideSaveDisplayInformationProvider =
        DoubleCheck.provider(
            AppModule_ProvideSaveDisplayInformationFactory.create(
                builder.appModule,
                provideDisplayInformationLocalRepositoryProvider,
                provideDisplayInformationRemoteRepositoryProvider));

    // Mobile provider from Context and FirebaseInstanceId; only RunSystemDiagnosisForMobile takes
    // it.
    this.provideMobileProvider =
        DoubleCheck.provider(
            AppModule_ProvideMobileProviderFactory.create(
                builder.appModule, provideContextProvider, provideFirebaseInstanceIdProvider));

    this.provideMobileMapperProvider =
        DoubleCheck.provider(AppModule_ProvideMobileMapperFactory.create(builder.appModule));

    this.provideSystemDiagnosisMapperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSystemDiagnosisMapperFactory.create(builder.appModule));

    // Needs both the mobile and system diagnosis mappers, so those two statements stay above it.
    this.provideSystemDiagnosisRemoteRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSystemDiagnosisRemoteRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideGsonProvider,
                provideMobileMapperProvider,
                provideSystemDiagnosisMapperProvider,
                provideRestErrorParseProvider,
                provideDataConfigurationProvider));

    // Pairs the mobile provider with the system diagnosis remote repository.
    this.provideRunSystemDiagnosisForMobileProvider =
        DoubleCheck.provider(
            AppModule_ProvideRunSystemDiagnosisForMobileFactory.create(
                builder.appModule,
                provideMobileProvider,
                provideSystemDiagnosisRemoteRepositoryProvider));

    // Derived from DomainConfiguration, assigned earlier, so feature flags indirectly depend on
    // the account manager.
    this.provideFlagFeaturesConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideFlagFeaturesConfigurationFactory.create(
                builder.appModule, provideDomainConfigurationProvider));

    // Takes the four vital-signal and status repositories plus the account manager, all assigned
    // well above.
    this.provideHistoricCleanerProvider =
        DoubleCheck.provider(
            AppModule_ProvideHistoricCleanerFactory.create(
                builder.appModule,
                provideVitalSignalsRepositoryProvider,
                provideVitalSignalsResumedByMinuteRepositoryProvider,
                provideVitalSignalsResumedByHourRepositoryProvider,
                provideStatusRepositoryProvider,
                provideAccountManagerProvider));

    // The per-minute, remote log and per-hour REST repositories are captured only by the
    // account-level synchronizers, so they can sit at the end.
    this.provideVitalSignalsResumedByMinuteRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsResumedByMinuteRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    this.provideRemoteLogRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRemoteLogRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    this.provideVitalSignalsResumedByHourRestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideVitalSignalsResumedByHourRestRepositoryFactory.create(
                builder.appModule, provideContextProvider, provideDataConfigurationProvider));

    // Module-only, with no dependencies, and therefore free of ordering constraints.
    this.provideUserConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserConfigurationProviderFactory.create(builder.appModule));
  }

  @Override
  public LiipParentsApp getLiipParentsApp() {
    // Returns the single cached instance; the account-level getter reads the same provider.
    return provideLiipParentsAppProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The first call builds Context if needed, then the adapter; later calls return the cached
    // adapter.
    return provideBluetoothAdapterProvider.get();
  }

  @Override
  public Resources getResources() {
    return provideResourcesProvider.get();
  }

  @Override
  public Locale getLocale() {
    return provideLocaleProvider.get();
  }

  @Override
  public IFirmwareRepository getFirmwareRepository() {
    // The first call also builds the shared storage helper if no other local repository has done
    // so yet.
    return provideFirmwareRepositoryProvider.get();
  }

  @Override
  public ApplicationConfiguration getApplicationConfiguration() {
    return provideApplicationConfigurationProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public IRestErrorParser getRestErrorParser() {
    // Same parser instance that every REST repository built by this component received.
    return provideRestErrorParseProvider.get();
  }

  @Override
  public IDeviceInfoRepository getDeviceInfoRepository() {
    return provideDeviceInfoRepositoryProvider.get();
  }

  @Override
  public IDeviceIdentification getDeviceIdentification() {
    return provideDeviceIdentificationProvider.get();
  }

  @Override
  public IAppIdentification getAppIdentification() {
    return provideAppIdentificationProvider.get();
  }

  @Override
  public IVitalSignalsRepository getVitalSignalsRepository() {
    return provideVitalSignalsRepositoryProvider.get();
  }

  @Override
  public IStatusRepository getStatusRepository() {
    return provideStatusRepositoryProvider.get();
  }

  @Override
  public IVitalSignalsResumedByMinuteRepository getVitalSignalsResumedByMinuteRepository() {
    return provideVitalSignalsResumedByMinuteRepositoryProvider.get();
  }

  @Override
  public IVitalSignalsResumedByHourRepository getVitalSignalsResumedByHourRepository() {
    return provideVitalSignalsResumedByHourRepositoryProvider.get();
  }

  @Override
  public IFirmwareRestRepository getFirmwareRestRepository() {
    return provideFirmwareRestRepositoryProvider.get();
  }

  @Override
  public IAccountRestRepository getAccountRestRespository() {
    // Same instance later passed to the module by getSaveBondedDeviceForCurrentAccount.
    return provideAccountRestRepositoryProvider.get();
  }

  @Override
  public IAccountRepository getAccountRepository() {
    // The first call builds the five local repositories it wraps, unless they already exist.
    return provideAccountRepositoryProvider.get();
  }

  @Override
  public IVitalSignalsRestRepository getVitalSignalsRestRespository() {
    return provideVitalSignalsRestRepositoryProvider.get();
  }

  @Override
  public IAccountManager getAccountManager() {
    // The same cached instance every consumer of the account manager in this graph receives.
    return provideAccountManagerProvider.get();
  }

  @Override
  public RemoteLogger getRemoteLogger() {
    // A first call here also builds the account manager, the remote log repository, device
    // identification and the privileges configuration, then caches the logger.
    return provideRemoteLoggerProvider.get();
  }

  @Override
  public IDeviceInfoRestRepository getDeviceInfoRestRespository() {
    return provideDeviceInfoRestRepositoryProvider.get();
  }

  @Override
  public ITerminalRestRepository getTerminalRestRepository() {
    // A first call can cascade through the account manager, the remote logger, Gson and the
    // authorization header factory before the repository itself is created.
    return provideTerminalRestRepositoryProvider.get();
  }

  @Override
  public IStatusRestRepository getStatusRestRepository() {
    return provideStatusRestRepositoryProvider.get();
  }

  @Override
  public IPushNotificationRestRepository getPushNotificationRestRepository() {
    return providePushNotificationRestRepositoryProvider.get();
  }

  @Override
  public IPrivilegeRepository getPrivilegeRepository() {
    return providePrivilegeRepositoryProvider.get();
  }

  @Override
  public IPrivilegeRestRepository getPrivilegeRestRepository() {
    return providePrivilegeRestRepositoryProvider.get();
  }

  @Override
  public Wearable getWearable() {
    return provideWearableProvider.get();
  }

  @Override
  public IDeviceConnectionConfiguration getDeviceConnectionConfiguration() {
    return provideDeviceConnectionConfigurationProvider.get();
  }

  @Override
  public PrivilegesConfiguration getPrivilegesConfiguration() {
    // Same PrivilegesConfiguration the account manager and remote logger received.
    return providePrivilegesConfigurationProvider.get();
  }

  @Override
  public DeviceInfoMapper getDeviceInfoMapper() {
    return provideDeviceInfoMapperProvider.get();
  }

  @Override
  public StatusMapper getStatusMapper() {
    return provideStatusMapperProvider.get();
  }

  @Override
  public VitalSignalsMapper getVitalSignalsMapper() {
    return provideVitalSignalsMapperProvider.get();
  }

  @Override
  public VitalSignalsResumedByMinuteMapper getVitalSignalsResumedByMinuteMapper() {
    return provideVitalSignalsResumedByMinuteMapperProvider.get();
  }

  @Override
  public FirmwareMapper getFirmwareMapper() {
    return provideFirmwareMapperProvider.get();
  }

  @Override
  public PresentationConfiguration getPresentationConfiguration() {
    // A first call builds remote config, Resources, Locale and the CVS configuration if they are
    // missing.
    return providePresentationConfigurationProvider.get();
  }

  @Override
  public DomainConfiguration getDomainConfiguration() {
    // A first call can build the account manager, because DomainConfiguration depends on it.
    return provideDomainConfigurationProvider.get();
  }

  @Override
  public SystemNotificator getSystemNotificator() {
    return proviceSystemNotificatorProvider.get();
  }

  @Override
  public DeviceBond getDeviceBond() {
    return provideDeviceBondProvider.get();
  }

  /**
   * Not cached: every call runs the module method again with the cached account manager and
   * account REST repository. Whether callers get a new or a reused use case depends on AppModule.
   */
  @Override
  public SaveBondedDeviceForCurrentAccount getSaveBondedDeviceForCurrentAccount() {
    return AppModule_ProvideSaveBondedDeviceForCurrentAccountFactory.proxyProvideSaveBondedDeviceForCurrentAccount(
        appModule, provideAccountManagerProvider.get(), provideAccountRestRepositoryProvider.get());
  }

  @Override
  public LogUserEvent getLogUserEvent() {
    return provideLogUserEventProvider.get();
  }

  @Override
  public PediatricianRestRepository getPediatricianRestRepository() {
    return providePediatricianRestRepositoryProvider.get();
  }

  @Override
  public CommunicationConfiguration getCommunicationConfiguration() {
    return provideCommunicationConfigurationProvider.get();
  }

  @Override
  public MessageFormat getMessageFormat() {
    return provideMessageFormatProvider.get();
  }

  @Override
  public CommunicationManager getCommunicationManager() {
    // A first call builds SmartMonitorManager, then CommunicationService, then the manager, in
    // that order.
    return provideCommunicationManagerProvider.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return provideLocalBroadcastManagerProvider.get();
  }

  @Override
  public AuthRepository getAuthRepository() {
    return provideAuthRepositoryProvider.get();
  }

  @Override
  public SaveAppEvent getSaveAppEvent() {
    // Shares the remote log repository and account manager instances with the remote logger.
    return provideSaveAppEventProvider.get();
  }

  @Override
  public DisplayInformationRemoteRepository getDisplayInformationRemoteRepository() {
    return provideDisplayInformationRemoteRepositoryProvider.get();
  }

  @Override
  public DisplayInformationLocalRepository getDisplayInformatioLocalRepository() {
    return provideDisplayInformationLocalRepositoryProvider.get();
  }

  @Override
  public SaveDisplayInformation getSaveDisplayInformation() {
    // A first call builds the local and remote display information repositories and, through the
    // remote one, the account manager.
    return provideSaveDisplayInformationProvider.get();
  }

  @Override
  public RunSystemDiagnosisForMobile getRunSystemDiagnosisForMobile() {
    // A first call builds the mobile provider and the system diagnosis remote repository with
    // their mappers.
    return provideRunSystemDiagnosisForMobileProvider.get();
  }

  @Override
  public FlagFeaturesConfiguration getFlagFeaturesConfiguration() {
    // Goes through DomainConfiguration, so the first call may build the account manager.
    return provideFlagFeaturesConfigurationProvider.get();
  }

  /**
   * Each call creates a new account component with its own SynchronizeDevice cache, while all
   * app-level providers stay shared with this component.
   */
  @Override
  public AccountComponent plus(AccountModule accountModule) {
    return new AccountComponentImpl(accountModule);
  }

  /**
   * Holds the one required module until build(); not thread-safe and meant to be used once.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks exactly this.
     */
    private AppModule appModule;

    private Builder() {}

    /**
     * Builder.build() with no module throws IllegalStateException naming AppModule; with a module
     * it creates the component, and each call creates a separate component with separate caches.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects a null module at once via checkNotNull. A second call replaces the earlier module,
     * so the last one set is used.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * This is a non-static inner class, so it reads the outer component's DoubleCheck providers
   * directly. App-wide bindings reached through it are therefore the same instances the parent
   * hands out. Its own bindings are not cached, except the @AccountScope SynchronizeDevice: every
   * other getter calls AccountModule again on each request. Whether that returns a new object or a
   * reused one is up to the module.
   */
  @SuppressWarnings("unchecked")
  private final class AccountComponentImpl implements AccountComponent {
    /**
     * Assigned once in initialize and passed as the first argument to every AccountModule provider
     * call below.
     */
    private AccountModule accountModule;

    /**
     * Reached only through plus(...), which passes the module supplied by the caller.
     */
    private AccountComponentImpl(AccountModule accountModuleParam) {
      initialize(accountModuleParam);
    }

    /**
     * Private helper consumed only by getSynchronizeDevice; each call asks the module again with
     * the cached CommunicationConfiguration.
     */
    private MessageToVitalSignalsMapper getMessageToVitalSignalsMapper() {
      return AccountModule_ProvideMessageToVitalSignalsMapperFactory.proxyProvideMessageToVitalSignalsMapper(
          accountModule, provideCommunicationConfigurationProvider.get());
    }

    /**
     * Broadcast sender built from Context through the module on each call; only SynchronizeDevice
     * receives it.
     */
    private VitalSignalsBroadcastSender getVitalSignalsBroadcastSender() {
      return AccountModule_ProvideVitalSignalsBroadcastSenderFactory.proxyProvideVitalSignalsBroadcastSender(
          accountModule, provideContextProvider.get());
    }

    /**
     * Same pattern as the vital signals sender: rebuilt through the module whenever
     * getSynchronizeDevice builds its instance.
     */
    private IDeviceInfoBroadcastSender getIDeviceInfoBroadcastSender() {
      return AccountModule_ProvideDeviceInfoBroadcastSenderFactory.proxyProvideDeviceInfoBroadcastSender(
          accountModule, provideContextProvider.get());
    }

    /**
     * Status broadcast sender, also only consumed by getSynchronizeDevice.
     */
    private StatusBroadcastSender getStatusBroadcastSender() {
      return AccountModule_ProvideStatusBroadcastSenderFactory.proxyProvideStatusBroadcastSender(
          accountModule, provideContextProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountModule accountModuleParam) {
      // plus(null) fails here, before the component is returned, so accountModule is non-null for
      // every later call.
      this.accountModule = Preconditions.checkNotNull(accountModuleParam);
    }

    /**
     * Not cached. Each call first calls getDeviceConnection(), which asks the module for a device
     * connection, then passes it with feature flags, device identification and the local display
     * information repository. One getApplicationType() call therefore makes two module calls.
     */
    @Override
    public ApplicationType getApplicationType() {
      return AccountModule_ProvideApplicationTypeFactory.proxyProvideApplicationType(
          accountModule,
          getDeviceConnection(),
          provideFlagFeaturesConfigurationProvider.get(),
          provideDeviceIdentificationProvider.get(),
          provideDisplayInformationLocalRepositoryProvider.get());
    }

    /**
     * Built per call from the cached vital signals local and REST repositories, the account
     * manager and the historic cleaner.
     */
    @Override
    public IVitalSignalsSynchronizer getVitalSignalsSynchronizer() {
      return AccountModule_ProvideVitalSignalsSynchronizerFactory.proxyProvideVitalSignalsSynchronizer(
          accountModule,
          provideVitalSignalsRepositoryProvider.get(),
          provideVitalSignalsRestRepositoryProvider.get(),
          provideAccountManagerProvider.get(),
          provideHistoricCleanerProvider.get());
    }

    /**
     * Note the argument order: account manager first, then local and REST status repositories; it
     * must match the module method's parameter order.
     */
    @Override
    public IStatusSynchronizer getStatusSynchronizer() {
      return AccountModule_ProvideStatusSynchronizerFactory.proxyProvideStatusSynchronizer(
          accountModule,
          provideAccountManagerProvider.get(),
          provideStatusRepositoryProvider.get(),
          provideStatusRestRepositoryProvider.get());
    }

    /**
     * Per-minute summary synchronizer: local repository, REST repository and account manager, in
     * that order.
     */
    @Override
    public VitalSignalsResumedByMinuteSynchronizer getVitalSignalsResumedByMinuteSynchronizer() {
      return AccountModule_ProvideVitalSignalsResumedByMinuteSynchronizerFactory.proxyProvideVitalSignalsResumedByMinuteSynchronizer(
          accountModule,
          provideVitalSignalsResumedByMinuteRepositoryProvider.get(),
          provideVitalSignalsResumedByMinuteRestRepositoryProvider.get(),
          provideAccountManagerProvider.get());
    }

    /**
     * Built per call from the device info local and REST repositories and the account manager.
     */
    @Override
    public DeviceInfoSynchronizer getDeviceInfoSynchonizer() {
      return AccountModule_ProvideDeviceInfoSynchronizerFactory.proxyProvideDeviceInfoSynchronizer(
          accountModule,
          provideDeviceInfoRepositoryProvider.get(),
          provideDeviceInfoRestRepositoryProvider.get(),
          provideAccountManagerProvider.get());
    }

    /**
     * Account manager comes first here, then the remote log local and REST repositories.
     */
    @Override
    public RemoteLogSynchronizer getRemoteLogSynchronizer() {
      return AccountModule_ProvideRemoteLogSynchronizerFactory.proxyProvideRemoteLogSynchronizer(
          accountModule,
          provideAccountManagerProvider.get(),
          provideRemoteLogRepositoryProvider.get(),
          provideRemoteLogRestRepositoryProvider.get());
    }

    /**
     * Per-hour counterpart of the per-minute synchronizer, with the same argument layout.
     */
    @Override
    public VitalSignalsResumedByHourSynchronizer getVitalSignalsResumedByHourSynchronizer() {
      return AccountModule_ProvideVitalSignalsResumedByHourSynchronizerFactory.proxyProvideVitalSignalsResumedByHourSynchronizer(
          accountModule,
          provideVitalSignalsResumedByHourRepositoryProvider.get(),
          provideVitalSignalsResumedByHourRestRepositoryProvider.get(),
          provideAccountManagerProvider.get());
    }

    /**
     * Account manager first, then the privilege local and REST repositories.
     */
    @Override
    public PrivilegesSynchronizer getPrivilegeSynchronizer() {
      return AccountModule_ProvidePrivilegesSynchronizerFactory.proxyProvidePrivilegesSynchronizer(
          accountModule,
          provideAccountManagerProvider.get(),
          providePrivilegeRepositoryProvider.get(),
          providePrivilegeRestRepositoryProvider.get());
    }

    /**
     * Reads the outer component's provider, so this is the same instance the terminal and
     * pediatrician REST repositories hold.
     */
    @Override
    public AuthorizationHeaderFactory getAuthorizationHeaderFactory() {
      return provideAuthorizationHeaderFactoryProvider.get();
    }

    /**
     * The getters from here down mostly forward to the outer component's cached providers, so they
     * return the same instances the app component hands out.
     */
    @Override
    public LiipParentsApp getLiipParentsApp() {
      return provideLiipParentsAppProvider.get();
    }

    @Override
    public Context getContext() {
      return provideContextProvider.get();
    }

    @Override
    public Resources getResources() {
      return provideResourcesProvider.get();
    }

    @Override
    public PresentationConfiguration getPresentationConfiguration() {
      return providePresentationConfigurationProvider.get();
    }

    @Override
    public DomainConfiguration getDomainConfiguration() {
      return provideDomainConfigurationProvider.get();
    }

    @Override
    public DataConfiguration getDataConfiguration() {
      // DataConfiguration built from FirebaseRemoteConfig; the same instance every REST repository
      // captured.
      return provideDataConfigurationProvider.get();
    }

    @Override
    public CommunicationConfiguration getCommunicationConfiguration() {
      return provideCommunicationConfigurationProvider.get();
    }

    @Override
    public ICustomizeModeRepository getCustomizeModeRepository() {
      // Same instance from which PrivilegesConfiguration was derived.
      return provideCustomizeModeRepositoryProvider.get();
    }

    @Override
    public IFirmwareRepository getFirmwareRepository() {
      return provideFirmwareRepositoryProvider.get();
    }

    @Override
    public ApplicationConfiguration getApplicationConfiguration() {
      return provideApplicationConfigurationProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return provideSharedPreferencesProvider.get();
    }

    @Override
    public IDeviceInfoRepository getDeviceInfoRepository() {
      return provideDeviceInfoRepositoryProvider.get();
    }

    @Override
    public IDeviceIdentification getDeviceIdentification() {
      return provideDeviceIdentificationProvider.get();
    }

    @Override
    public IAppIdentification getAppIdentification() {
      return provideAppIdentificationProvider.get();
    }

    @Override
    public IVitalSignalsRepository getVitalSignalsRepository() {
      return provideVitalSignalsRepositoryProvider.get();
    }

    @Override
    public IStatusRepository getStatusRepository() {
      return provideStatusRepositoryProvider.get();
    }

    @Override
    public IVitalSignalsResumedByMinuteRepository getVitalSignalsResumedByMinuteRepository() {
      return provideVitalSignalsResumedByMinuteRepositoryProvider.get();
    }

    @Override
    public IVitalSignalsResumedByHourRepository getVitalSignalsResumedByHourRepository() {
      return provideVitalSignalsResumedByHourRepositoryProvider.get();
    }

    @Override
    public IFirmwareRestRepository getFirmwareRestRepository() {
      return provideFirmwareRestRepositoryProvider.get();
    }

    @Override
    public IAccountRestRepository getAccountRestRespository() {
      return provideAccountRestRepositoryProvider.get();
    }

    @Override
    public IAccountRepository getAccountRepository() {
      return provideAccountRepositoryProvider.get();
    }

    @Override
    public IVitalSignalsRestRepository getVitalSignalsRestRespository() {
      return provideVitalSignalsRestRepositoryProvider.get();
    }

    /**
     * Shared with the app component; every synchronizer built below uses this same account
     * manager.
     */
    @Override
    public IAccountManager getAccountManager() {
      return provideAccountManagerProvider.get();
    }

    @Override
    public RemoteLogger getRemoteLogger() {
      return provideRemoteLoggerProvider.get();
    }

    @Override
    public IDeviceInfoRestRepository getDeviceInfoRestRespository() {
      return provideDeviceInfoRestRepositoryProvider.get();
    }

    @Override
    public ITerminalRestRepository getTerminalRestRepository() {
      return provideTerminalRestRepositoryProvider.get();
    }

    @Override
    public IPushNotificationRestRepository getPushNotificationRestRepository() {
      return providePushNotificationRestRepositoryProvider.get();
    }

    @Override
    public IPrivilegeRepository getPrivilegeRepository() {
      return providePrivilegeRepositoryProvider.get();
    }

    @Override
    public PrivilegesConfiguration getPrivilegesConfiguration() {
      return providePrivilegesConfigurationProvider.get();
    }

    @Override
    public Wearable getWearable() {
      return provideWearableProvider.get();
    }

    @Override
    public Gson getGson() {
      // Same Gson instance that the REST repositories and the terminal provider receive.
      return provideGsonProvider.get();
    }

    @Override
    public FirebaseInstanceId getFirebaseInstanceId() {
      // Same instance used by the push notification REST repository and the mobile provider.
      return provideFirebaseInstanceIdProvider.get();
    }

    @Override
    public TerminalMapper getTerminalMapper() {
      return provideTerminalMapperProvider.get();
    }

    /**
     * Not cached. Each call runs getApplicationType(), which itself builds a fresh device
     * connection, so one call reaches the module three times before the terminal provider is
     * returned.
     */
    @Override
    public ITerminalProvider getTerminalProvider() {
      return AccountModule_ProvideTerminalProviderFactory.proxyProvideTerminalProvider(
          accountModule,
          getApplicationType(),
          provideContextProvider.get(),
          provideDeviceIdentificationProvider.get(),
          provideGsonProvider.get(),
          provideFirebaseInstanceIdProvider.get());
    }

    /**
     * Not cached. Each call passes five cached app-level objects to the module; getApplicationType
     * and, through it, getTerminalProvider and getApplicationMode call this on every request.
     */
    @Override
    public IDeviceConnection getDeviceConnection() {
      return AccountModule_ProvideDeviceConnectionFactory.proxyProvideDeviceConnection(
          accountModule,
          provideDeviceConnectionConfigurationProvider.get(),
          provideAccountManagerProvider.get(),
          provideDeviceInfoRepositoryProvider.get(),
          provideDeviceInfoRestRepositoryProvider.get(),
          provideDeviceIdentificationProvider.get());
    }

    /**
     * Same LogUserEvent instance that SynchronizeDevice receives.
     */
    @Override
    public LogUserEvent getLogUserEvent() {
      return provideLogUserEventProvider.get();
    }

    @Override
    public PediatricianRestRepository getPediatricianRestRepository() {
      return providePediatricianRestRepositoryProvider.get();
    }

    /**
     * Same CommunicationManager the app component exposes and SynchronizeDevice receives.
     */
    @Override
    public CommunicationManager getCommunicationManager() {
      return provideCommunicationManagerProvider.get();
    }

    /**
     * Cache for the single account-scoped binding, guarded by this component's monitor through the
     * synchronized getter; null until the first successful build.
     */
    private SynchronizeDevice synchronizeDevice;

    /**
     * Synchronized on this AccountComponentImpl, so two threads calling at once cannot build two
     * instances. If any argument or the module throws, the field stays null and the next call
     * tries again. Building it also calls getApplicationType(), so a new device connection is
     * requested from the module during that first call.
     */
    @Override
    public synchronized SynchronizeDevice getSynchronizeDevice() {
      // Account-scoped: built on the first call and kept, so every caller gets the instance the
      // ServicesCoordinator runs. The arguments are positional and must stay in the exact order of
      // the matching AccountModule provider method's parameters.
      if (synchronizeDevice == null) synchronizeDevice = AccountModule_ProvideSynchronizeDeviceFactory.proxyProvideSynchronizeDevice(
          accountModule,
          provideContextProvider.get(),
          provideLiipParentsAppProvider.get(),
          provideCommunicationManagerProvider.get(),
          provideRemoteLoggerProvider.get(),
          getApplicationType(),
          provideWearableProvider.get(),
          provideVitalSignalsRepositoryProvider.get(),
          provideDeviceInfoRepositoryProvider.get(),
          provideAccountManagerProvider.get(),
          provideStatusRepositoryProvider.get(),
          provideStatusRestRepositoryProvider.get(),
          provideVitalSignalsResumedByMinuteRepositoryProvider.get(),
          provideCustomizeModeRepositoryProvider.get(),
          provideDomainConfigurationProvider.get(),
          providePresentationConfigurationProvider.get(),
          provideDeviceInfoRestRepositoryProvider.get(),
          providePushNotificationRestRepositoryProvider.get(),
          providePrivilegesConfigurationProvider.get(),
          provideLocaleProvider.get(),
          AccountModule_ProvideDeviceCommunicationValidatorFactory.proxyProvideDeviceCommunicationValidator(
              accountModule),
          provideCommunicationConfigurationProvider.get(),
          getMessageToVitalSignalsMapper(),
          getMessageToDeviceErrorMapper(),
          AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory.proxyProvideDeviceInfoToDeviceInfoMapper(
              accountModule),
          getVitalSignalsBroadcastSender(),
          getIDeviceInfoBroadcastSender(),
          provideCvsConfigurationProvider.get(),
          getStatusBroadcastSender(),
          provideLocalBroadcastManagerProvider.get(),
          provideLogUserEventProvider.get(),
          provideSaveAppEventProvider.get(),
          provideDeviceIdentificationProvider.get(),
          provideSaveDisplayInformationProvider.get());
      // Later calls skip the build and return the cached object; a different AccountComponentImpl
      // from another plus(...) call holds its own.
      return synchronizeDevice;
    }

    /**
     * Private helper for getSynchronizeDevice, built like the vital signals mapper from the cached
     * CommunicationConfiguration.
     */
    private MessageToDeviceErrorMapper getMessageToDeviceErrorMapper() {
      return AccountModule_ProvideMessageToDeviceErrorMapperFactory.proxyProvideMessageToDeviceErrorMapper(
          accountModule, provideCommunicationConfigurationProvider.get());
    }

    @Override
    public LocalBroadcastManager getLocalBroadcastManager() {
      return provideLocalBroadcastManagerProvider.get();
    }

    /**
     * Reads the module-only UserConfigurationProvider, which the app component itself does not
     * return through any getter shown here.
     */
    @Override
    public UserConfigurationProvider getUserConfigurationProvider() {
      return provideUserConfigurationProvider.get();
    }

    @Override
    public AuthRepository getAuthRepository() {
      return provideAuthRepositoryProvider.get();
    }

    /**
     * Same user repository instance the account repository wraps, since both read one provider.
     */
    @Override
    public IUserRepository getIUserRepository() {
      return provideUserRepositoryProvider.get();
    }

    @Override
    public SaveAppEvent getSaveAppEvent() {
      return provideSaveAppEventProvider.get();
    }

    /**
     * Each call rebuilds the application type (and the device connection behind it) before asking
     * the module for the mode.
     */
    @Override
    public ApplicationMode getApplicationMode() {
      return AccountModule_ProvideApplicationModeFactory.proxyProvideApplicationMode(
          accountModule, getApplicationType());
    }

    /**
     * Same remote repository instance the app component returns, holding the shared local
     * repository.
     */
    @Override
    public DisplayInformationRemoteRepository getDisplayInformationRemoteRepository() {
      return provideDisplayInformationRemoteRepositoryProvider.get();
    }

    /**
     * Same local repository the application type and SaveDisplayInformation receive.
     */
    @Override
    public DisplayInformationLocalRepository getDisplayInformationLocalRepository() {
      return provideDisplayInformationLocalRepositoryProvider.get();
    }
  }
}
