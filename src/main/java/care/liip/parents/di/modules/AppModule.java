/*
 * Wires the app's Dagger object graph from the single application instance given to the module. It
 * covers system services, configuration objects read from Firebase Remote Config, ORMLite-backed
 * local repositories, REST repositories, mappers, Firebase clients and use cases. Each provider
 * declares its collaborators as parameters, and Dagger builds them in dependency order: for
 * example, Context leads to RepositoryHelper, then to each local repository, then to
 * AccountRepository, and finally to AccountManager. All providers except the bonded-device use
 * case are @Singleton, so in one component each value is built on first request and then shared.
 * The database helper, the remote config instance and the account manager are the main state that
 * many injectees hold at once.
 */
package care.liip.parents.di.modules;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.config.CvsConfiguration;
import care.liip.core.config.ICvsConfiguration;
import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.SmartMonitorManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.configuration.CommunicationConfigurationV0;
import care.liip.devicecommunication.mappers.MessageFormat;
import care.liip.devicecommunication.mappers.MessageFormatV0;
import care.liip.devicecommunication.services.CommunicationService;
import care.liip.parents.R;
import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.configuration.DataConfigurationImpl;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.AccountRepository;
import care.liip.parents.data.local.repositories.AuthRepositoryImpl;
import care.liip.parents.data.local.repositories.BabyRepository;
import care.liip.parents.data.local.repositories.CustomizeModeRepository;
import care.liip.parents.data.local.repositories.DeviceInfoRepository;
import care.liip.parents.data.local.repositories.DeviceRepository;
import care.liip.parents.data.local.repositories.FirmwareRepository;
import care.liip.parents.data.local.repositories.PrivilegeRepository;
import care.liip.parents.data.local.repositories.RemoteLogRepository;
import care.liip.parents.data.local.repositories.StatusRepository;
import care.liip.parents.data.local.repositories.TokenRepository;
import care.liip.parents.data.local.repositories.UserRepository;
import care.liip.parents.data.local.repositories.VitalSignalsRepository;
import care.liip.parents.data.local.repositories.VitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.VitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepositoryInMemoryImpl;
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
import care.liip.parents.data.remote.config.RestErrorParserImpl;
import care.liip.parents.data.remote.repositories.AccountRestRepository;
import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.data.remote.repositories.DeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.DisplayInformationRemoteRepositoryImpl;
import care.liip.parents.data.remote.repositories.FirmwareRestRepository;
import care.liip.parents.data.remote.repositories.PediatricianRestRepositoryImpl;
import care.liip.parents.data.remote.repositories.PrivilegeRestRepository;
import care.liip.parents.data.remote.repositories.PushNotificationRestRepositoryImpl;
import care.liip.parents.data.remote.repositories.RemoteLogRestRepository;
import care.liip.parents.data.remote.repositories.StatusRestRepository;
import care.liip.parents.data.remote.repositories.SystemDiagnosisRemoteRepositoryImpl;
import care.liip.parents.data.remote.repositories.TerminalRestRepository;
import care.liip.parents.data.remote.repositories.VitalSignalsRestRepository;
import care.liip.parents.data.remote.repositories.VitalSignalsResumedByHourRestRepository;
import care.liip.parents.data.remote.repositories.VitalSignalsResumedByMinuteRestRepository;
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
import care.liip.parents.data.remote.repositories.contracts.UserEventFirebaseRepositoryImpl;
import care.liip.parents.data.remote.repositories.contracts.UserEventRemoteRepository;
import care.liip.parents.domain.AccountManager;
import care.liip.parents.domain.AppIdentification;
import care.liip.parents.domain.DeviceConnectionConfiguration;
import care.liip.parents.domain.DeviceIdentification;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.MobileProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.TerminalProvider;
import care.liip.parents.domain.cleaner.HistoricCleaner;
import care.liip.parents.domain.cleaner.IHistoricCleaner;
import care.liip.parents.domain.configuration.DomainConfigurationImpl;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.domain.configuration.FlagFeaturesConfigurationImpl;
import care.liip.parents.domain.usecases.LogUserEventImpl;
import care.liip.parents.domain.usecases.RunSystemDiagnosisForMobileImpl;
import care.liip.parents.domain.usecases.SaveAppEventImpl;
import care.liip.parents.domain.usecases.SaveBondedDeviceForCurrentAccountImpl;
import care.liip.parents.domain.usecases.SaveDisplayInformationImpl;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.SystemMobileProviderImpl;
import care.liip.parents.presentation.UserConfigurationProvider;
import care.liip.parents.presentation.UserConfigurationProviderImpl;
import care.liip.parents.presentation.base.DeviceBond;
import care.liip.parents.presentation.base.NetworkChecker;
import care.liip.parents.presentation.base.NetworkCheckerImpl;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.base.SystemNotificatorImpl;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.configuration.ApplicationConfigurationImpl;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.PresentationConfigurationImpl;
import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

/**
 * Dagger module whose only state is the application object passed to the constructor. Every
 * binding that needs a Context or an Application traces back to that one reference.
 */
@Module
public class AppModule {
    /**
     * Set once in the constructor and never reassigned. It is returned as Application, as
     * LiipParentsApp and as Context.
     */
    private LiipParentsApp app;

    /**
     * The live application must be supplied when the component is created, before any binding is
     * requested, because nearly every provider below needs it directly or indirectly.
     */
    public AppModule(LiipParentsApp app) {
        this.app = app;
    }

    /**
     * Exposes the same object under the framework Application type, so injectees can depend on it
     * without knowing the app class.
     */
    @Provides @Singleton public Application provideApplication() {
        return app;
    }

    /**
     * Same instance as the Application and Context bindings, typed as the concrete app class for
     * injectees that need its own members.
     */
    @Provides @Singleton public LiipParentsApp provideLiipParentsApp() {
        return app;
    }

    /**
     * Context is bound to the application object, not to an activity, so the many singletons that
     * keep this Context hold no screen alive.
     */
    @Provides @Singleton public Context provideContext() {
        return app;
    }

    /**
     * Opens the private preferences file named LiipPreferences. As a singleton, this exact object
     * is handed both to AccountManager and to AuthRepositoryImpl.
     */
    @Provides @Singleton public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("LiipPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Resources come from the application context, so they reflect the configuration of the app
     * rather than of any one screen.
     */
    @Provides @Singleton public Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * Captures the default locale on first request. Because the binding is a singleton and a
     * Locale is immutable, later changes to the system locale do not reach CvsConfiguration or the
     * configurations until the component is rebuilt.
     */
    @Provides @Singleton public Locale provideLocale() {
        return Locale.getDefault();
    }

    /**
     * CVS settings built from the captured locale; the result is passed into
     * PresentationConfiguration below.
     */
    @Provides @Singleton public ICvsConfiguration provideCvsConfiguration(Locale locale) {
        return new CvsConfiguration(locale);
    }

    /**
     * Presentation settings combine remote config, resources, the captured locale and the CVS
     * settings.
     */
    @Provides @Singleton public PresentationConfiguration providePresentationConfiguration(
            FirebaseRemoteConfig remoteConfig, Resources resources, Locale locale, ICvsConfiguration cvsConfiguration) {
        // Build.MANUFACTURER is read once here, when the singleton is created, and passed as the
        // device maker string.
        return new PresentationConfigurationImpl(remoteConfig, resources, locale, Build.MANUFACTURER,
            cvsConfiguration);
    }

    /**
     * Taking IAccountManager means that the first request for DomainConfiguration also builds the
     * whole account chain: local repositories, token store, preferences, privileges and auth
     * repository. FlagFeaturesConfiguration depends on this binding too.
     */
    @Provides @Singleton public DomainConfiguration provideDomainConfiguration(FirebaseRemoteConfig remoteConfig,
                                                                               Locale locale, IAccountManager accountManager) {
        return new DomainConfigurationImpl(remoteConfig, locale, accountManager);
    }

    /**
     * Every REST repository below that takes DataConfiguration receives this one object, so they
     * all read their settings from the same remote config instance.
     */
    @Provides @Singleton public DataConfiguration provideDataConfiguration(FirebaseRemoteConfig remoteConfig) {
        return new DataConfigurationImpl(remoteConfig);
    }

    /**
     * Device-communication settings are pinned to the V0 implementation, matching MessageFormatV0
     * bound further down.
     */
    @Provides @Singleton public CommunicationConfiguration provideCommunicationConfiguration() {
        return new CommunicationConfigurationV0();
    }

    /**
     * One parser is shared by every REST repository that takes IRestErrorParser: device info,
     * privileges, firmware, terminal, pediatrician, display information and system diagnosis.
     */
    @Provides @Singleton public IRestErrorParser provideRestErrorParse(Context context) {
        return new RestErrorParserImpl(context);
    }

    /**
     * Takes no inputs, so it is the only configuration here that does not depend on remote config
     * or locale.
     */
    @Provides @Singleton public ApplicationConfiguration provideApplicationConfiguration() {
        return new ApplicationConfigurationImpl();
    }

    /**
     * Gets the ORMLite open helper for RepositoryHelper from OpenHelperManager, which counts how
     * many times a helper is acquired.
     */
    @Provides @Singleton
    public RepositoryHelper repositoryHelper(Context context) {
        // Because this is a singleton, the helper is acquired once for the component. Every local
        // repository that takes RepositoryHelper then shares this one helper and its database.
        return OpenHelperManager.getHelper(context, RepositoryHelper.class);
    }

    /**
     * The customize-mode repository feeds PrivilegesConfiguration, which AccountManager and
     * RemoteLogger both use.
     */
    @Provides @Singleton
    public ICustomizeModeRepository provideCustomizeModeRepository(RepositoryHelper repositoryHelper) {
        return new CustomizeModeRepository(repositoryHelper);
    }

    /**
     * One of the repositories that AccountRepository combines; any other injectee that asks for
     * IUserRepository gets this same object.
     */
    @Provides @Singleton
    public IUserRepository provideUserRepository(RepositoryHelper repositoryHelper) {
        return new UserRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IBabyRepository provideBabyRepository(RepositoryHelper repositoryHelper) {
        return new BabyRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IDeviceRepository provideDeviceRepository(RepositoryHelper repositoryHelper) {
        return new DeviceRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IDeviceInfoRepository provideDeviceInfoRepository(RepositoryHelper repositoryHelper) {
        return new DeviceInfoRepository(repositoryHelper);
    }

    /**
     * AccountRepository is composed from the user, baby, device, device-info and privilege
     * repositories rather than from the helper. It therefore works through the same singleton
     * instances that every other injectee of those interfaces sees.
     */
    @Provides @Singleton
    public IAccountRepository provideAccountRepository(IUserRepository userRepository,
            IBabyRepository babyRepository, IDeviceRepository deviceRepository,
            IDeviceInfoRepository deviceInfoRepository, IPrivilegeRepository privilegeRepository) {
        return new AccountRepository(userRepository, babyRepository, deviceRepository, deviceInfoRepository,
                privilegeRepository);
    }

    /**
     * Firmware, remote-log, status and vital-signal repositories below all follow the same
     * pattern: one instance each, built on the shared helper.
     */
    @Provides @Singleton
    public IFirmwareRepository provideFirmwareRepository(RepositoryHelper repositoryHelper) {
        return new FirmwareRepository(repositoryHelper);
    }

    /**
     * Shared by RemoteLogger and SaveAppEventImpl, which both receive this instance.
     */
    @Provides @Singleton
    public IRemoteLogRepository provideRemoteLogRepository(RepositoryHelper repositoryHelper) {
        return new RemoteLogRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IStatusRepository provideStatusRepository(RepositoryHelper repositoryHelper) {
        return new StatusRepository(repositoryHelper);
    }

    /**
     * The raw, per-minute and per-hour vital-signal repositories are passed together, with the
     * status repository, into HistoricCleaner.
     */
    @Provides @Singleton
    public IVitalSignalsRepository provideVitalSignalsRepository(RepositoryHelper repositoryHelper) {
        return new VitalSignalsRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IVitalSignalsResumedByHourRepository provideVitalSignalsResumedByHourRepository(
            RepositoryHelper repositoryHelper) {
        return new VitalSignalsResumedByHourRepository(repositoryHelper);
    }

    @Provides @Singleton
    public IVitalSignalsResumedByMinuteRepository provideVitalSignalsResumedByMinuteRepository(
            RepositoryHelper repositoryHelper) {
        return new VitalSignalsResumedByMinuteRepository(repositoryHelper);
    }

    /**
     * Unlike the other local repositories, the token store is built from Context rather than from
     * RepositoryHelper.
     */
    @Provides @Singleton
    public ITokenRepository provideTokenRepository(Context context) {
        return new TokenRepository(context);
    }

    /**
     * Needed by AccountRepository. Dagger resolves this before building AccountRepository,
     * whatever the order of the methods in this class.
     */
    @Provides @Singleton
    public IPrivilegeRepository providePrivilegeRepository(RepositoryHelper repositoryHelper) {
        return new PrivilegeRepository(repositoryHelper);
    }

    /**
     * Device identification is shared by RemoteLogger and SaveAppEventImpl.
     */
    @Provides @Singleton
    public IDeviceIdentification provideDeviceIdentification(Context context) {
        return new DeviceIdentification(context);
    }

    /**
     * App identification is built from the application Context only.
     */
    @Provides @Singleton
    public IAppIdentification provideAppIdentification(Context context) {
        return new AppIdentification(context);
    }

    /**
     * The vital-signal REST repositories (raw, per minute, per hour) take only Context and
     * DataConfiguration. They get no mapper, Gson or error parser from this module.
     */
    @Provides @Singleton
    public IVitalSignalsRestRepository provideVitalSignalsRestRepository(Context context,
                                                                           DataConfiguration dataConfiguration) {
        return new VitalSignalsRestRepository(context, dataConfiguration);
    }

    @Provides @Singleton
    public IVitalSignalsResumedByMinuteRestRepository provideVitalSignalsResumedByMinuteRestRepository
            (Context context, DataConfiguration dataConfiguration) {
        return new VitalSignalsResumedByMinuteRestRepository(context, dataConfiguration);
    }

    @Provides @Singleton
    public IVitalSignalsResumedByHourRestRepository provideVitalSignalsResumedByHourRestRepository
            (Context context, DataConfiguration dataConfiguration) {
        return new VitalSignalsResumedByHourRestRepository(context, dataConfiguration);
    }

    /**
     * Takes the shared Gson, so device-info payloads use the date pattern set in provideGson.
     */
    @Provides @Singleton
    public IDeviceInfoRestRepository provideDeviceInfoRestRepository(Context context, Gson gson, DeviceInfoMapper
            deviceInfoMapper, IRestErrorParser restErrorParser, DataConfiguration dataConfiguration) {
        return new DeviceInfoRestRepository(context, gson, deviceInfoMapper, restErrorParser, dataConfiguration);
    }

    /**
     * Remote-log and status REST repositories take the same two inputs as the vital-signal ones.
     */
    @Provides @Singleton
    public IRemoteLogRestRepository provideRemoteLogRestRepository(Context context,
                                                                                  DataConfiguration dataConfiguration) {
        return new RemoteLogRestRepository(context, dataConfiguration);
    }

    @Provides @Singleton
    public IStatusRestRepository provideStatusRestRepository(Context context,
                                                                         DataConfiguration dataConfiguration) {
        return new StatusRestRepository(context, dataConfiguration);
    }

    /**
     * The privilege REST repository gets the singleton PrivilegesMapper and the shared error
     * parser.
     */
    @Provides @Singleton
    public IPrivilegeRestRepository providePrivilegeRestRepository(Context context,
                                                                                 PrivilegesMapper privilegesMapper,
                                                                                 IRestErrorParser restErrorParser,
                                                                                 DataConfiguration dataConfiguration) {
        return new PrivilegeRestRepository(context, privilegesMapper, restErrorParser, dataConfiguration);
    }

    /**
     * The firmware REST repository uses the singleton FirmwareMapper bound below.
     */
    @Provides @Singleton
    public IFirmwareRestRepository provideFirmwareRestRepository(Context context, FirmwareMapper mapper,
                                                                                 IRestErrorParser restErrorParser,
                                                                                 DataConfiguration dataConfiguration) {
        return new FirmwareRestRepository(context, mapper, restErrorParser, dataConfiguration);
    }

    /**
     * This has the widest set of inputs here. Because it needs both IAccountManager and
     * RemoteLogger, and RemoteLogger itself needs IAccountManager, Dagger builds the account
     * manager first, then the logger, then this repository.
     */
    @Provides @Singleton
    public ITerminalRestRepository provideTerminalRestRepository(IAccountManager accountManager,
                                                                 AuthorizationHeaderFactory authorizationHeaderFactory,
                                                                 Gson gson,
                                                                 TerminalMapper terminalMapper,
                                                                 IRestErrorParser restErrorParser,
                                                                 Context context,
                                                                 RemoteLogger remoteLogger,
                                                                 DataConfiguration dataConfiguration) {
        return new TerminalRestRepository(accountManager, authorizationHeaderFactory, gson, terminalMapper,
                restErrorParser, context, remoteLogger, dataConfiguration);
    }

    /**
     * This singleton reaches injectees such as SaveBondedDeviceForCurrentAccount. AccountManager
     * does not receive it.
     */
    @Provides @Singleton
    public IAccountRestRepository provideAccountRestRepository(Context context,
                                                               DataConfiguration dataConfiguration) {
        return new AccountRestRepository(context, dataConfiguration);
    }

    @Provides @Singleton
    public UserConfigurationProvider provideUserConfigurationProvider() {
        return new UserConfigurationProviderImpl();
    }

    /**
     * Many bindings take IAccountManager: domain configuration, remote logger, historic cleaner,
     * terminal and display-information repositories, and several use cases. All of them share this
     * one manager and whatever state it keeps.
     */
    @Provides @Singleton
    public IAccountManager provideAccountManager(Context context, IAccountRepository localAccountRepository,
            ITokenRepository tokenRepository, SharedPreferences sharedPreferences,
            PrivilegesConfiguration privilegesConfiguration, AuthRepository authRepository,
            DataConfiguration dataConfiguration) {
        // Builds a new AccountRestRepository from the same Context and DataConfiguration instead
        // of taking the IAccountRestRepository binding. The manager therefore holds a different
        // rest repository object from the one other injectees get.
        return new AccountManager(context, localAccountRepository, new AccountRestRepository(context,
                dataConfiguration), tokenRepository, sharedPreferences, privilegesConfiguration,
                authRepository);
    }

    /**
     * Concrete class bound directly. It is built on the customize-mode repository and shared by
     * AccountManager and RemoteLogger.
     */
    @Provides @Singleton
    public PrivilegesConfiguration providePrivilegesConfiguration(ICustomizeModeRepository customizeModeRepository) {
        return new PrivilegesConfiguration(customizeModeRepository);
    }

    /**
     * One logger combines the account manager, remote-log repository, device identification and
     * privileges configuration. It is shared by TerminalRestRepository and any other injectee.
     */
    @Provides @Singleton
    public RemoteLogger provideRemoteLogger(IAccountManager accountManager,
                                            IRemoteLogRepository remoteLogRepository,
                                            IDeviceIdentification deviceIdentification,
                                            PrivilegesConfiguration privilegesConfiguration
    ) {
        return new RemoteLogger(accountManager, remoteLogRepository, deviceIdentification,
                privilegesConfiguration);
    }


    /**
     * The cleaner is given all three vital-signal repositories, the status repository and the
     * account manager, each being the shared singleton.
     */
    @Provides @Singleton
    public IHistoricCleaner provideHistoricCleaner(IVitalSignalsRepository vitalSignalsRepository,
                                                 IVitalSignalsResumedByMinuteRepository
                                                         vitalSignalsResumedByMinuteRepository, IVitalSignalsResumedByHourRepository vitalSignalsResumedByHourRepository,
                                                 IStatusRepository statusRepository, IAccountManager iAccountManager) {
        return new HistoricCleaner(vitalSignalsRepository, vitalSignalsResumedByMinuteRepository,
            vitalSignalsResumedByHourRepository, statusRepository, iAccountManager);
    }

    /**
     * Connection settings take no inputs, so this is a fixed object shared across the app.
     */
    @Provides @Singleton
    public IDeviceConnectionConfiguration provideDeviceConnectionConfiguration() {
        return new DeviceConnectionConfiguration();
    }

    /**
     * A single Wearable instance is shared by every injectee that asks for it.
     */
    @Provides @Singleton
    public Wearable provideWearable() {
        return new Wearable();
    }

    /**
     * The adapter is looked up once, as a singleton, through the application context.
     */
    @Provides @Singleton
    public BluetoothAdapter provideBluetoothAdapter(Context context) {
        // The cast is needed because getSystemService returns Object; BLUETOOTH_SERVICE maps to
        // BluetoothManager.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager.getAdapter();
    }

    /**
     * CommunicationManager, CommunicationService and SmartMonitorManager form a chain. Requesting
     * the manager builds the service, which builds the monitor manager; all three are singletons,
     * so every holder sees the same chain.
     */
    @Provides @Singleton
    public CommunicationManager provideCommunicationManager(Context context, CommunicationService communicationService) {
        return new CommunicationManager(context, communicationService);
    }

    /**
     * CommunicationService is created with new from Context and the shared SmartMonitorManager.
     */
    @Provides @Singleton
    public CommunicationService provideCommunicationService(Context context, SmartMonitorManager smartMonitorManager) {
        return new CommunicationService(context, smartMonitorManager);
    }

    /**
     * The bottom of the communication chain, depending only on Context.
     */
    @Provides @Singleton
    public SmartMonitorManager provideSmartMonitorManager(Context context) {
        return new SmartMonitorManager(context);
    }

    /**
     * Comes from the class's own static accessor, not a constructor.
     * DisplayInformationRemoteRepository calls that accessor directly instead of receiving this
     * binding.
     */
    @Provides @Singleton
    public AuthorizationHeaderFactory provideAuthorizationHeaderFactory(Context context) {
        return AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
    }

    /**
     * Dates are written and parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ: date, a literal T,
     * time with three-digit milliseconds, and a numeric offset. For example, 13:05:09.250 at UTC+1
     * gives a time part of 13:05:09.250+0100. The device-info, terminal, push-notification,
     * display-information and system-diagnosis repositories share this instance.
     */
    @Provides @Singleton
    public Gson provideGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
    }

    /**
     * Used by TerminalRestRepository.
     */
    @Provides @Singleton
    public TerminalMapper provideTerminalMapper() {
        return new TerminalMapper();
    }

    /**
     * This is the remote config that feeds the presentation, domain and data configurations.
     */
    @Provides @Singleton
    public FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        // getInstance returns the process-wide Firebase instance, so the settings and defaults
        // applied below affect every user of remote config in the app.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A builder with no options keeps the library's default settings.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        // The returned task is not awaited, so the method continues before the settings are
        // applied.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults from the XML resource answer reads for keys until fetched values are activated.
        // This call is also asynchronous and not awaited.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // fetch(0) asks for a cache age of zero seconds. Each time this singleton is first built,
        // it asks the server instead of reusing cached values.
        firebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Fetched values become visible to getters only after activate(). On a failed
                // fetch nothing is activated, and readers keep defaults or earlier activated
                // values.
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activate();
                }
            }
        });

        // Returned before the fetch completes. Configurations that read from it right after
        // startup may see default or earlier values first, and fetched ones only after the
        // listener has run.
        return firebaseRemoteConfig;
    }

    /**
     * Used by PrivilegeRestRepository.
     */
    @Provides @Singleton
    public PrivilegesMapper providePrivilegesMapper() {
        return new PrivilegesMapper();
    }

    /**
     * The process-wide instance-id client, shared by the push-notification repository and
     * SystemMobileProviderImpl.
     */
    @Provides @Singleton
    public FirebaseInstanceId provideFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }

    /**
     * Analytics client obtained from the application context. It backs UserEventRemoteRepository.
     */
    @Provides @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * User events are sent through an implementation built on Firebase Analytics.
     */
    @Provides @Singleton
    public UserEventRemoteRepository provideUserEventRemoteRepository(FirebaseAnalytics firebase){
        return new UserEventFirebaseRepositoryImpl(firebase);
    }

    @Provides @Singleton public LogUserEvent provideLogUserEvent(
            UserEventRemoteRepository userEventRemoteRepository, Context context){
        // A TerminalProvider is created inline from Context for this use case only. It is not a
        // binding of its own, so nothing else shares it.
        return new LogUserEventImpl(userEventRemoteRepository, new TerminalProvider(context));
    }

    /**
     * Each mapper binding yields one instance per component, created on first request.
     */
    @Provides @Singleton
    public DeviceInfoMapper provideDeviceInfoMapper(){
        return new DeviceInfoMapper();
    }

    @Provides @Singleton
    public VitalSignalsMapper provideVitalSignalsMapper(){
        return new VitalSignalsMapper();
    }

    @Provides @Singleton
    public StatusMapper provideStatusMapper(){
        return new StatusMapper();
    }

    @Provides @Singleton
    public VitalSignalsResumedByMinuteMapper provideVitalSignalsResumedByMinuteMapper(){
        return new VitalSignalsResumedByMinuteMapper();
    }

    /**
     * Push-notification REST calls use the shared Gson, the Firebase instance-id client and
     * DataConfiguration.
     */
    @Provides @Singleton
    public IPushNotificationRestRepository providePushNotificationRestRepository(Context context, Gson gson,
        FirebaseInstanceId firebaseInstanceId, DataConfiguration dataConfiguration) {
        return new PushNotificationRestRepositoryImpl(context, gson, firebaseInstanceId, dataConfiguration);
    }

    /**
     * Notificator built from the application context; the method name is kept as written.
     */
    @Provides @Singleton
    public SystemNotificator proviceSystemNotificator(Context context) {
        return new SystemNotificatorImpl(context);
    }

    /**
     * DeviceBond takes only the application Context.
     */
    @Provides @Singleton
    public DeviceBond provideDeviceBond(Context context) {
        return new DeviceBond(context);
    }

    @Provides
    public SaveBondedDeviceForCurrentAccount provideSaveBondedDeviceForCurrentAccount(
            IAccountManager accountManager, IAccountRestRepository accountRepository) {
        return new SaveBondedDeviceForCurrentAccountImpl(accountManager, accountRepository);
    }

    /**
     * Unlike most REST repositories here, this one gets no Context. It uses NetworkChecker, the
     * header factory binding and the shared HTTP singleton instead.
     */
    @Provides @Singleton
    public PediatricianRestRepository providePediatricianRestRepository(NetworkChecker networkChecker,
            AuthorizationHeaderFactory authorizationHeaderFactory, PediatricianMapper pediatricianMapper,
            IRestErrorParser restErrorParser, CustomHttpSingleton customHttpSingleton,
            DataConfiguration dataConfiguration) {
        return new PediatricianRestRepositoryImpl(networkChecker, authorizationHeaderFactory, pediatricianMapper,
            restErrorParser, customHttpSingleton, dataConfiguration);
    }

    /**
     * Connectivity checks go through the system ConnectivityManager bound just below.
     */
    @Provides @Singleton
    public NetworkChecker provideNetworkChecker(ConnectivityManager connectivityManager) {
        return new NetworkCheckerImpl(connectivityManager);
    }

    @Provides @Singleton
    public ConnectivityManager provideConnectivityManager(Context context) {
        // The cast is required because getSystemService returns Object; CONNECTIVITY_SERVICE maps
        // to ConnectivityManager.
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Used only by the pediatrician REST repository in this module.
     */
    @Provides @Singleton
    public PediatricianMapper providePediatricianMapper() {
        return new PediatricianMapper();
    }

    /**
     * Comes from the class's own static getInstance, given the application context.
     */
    @Provides @Singleton
    public CustomHttpSingleton provideCustomHttpSingleton(Context context) {
        return CustomHttpSingleton.getInstance(context);
    }

    /**
     * Message mapping is pinned to V0, matching CommunicationConfigurationV0 above.
     */
    @Provides @Singleton
    public MessageFormat provideMessageFormat(){
        return new MessageFormatV0();
    }

    /**
     * Broadcasts sent through this manager stay inside the app process; one instance is tied to
     * the application context.
     */
    @Provides @Singleton
    public LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * Built on the same SharedPreferences singleton that AccountManager receives. AccountManager
     * is also given this repository.
     */
    @Provides @Singleton
    public AuthRepository provideAuthRepository(SharedPreferences sharedPreferences) {
        return new AuthRepositoryImpl(sharedPreferences);
    }

    @Provides @Singleton
    public FirmwareMapper provideFirmwareMapper(){
        // Used by FirmwareRestRepository.
        return  new FirmwareMapper();
    }

    /**
     * Shares the account manager, remote-log repository and device identification with
     * RemoteLogger, but is a separate object.
     */
    @Provides @Singleton
    public SaveAppEvent provideSaveAppEvent(IAccountManager accountManager,
            IRemoteLogRepository remoteLogRepository, IDeviceIdentification deviceIdentification) {
        return  new SaveAppEventImpl(accountManager, remoteLogRepository, deviceIdentification);
    }

    /**
     * Used by DisplayInformationRemoteRepositoryImpl.
     */
    @Provides @Singleton
    public DisplayInformationMapper provideDisplayInformationMapper() {
        return new DisplayInformationMapper();
    }

    /**
     * Takes the local display repository, so the remote repository and SaveDisplayInformation work
     * on the same local instance.
     */
    @Provides @Singleton
    public DisplayInformationRemoteRepository provideDisplayInformationRemoteRepository(Context context, Gson gson,
            DisplayInformationMapper mapper, IRestErrorParser parser, DataConfiguration configuration,
            IAccountManager accountManager, DisplayInformationLocalRepository displayInformationLocalRepository) {
        // The header factory comes from its static accessor here rather than from the
        // AuthorizationHeaderFactory parameter pattern used elsewhere.
        return new DisplayInformationRemoteRepositoryImpl(context, gson, mapper, parser, configuration,
                AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context), accountManager,
                displayInformationLocalRepository);
    }

    /**
     * One local instance is shared by the remote display repository and SaveDisplayInformation. It
     * takes no inputs.
     */
    @Provides @Singleton
    public DisplayInformationLocalRepository provideDisplayInformationLocalRepository() {
        return new DisplayInformationLocalRepositoryInMemoryImpl();
    }

    /**
     * Given both the local and the remote display repositories, each being the shared singleton.
     */
    @Provides @Singleton
    public SaveDisplayInformation provideSaveDisplayInformation(DisplayInformationLocalRepository local, DisplayInformationRemoteRepository remote) {
        return new SaveDisplayInformationImpl(local, remote);
    }

    /**
     * Mobile details come from Context and the Firebase instance-id client. They feed
     * RunSystemDiagnosisForMobile.
     */
    @Provides @Singleton
    public MobileProvider provideMobileProvider(Context context, FirebaseInstanceId firebaseInstanceId) {
        return new SystemMobileProviderImpl(context, firebaseInstanceId);
    }

    /**
     * Diagnosis requests use two mappers, one for the mobile and one for the diagnosis, plus the
     * shared Gson, error parser and DataConfiguration.
     */
    @Provides @Singleton
    public SystemDiagnosisRemoteRepository provideSystemDiagnosisRemoteRepository(Context context, Gson gson,
            MobileMapper mobileMapper, SystemDiagnosisMapper systemDiagnosisMapper, IRestErrorParser parser,
            DataConfiguration dataConfiguration) {
        return new SystemDiagnosisRemoteRepositoryImpl(context, gson, mobileMapper, systemDiagnosisMapper,
                parser, dataConfiguration);
    }

    @Provides @Singleton
    public MobileMapper provideMobileMapper() {
        return new MobileMapper();
    }

    @Provides @Singleton
    public SystemDiagnosisMapper provideSystemDiagnosisMapper() {
        return new SystemDiagnosisMapper();
    }

    /**
     * The diagnosis use case combines the mobile provider with the diagnosis REST repository.
     */
    @Provides @Singleton
    public RunSystemDiagnosisForMobile provideRunSystemDiagnosisForMobile(MobileProvider mobileProvider,
            SystemDiagnosisRemoteRepository systemDiagnosisRemoteRepository) {
        return new RunSystemDiagnosisForMobileImpl(mobileProvider, systemDiagnosisRemoteRepository);
    }

    /**
     * Feature flags are read through DomainConfiguration. Their values therefore trace back to
     * remote config, and building them also builds the account manager that DomainConfiguration
     * needs.
     */
    @Provides @Singleton public FlagFeaturesConfiguration provideFlagFeaturesConfiguration(DomainConfiguration domainConfiguration) {
        return new FlagFeaturesConfigurationImpl(domainConfiguration);
    }
}
