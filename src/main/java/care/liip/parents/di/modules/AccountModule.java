/*
 * Declares the Dagger providers for the account-level object graph: synchronizers that pair a
 * local repository with its REST counterpart and the account manager, the device connection, the
 * application type and mode, message mappers, broadcast senders, and the device synchronization
 * service that consumes most of them. Dagger calls a method whenever a consumer needs its return
 * type, and fills the arguments from other bindings in the component. Only SynchronizeDevice
 * carries @AccountScope, so it is shared within one scoped component. Every other provider here is
 * unscoped and builds a new object on each request. ApplicationType is the hub: ApplicationMode,
 * TerminalProvider and SynchronizeDevice all depend on it, and a feature flag picks its concrete
 * class.
 */
package care.liip.parents.di.modules;

import android.content.Context;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.config.ICvsConfiguration;
import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;
import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.ApplicationModeImpl;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.ApplicationTypeByDisplayInformation;
import care.liip.parents.domain.ApplicationTypeImpl;
import care.liip.parents.domain.DeviceCommunicationValidator;
import care.liip.parents.domain.DeviceConnection;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.IDeviceConnectionConfiguration;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.TerminalProvider;
import care.liip.parents.domain.cleaner.IHistoricCleaner;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;
import care.liip.parents.domain.core.mapper.DeviceInfoToDeviceInfoMapper;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapper;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapperImpl;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapper;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapperImpl;
import care.liip.parents.domain.core.synchronize.DeviceInfoSynchronizer;
import care.liip.parents.domain.core.synchronize.IStatusSynchronizer;
import care.liip.parents.domain.core.synchronize.IVitalSignalsSynchronizer;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;
import care.liip.parents.domain.core.synchronize.RemoteLogSynchronizer;
import care.liip.parents.domain.core.synchronize.StatusSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByHourSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsResumedByMinuteSynchronizer;
import care.liip.parents.domain.core.synchronize.VitalSignalsSynchronizer;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.di.scopes.AccountScope;
import care.liip.parents.presentation.services.SynchronizeDevice;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

/**
 * The module holds no state besides the log tag. Dagger needs an instance only to call its
 * methods, so each result depends solely on the arguments and, for the application type, on the
 * flag it reads.
 */
@Module
public class AccountModule {
    /**
     * The log tag is the class's simple name. Only the application-type provider uses it, to
     * record which implementation it built.
     */
    private static final String TAG = AccountModule.class.getSimpleName();

    /**
     * Unlike the other synchronizers, this one also takes an IHistoricCleaner. It is bound to its
     * interface, so consumers ask for IVitalSignalsSynchronizer and never see the concrete class.
     */
    @Provides
    public IVitalSignalsSynchronizer provideVitalSignalsSynchronizer(IVitalSignalsRepository repository, IVitalSignalsRestRepository restRepository, IAccountManager accountManager, IHistoricCleaner cleaner) {
        return new VitalSignalsSynchronizer(repository, restRepository, accountManager, cleaner);
    }

    /**
     * This binding is to the concrete class. The constructor takes the account manager first,
     * while this signature lists it last, so arguments must follow the constructor's order and not
     * the parameter order here.
     */
    @Provides
    public VitalSignalsResumedByMinuteSynchronizer provideVitalSignalsResumedByMinuteSynchronizer(IVitalSignalsResumedByMinuteRepository repository, IVitalSignalsResumedByMinuteRestRepository restRepository, IAccountManager accountManager) {
        return new VitalSignalsResumedByMinuteSynchronizer(accountManager, repository, restRepository);
    }

    /**
     * This has the same shape as the by-minute provider, for the hourly summaries, and the account
     * manager again goes first in the constructor call.
     */
    @Provides
    public VitalSignalsResumedByHourSynchronizer provideVitalSignalsResumedByHourSynchronizer(IVitalSignalsResumedByHourRepository repository, IVitalSignalsResumedByHourRestRepository restRepository, IAccountManager accountManager) {
        return new VitalSignalsResumedByHourSynchronizer(accountManager, repository, restRepository);
    }

    /**
     * The device-info synchronizer takes the repository, then the REST repository, then the
     * account manager. That is the reverse of the remote-log and status constructors below.
     */
    @Provides
    public DeviceInfoSynchronizer provideDeviceInfoSynchronizer(IDeviceInfoRepository repository, IDeviceInfoRestRepository restRepository, IAccountManager accountManager) {
        return new DeviceInfoSynchronizer(repository, restRepository, accountManager);
    }

    /**
     * The remote-log and status synchronizers both take the account manager first, then the local
     * and REST repositories.
     */
    @Provides
    public RemoteLogSynchronizer provideRemoteLogSynchronizer(IAccountManager accountManager, IRemoteLogRepository repository, IRemoteLogRestRepository restRepository) {
        return new RemoteLogSynchronizer(accountManager, repository, restRepository);
    }

    /**
     * Status is exposed as IStatusSynchronizer, so replacing StatusSynchronizer only requires
     * changing this return statement.
     */
    @Provides
    public IStatusSynchronizer provideStatusSynchronizer(IAccountManager accountManager, IStatusRepository repository, IStatusRestRepository restRepository) {
        return new StatusSynchronizer(accountManager, repository, restRepository);
    }

    /**
     * The constructor expects repository, REST repository, account manager, which differs from
     * this method's parameter order.
     */
    @Provides
    public PrivilegesSynchronizer providePrivilegesSynchronizer(IAccountManager accountManager, IPrivilegeRepository repository, IPrivilegeRestRepository restRepository) {
        return new PrivilegesSynchronizer(repository, restRepository, accountManager);
    }

    /**
     * The device connection combines configuration, account, the local and remote device-info
     * stores, and device identification. It is also the only input ApplicationTypeImpl gets when
     * the display-information flag is off.
     */
    @Provides
    public IDeviceConnection provideDeviceConnection(IDeviceConnectionConfiguration deviceConnectionConfiguration, IAccountManager accountManager, IDeviceInfoRepository deviceInfoRepository, IDeviceInfoRestRepository deviceInfoRestRepository, IDeviceIdentification deviceIdentification) {
        return new DeviceConnection(deviceConnectionConfiguration, accountManager, deviceInfoRepository, deviceInfoRestRepository, deviceIdentification);
    }

    /**
     * Dagger resolves all four arguments before this body runs, so an IDeviceConnection is built
     * even when the flag takes the display-information path and ignores it.
     */
    @Provides
    public ApplicationType provideApplicationType(final IDeviceConnection deviceConnection, final FlagFeaturesConfiguration flagFeaturesConfiguration, final IDeviceIdentification deviceIdentification, final DisplayInformationLocalRepository displayInformationLocalRepository) {
        // The flag is read at provision time. Because the binding is unscoped, every request
        // re-checks it, so a changed flag affects later requests but not objects already injected.
        if (flagFeaturesConfiguration.isDisplayInformationSynchronizationEnabled()) {
            // A debug log records which branch the flag selected, so the chosen implementation can
            // be traced at runtime.
            Log.d(TAG, "Create ApplicationTypeByDisplayInformation");
            // With the flag on, the type comes from device identification plus locally stored
            // display information, and the device connection argument goes unused.
            return new ApplicationTypeByDisplayInformation(deviceIdentification, displayInformationLocalRepository);
        } else {
            Log.d(TAG, "Create ApplicationTypeImpl");
            // With the flag off, the type is derived from the device connection alone.
            return new ApplicationTypeImpl(deviceConnection);
        }
    }

    /**
     * The mode wraps whatever ApplicationType the flag selected, so it follows the same branch as
     * the type.
     */
    @Provides
    public ApplicationMode provideApplicationMode(ApplicationType applicationType) {
        return new ApplicationModeImpl(applicationType);
    }

    /**
     * The terminal provider also depends on the flag-selected ApplicationType, together with
     * context, device identification, Gson and the Firebase instance ID.
     */
    @Provides
    public ITerminalProvider provideTerminalProvider(final ApplicationType applicationType, final Context context, final IDeviceIdentification deviceIdentification, final Gson gson, final FirebaseInstanceId firebaseInstanceId) {
        return new TerminalProvider(applicationType, context, deviceIdentification, gson, firebaseInstanceId);
    }

    /**
     * The validator has no dependencies, and each request yields a fresh one.
     */
    @Provides
    public DeviceCommunicationValidator provideDeviceCommunicationValidator() {
        return new DeviceCommunicationValidator();
    }

    /**
     * Both message mappers are built from the same CommunicationConfiguration binding, so they
     * share whatever settings it carries.
     */
    @Provides
    public MessageToVitalSignalsMapper provideMessageToVitalSignalsMapper(CommunicationConfiguration configuration) {
        return new MessageToVitalSignalsMapperImpl(configuration);
    }

    @Provides
    public MessageToDeviceErrorMapper provideMessageToDeviceErrorMapper(CommunicationConfiguration configuration) {
        return new MessageToDeviceErrorMapperImpl(configuration);
    }

    /**
     * This mapper needs no dependencies and is created anew per request.
     */
    @Provides
    public DeviceInfoToDeviceInfoMapper provideDeviceInfoToDeviceInfoMapper() {
        return new DeviceInfoToDeviceInfoMapper();
    }

    /**
     * Each of the three broadcast senders receives only the Context. The device-info sender is the
     * only one bound to an interface.
     */
    @Provides
    public VitalSignalsBroadcastSender provideVitalSignalsBroadcastSender(final Context context) {
        return new VitalSignalsBroadcastSender(context);
    }

    @Provides
    public IDeviceInfoBroadcastSender provideDeviceInfoBroadcastSender(final Context context) {
        return new DeviceInfoBroadcastSender(context);
    }

    @Provides
    public StatusBroadcastSender provideStatusBroadcastSender(final Context context) {
        return new StatusBroadcastSender(context);
    }

    /**
     * This is the only scoped binding. Within one account-scoped component every request returns
     * the same SynchronizeDevice, so its many unscoped dependencies are built once, when it is
     * first requested.
     */
    @Provides
    @AccountScope
    public SynchronizeDevice provideSynchronizeDevice(final Context context,
                                                      final LiipParentsApp liipParentsApp,
                                                      final CommunicationManager communicationManager,
                                                      final RemoteLogger remoteLogger,
                                                      final ApplicationType applicationType,
                                                      final Wearable wearable,
                                                      final IVitalSignalsRepository vitalSignalsRepository,
                                                      final IDeviceInfoRepository deviceInfoRepository,
                                                      final IAccountManager accountManager,
                                                      final IStatusRepository statusRepository,
                                                      final IStatusRestRepository statusRestRepository,
                                                      final IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository,
                                                      final ICustomizeModeRepository customizeModeRepository,
                                                      final DomainConfiguration domainConfiguration,
                                                      final PresentationConfiguration presentationConfiguration,
                                                      final IDeviceInfoRestRepository deviceInfoRestRepository,
                                                      final IPushNotificationRestRepository pushNotificationRestRepository,
                                                      final PrivilegesConfiguration privilegesConfiguration,
                                                      final Locale locale,
                                                      final DeviceCommunicationValidator deviceCommunicationValidator,
                                                      final CommunicationConfiguration communicationConfiguration,
                                                      final MessageToVitalSignalsMapper messageToVitalSignalsMapper,
                                                      final MessageToDeviceErrorMapper messageToDeviceErrorMapper,
                                                      final DeviceInfoToDeviceInfoMapper deviceInfoToDeviceInfoMapper,
                                                      final VitalSignalsBroadcastSender vitalSignalsBroadcastSender,
                                                      final IDeviceInfoBroadcastSender deviceInfoBroadcastSender,
                                                      final ICvsConfiguration cvsConfiguration,
                                                      final StatusBroadcastSender statusBroadcastSender,
                                                      final LocalBroadcastManager localBroadcastManager,
                                                      final LogUserEvent logUserEvent,
                                                      final SaveAppEvent saveAppEvent,
                                                      final IDeviceIdentification deviceIdentification,
    final SaveDisplayInformation saveDisplayInformation) {
        // Arguments go positionally in the order the SynchronizeDevice constructor expects, which
        // matches the parameter list above. A new dependency must be added in both places, in the
        // same position.
        return new SynchronizeDevice(context, liipParentsApp, communicationManager,
                remoteLogger, applicationType, wearable, vitalSignalsRepository,
                deviceInfoRepository, accountManager, statusRepository, statusRestRepository,
                vitalSignalsResumedByMinuteRepository, customizeModeRepository,
                domainConfiguration, presentationConfiguration,
                deviceInfoRestRepository, pushNotificationRestRepository,
                privilegesConfiguration, locale,
                deviceCommunicationValidator, communicationConfiguration,
                messageToVitalSignalsMapper, messageToDeviceErrorMapper,
                deviceInfoToDeviceInfoMapper, vitalSignalsBroadcastSender,
                deviceInfoBroadcastSender, cvsConfiguration, statusBroadcastSender, localBroadcastManager, logUserEvent, saveAppEvent, deviceIdentification, saveDisplayInformation);
    }
}
