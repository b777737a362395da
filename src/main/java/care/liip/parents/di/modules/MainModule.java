/*
 * Dagger module that wires the main screen. It holds the MainView passed in by its creator and
 * supplies the interactor, presenter, use cases, broadcast senders and receivers, image validator,
 * thread handler and firmware-upgrade checker. Dagger matches each @Provides method by its return
 * type and fills the parameters from other bindings, so these methods feed one another; for
 * example, each receiver takes the sender of its own kind. No method carries a scope annotation,
 * so every request runs the method again, and every method except the view method builds a new
 * object.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.core.synchronize.PrivilegesSynchronizer;
import care.liip.parents.domain.upgrade.CheckFirmwareUpgrade;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.domain.usecases.CurrentUserConfigurationHasChangedImpl;
import care.liip.parents.domain.usecases.SubscribeToDisplayInformationImpl;
import care.liip.parents.domain.usecases.UpdateCurrentUserConfigurationImpl;
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation;
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.UserConfigurationProvider;
import care.liip.parents.presentation.base.ImageValidator;
import care.liip.parents.presentation.base.ThreadPresentationHandler;
import care.liip.parents.presentation.broadcasts.BluetoothBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.BluetoothBroadcastSender;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiverImpl;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender;
import care.liip.parents.presentation.broadcasts.StatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.interactors.MainInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.MainInteractor;
import care.liip.parents.presentation.presenters.MainPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.MainPresenter;
import care.liip.parents.presentation.views.contracts.MainView;

import dagger.Provides;

@dagger.Module
public class MainModule {
    /**
     * The single MainView this module exposes; it is set in the constructor and never replaced.
     */
    private final MainView view;

    /**
     * The view has to be supplied by whoever creates the module, because Dagger has no way to
     * construct it here.
     */
    public MainModule(MainView view) {
        this.view = view;
    }

    @Provides
    public MainView provideMainView() {
        return view;
    }

    @Provides
    public MainInteractor provideMainInteractor(
            IAccountManager manager,
            ApplicationType applicationType,
            CommunicationConfiguration communicationConfiguration,
            IStatusRepository statusLocalRepository,
            IBluetoothBroadcastReceiver bluetoothBroadcastReceiver,
            IDeviceInfoBroadcastReceiver deviceInfoBroadcastReceiver,
            IAccountRestRepository accountRestRepository,
            LiipParentsApp app,
            IVitalSignalsBroadcastReceiver vitalSignalsBroadcastReceiver,
            IStatusBroadcastReceiver statusBroadcastReceiver,
            IFirmwareRepository firmwareRepository,
            ICheckFirmwareUpgrade checkFirmwareUpgrade,
            ITerminalRestRepository terminalRestRepository,
            ICustomizeModeRepository customizeModeRepository,
            PrivilegesSynchronizer privilegesSynchronizer,
            DomainConfiguration domainConfiguration,
            PrivilegesConfiguration privilegesConfiguration,
            CommunicationManager communicationManager) {
        // Arguments go in by position, so this order must track the MainInteractorImpl constructor
        // whenever that constructor changes.
        return new MainInteractorImpl(
                manager,
                applicationType,
                communicationConfiguration,
                statusLocalRepository,
                bluetoothBroadcastReceiver,
                deviceInfoBroadcastReceiver,
                accountRestRepository,
                app,
                vitalSignalsBroadcastReceiver,
                statusBroadcastReceiver,
                firmwareRepository,
                checkFirmwareUpgrade,
                terminalRestRepository,
                customizeModeRepository,
                privilegesSynchronizer,
                domainConfiguration,
                privilegesConfiguration,
                communicationManager);
    }

    @Provides
    public SubscribeToDisplayInformation provideSubscribeToDisplayInformation(
            ApplicationMode applicationMode,
            DisplayInformationLocalRepository displayInformationLocalRepository,
            DisplayInformationRemoteRepository displayInformationServerRepository,
            DisplayInformationBroadcastReceiver displayInformationBroadcastReceiver) {
        return new SubscribeToDisplayInformationImpl(
                applicationMode,
                displayInformationLocalRepository,
                displayInformationServerRepository,
                displayInformationBroadcastReceiver);
    }

    @Provides
    public MainPresenter provideMainPresenter(
            Context context,
            MainView view,
            PresentationConfiguration presentationConfiguration,
            MainInteractor interactor,
            ThreadPresentationHandler threadHandler,
            ITerminalProvider terminalProvider,
            LogUserEvent logUserEvent,
            CurrentUserConfigurationHasChanged currentUserConfigurationHasChanged,
            UpdateCurrentUserConfiguration updateCurrentUserConfiguration,
            SaveAppEvent saveAppEvent,
            SubscribeToDisplayInformation subscribeToDisplayInformation) {
        return new MainPresenterImpl(
                context,
                view,
                presentationConfiguration,
                interactor,
                threadHandler,
                terminalProvider,
                logUserEvent,
                currentUserConfigurationHasChanged,
                updateCurrentUserConfiguration,
                saveAppEvent,
                subscribeToDisplayInformation);
    }

    @Provides
    public IDeviceInfoBroadcastSender provideDeviceInfoBroadcastSender(Context context) {
        return new DeviceInfoBroadcastSender(context);
    }

    @Provides
    public IDeviceInfoBroadcastReceiver provideDeviceInfoBroadcastReceiver(Context context, IDeviceInfoBroadcastSender deviceInfoBroadcastSender) {
        return new DeviceInfoBroadcastReceiver(context, deviceInfoBroadcastSender);
    }

    @Provides
    public IBluetoothBroadcastSender provideBluetoothBroadcastSender(Context context, LocalBroadcastManager localBroadcastManager) {
        return new BluetoothBroadcastSender(context, localBroadcastManager);
    }

    @Provides
    public IBluetoothBroadcastReceiver provideBluetoothBroadcastReceiver(Context context, IBluetoothBroadcastSender bluetoothBroadcastSender) {
        return new BluetoothBroadcastReceiver(context, bluetoothBroadcastSender);
    }

    @Provides
    public IVitalSignalsBroadcastSender provideVitalSignalsBroadcastSender(Context context) {
        return new VitalSignalsBroadcastSender(context);
    }

    @Provides
    public IVitalSignalsBroadcastReceiver provideVitalSignalsBroadcastReceiver(Context context, IVitalSignalsBroadcastSender vitalSignalsBroadcastSender) {
        return new VitalSignalsBroadcastReceiver(context, vitalSignalsBroadcastSender);
    }

    @Provides
    public IStatusBroadcastSender provideStatusBroadcastSender(Context context) {
        return new StatusBroadcastSender(context);
    }

    @Provides
    public IStatusBroadcastReceiver provideStatusBroadcastReceiver(Context context, IStatusBroadcastSender statusBroadcastSender) {
        return new StatusBroadcastReceiver(context, statusBroadcastSender);
    }

    @Provides
    public ImageValidator provideImageValidator() {
        return new ImageValidator();
    }

    @Provides
    public ICheckFirmwareUpgrade provideCheckFirmwareUpgrade(IAccountManager accountManager, IFirmwareRepository firmwareRepository, IFirmwareRestRepository firmwareRestRepository, IAppIdentification appIdentification) {
        return new CheckFirmwareUpgrade(accountManager, firmwareRepository, firmwareRestRepository, appIdentification);
    }

    @Provides
    public ThreadPresentationHandler provideThreadPresentationHandler() {
        return new ThreadPresentationHandler();
    }

    @Provides
    public CurrentUserConfigurationHasChanged provideCheckIfCurrentUserConfigurationHasChanged(
            UserConfigurationProvider userConfigurationProvider,
            AuthRepository authRepository, IUserRepository userRepository) {
        return new CurrentUserConfigurationHasChangedImpl(
                userConfigurationProvider,
                authRepository,
                userRepository);
    }

    @Provides
    public UpdateCurrentUserConfiguration provideUpdateCurrentUserConfiguration(
            AuthRepository authRepository, IUserRepository userRepository,
            UserConfigurationProvider userConfigurationProvider,
            IAccountRestRepository accountRestRepository) {
        return new UpdateCurrentUserConfigurationImpl(
                authRepository,
                userRepository,
                userConfigurationProvider,
                accountRestRepository);
    }

    @Provides
    public DisplayInformationBroadcastReceiver provideDisplayInformationBroadcastReceiver(
            LocalBroadcastManager localBroadcastManager) {
        return new DisplayInformationBroadcastReceiverImpl(localBroadcastManager);
    }
}
