/*
 * Supplies SynchronizeDevice objects to a Dagger object graph by resolving thirty-three
 * dependencies from injected providers and handing them to AccountModule.provideSynchronizeDevice.
 * Control runs from get() to provideInstance, which calls every provider's get() in parameter
 * order, then to proxyProvideSynchronizeDevice, which invokes the module method and rejects a null
 * result. The only state is the final module and provider references set in the constructor, and
 * nothing is cached, so every get() repeats the full resolution. The static create,
 * provideInstance and proxy methods let callers enter at whichever level they already hold:
 * providers, or resolved values.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.core.config.ICvsConfiguration;
import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.DeviceCommunicationValidator;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.core.mapper.DeviceInfoToDeviceInfoMapper;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapper;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapper;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.services.SynchronizeDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so the graph can hand this
 * object out wherever a Provider<SynchronizeDevice> is expected.
 */
public final class AccountModule_ProvideSynchronizeDeviceFactory implements Factory<SynchronizeDevice> {
  /**
   * Module whose provideSynchronizeDevice does the real construction; it is not null-checked here,
   * so a null module fails only later, with a NullPointerException, when get() reaches the proxy
   * call.
   */
  private final AccountModule module;
  /**
   * Each Provider field is stored but not called until get(), so building the factory creates none
   * of the dependencies. The same Context type is also taken by
   * AccountModule_ProvideVitalSignalsBroadcastSenderFactory, and each factory calls its own
   * provider, so whether both receive one shared object depends only on how those providers are
   * bound.
   */
  private final Provider<Context> contextProvider;
  /**
   * Context and LiipParentsApp come from two separate providers; nothing here checks whether they
   * yield the same object.
   */
  private final Provider<LiipParentsApp> appProvider;
  private final Provider<CommunicationManager> communicationManagerProvider;
  private final Provider<RemoteLogger> remoteLoggerProvider;
  private final Provider<ApplicationType> applicationTypeProvider;
  private final Provider<Wearable> wearableProvider;
  private final Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider;
  private final Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider;
  private final Provider<IAccountManager> accountManagerProvider;
  private final Provider<IStatusRepository> statusRepositoryProvider;
  private final Provider<IStatusRestRepository> statusRestRepositoryProvider;
  private final Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider;
  private final Provider<ICustomizeModeRepository> customizeModeRepositoryProvider;
  private final Provider<DomainConfiguration> domainConfigurationProvider;
  private final Provider<PresentationConfiguration> presentationConfigurationProvider;
  private final Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider;
  private final Provider<IPushNotificationRestRepository> pushNotificationRestRepositoryProvider;
  private final Provider<PrivilegesConfiguration> privilegesConfigurationProvider;
  /**
   * The Locale is whatever the graph binds; this class reads no platform default, so changing the
   * locale the module sees means changing that binding.
   */
  private final Provider<Locale> localeProvider;
  private final Provider<DeviceCommunicationValidator> deviceCommunicationValidatorProvider;
  private final Provider<CommunicationConfiguration> communicationConfigurationProvider;
  private final Provider<MessageToVitalSignalsMapper> messageToVitalSignalsMapperProvider;
  private final Provider<MessageToDeviceErrorMapper> messageToDeviceErrorMapperProvider;
  private final Provider<DeviceInfoToDeviceInfoMapper> deviceInfoToDeviceInfoMapperProvider;
  /**
   * VitalSignalsBroadcastSender here is the same type
   * AccountModule_ProvideVitalSignalsBroadcastSenderFactory produces. Which provider is actually
   * passed in is decided by whoever calls create or the constructor, not by this class.
   */
  private final Provider<VitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider;
  /**
   * Unlike the vital-signals and status senders, which are declared as concrete classes, the
   * device-info sender is requested as IDeviceInfoBroadcastSender, so it can be bound to another
   * implementation without changing any signature in this file.
   */
  private final Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider;
  private final Provider<ICvsConfiguration> cvsConfigurationProvider;
  private final Provider<StatusBroadcastSender> statusBroadcastSenderProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<LogUserEvent> logUserEventProvider;
  private final Provider<SaveAppEvent> saveAppEventProvider;
  /**
   * IDeviceIdentification is also requested by AccountModule_ProvideTerminalProviderFactory; since
   * each factory calls its own provider, sharing one identification object between
   * SynchronizeDevice and the terminal provider depends on that provider's binding, not on either
   * factory.
   */
  private final Provider<IDeviceIdentification> deviceIdentificationProvider;
  private final Provider<SaveDisplayInformation> saveDisplayInformationProvider;

  /**
   * Only assigns fields; it calls no provider and checks no argument for null, so a missing or
   * null binding shows up at get() time rather than when the factory is built.
   */
  public AccountModule_ProvideSynchronizeDeviceFactory(AccountModule module,
      Provider<Context> contextProvider, Provider<LiipParentsApp> appProvider,
      Provider<CommunicationManager> communicationManagerProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<ApplicationType> applicationTypeProvider, Provider<Wearable> wearableProvider,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IStatusRestRepository> statusRestRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IPushNotificationRestRepository> pushNotificationRestRepositoryProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<Locale> localeProvider,
      Provider<DeviceCommunicationValidator> deviceCommunicationValidatorProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<MessageToVitalSignalsMapper> messageToVitalSignalsMapperProvider,
      Provider<MessageToDeviceErrorMapper> messageToDeviceErrorMapperProvider,
      Provider<DeviceInfoToDeviceInfoMapper> deviceInfoToDeviceInfoMapperProvider,
      Provider<VitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider,
      Provider<StatusBroadcastSender> statusBroadcastSenderProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<LogUserEvent> logUserEventProvider,
      Provider<SaveAppEvent> saveAppEventProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<SaveDisplayInformation> saveDisplayInformationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
    this.communicationManagerProvider = communicationManagerProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.wearableProvider = wearableProvider;
    this.vitalSignalsRepositoryProvider = vitalSignalsRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.statusRestRepositoryProvider = statusRestRepositoryProvider;
    this.vitalSignalsResumedByMinuteRepositoryProvider = vitalSignalsResumedByMinuteRepositoryProvider;
    this.customizeModeRepositoryProvider = customizeModeRepositoryProvider;
    this.domainConfigurationProvider = domainConfigurationProvider;
    this.presentationConfigurationProvider = presentationConfigurationProvider;
    this.deviceInfoRestRepositoryProvider = deviceInfoRestRepositoryProvider;
    this.pushNotificationRestRepositoryProvider = pushNotificationRestRepositoryProvider;
    this.privilegesConfigurationProvider = privilegesConfigurationProvider;
    this.localeProvider = localeProvider;
    this.deviceCommunicationValidatorProvider = deviceCommunicationValidatorProvider;
    this.communicationConfigurationProvider = communicationConfigurationProvider;
    this.messageToVitalSignalsMapperProvider = messageToVitalSignalsMapperProvider;
    this.messageToDeviceErrorMapperProvider = messageToDeviceErrorMapperProvider;
    this.deviceInfoToDeviceInfoMapperProvider = deviceInfoToDeviceInfoMapperProvider;
    this.vitalSignalsBroadcastSenderProvider = vitalSignalsBroadcastSenderProvider;
    this.deviceInfoBroadcastSenderProvider = deviceInfoBroadcastSenderProvider;
    this.cvsConfigurationProvider = cvsConfigurationProvider;
    this.statusBroadcastSenderProvider = statusBroadcastSenderProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.logUserEventProvider = logUserEventProvider;
    this.saveAppEventProvider = saveAppEventProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
    this.saveDisplayInformationProvider = saveDisplayInformationProvider;
  }

  /**
   * Delegates to the static provideInstance with the stored references. Because nothing is cached,
   * two calls to get() each call all thirty-three providers and the module method once, so whether
   * the same SynchronizeDevice comes back depends only on those providers and the module method.
   */
  @Override public SynchronizeDevice get() {
    return provideInstance(module, contextProvider, appProvider, communicationManagerProvider, remoteLoggerProvider, applicationTypeProvider, wearableProvider, vitalSignalsRepositoryProvider, deviceInfoRepositoryProvider, accountManagerProvider, statusRepositoryProvider, statusRestRepositoryProvider, vitalSignalsResumedByMinuteRepositoryProvider, customizeModeRepositoryProvider, domainConfigurationProvider, presentationConfigurationProvider, deviceInfoRestRepositoryProvider, pushNotificationRestRepositoryProvider, privilegesConfigurationProvider, localeProvider, deviceCommunicationValidatorProvider, communicationConfigurationProvider, messageToVitalSignalsMapperProvider, messageToDeviceErrorMapperProvider, deviceInfoToDeviceInfoMapperProvider, vitalSignalsBroadcastSenderProvider, deviceInfoBroadcastSenderProvider, cvsConfigurationProvider, statusBroadcastSenderProvider, localBroadcastManagerProvider, logUserEventProvider, saveAppEventProvider, deviceIdentificationProvider, saveDisplayInformationProvider);
  }

  /**
   * Static so that code holding the providers, but no factory object, can build an instance
   * exactly as get() does.
   */
  public static SynchronizeDevice provideInstance(AccountModule module,
      Provider<Context> contextProvider, Provider<LiipParentsApp> appProvider,
      Provider<CommunicationManager> communicationManagerProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<ApplicationType> applicationTypeProvider, Provider<Wearable> wearableProvider,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IStatusRestRepository> statusRestRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IPushNotificationRestRepository> pushNotificationRestRepositoryProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<Locale> localeProvider,
      Provider<DeviceCommunicationValidator> deviceCommunicationValidatorProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<MessageToVitalSignalsMapper> messageToVitalSignalsMapperProvider,
      Provider<MessageToDeviceErrorMapper> messageToDeviceErrorMapperProvider,
      Provider<DeviceInfoToDeviceInfoMapper> deviceInfoToDeviceInfoMapperProvider,
      Provider<VitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider,
      Provider<StatusBroadcastSender> statusBroadcastSenderProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<LogUserEvent> logUserEventProvider, Provider<SaveAppEvent> saveAppEventProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<SaveDisplayInformation> saveDisplayInformationProvider) {
    // Java evaluates these arguments left to right, so providers run in parameter order,
    // contextProvider first and saveDisplayInformationProvider last. For example, if the tenth,
    // statusRepositoryProvider, throws, the nine before it have already run, the remaining
    // twenty-three never run, and the module method is not called.
    return proxyProvideSynchronizeDevice(module, contextProvider.get(), appProvider.get(), communicationManagerProvider.get(), remoteLoggerProvider.get(), applicationTypeProvider.get(), wearableProvider.get(), vitalSignalsRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), accountManagerProvider.get(), statusRepositoryProvider.get(), statusRestRepositoryProvider.get(), vitalSignalsResumedByMinuteRepositoryProvider.get(), customizeModeRepositoryProvider.get(), domainConfigurationProvider.get(), presentationConfigurationProvider.get(), deviceInfoRestRepositoryProvider.get(), pushNotificationRestRepositoryProvider.get(), privilegesConfigurationProvider.get(), localeProvider.get(), deviceCommunicationValidatorProvider.get(), communicationConfigurationProvider.get(), messageToVitalSignalsMapperProvider.get(), messageToDeviceErrorMapperProvider.get(), deviceInfoToDeviceInfoMapperProvider.get(), vitalSignalsBroadcastSenderProvider.get(), deviceInfoBroadcastSenderProvider.get(), cvsConfigurationProvider.get(), statusBroadcastSenderProvider.get(), localBroadcastManagerProvider.get(), logUserEventProvider.get(), saveAppEventProvider.get(), deviceIdentificationProvider.get(), saveDisplayInformationProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same arguments in the same order; it calls no
   * provider, so creating the factory has no side effects on the dependencies.
   */
  public static AccountModule_ProvideSynchronizeDeviceFactory create(AccountModule module,
      Provider<Context> contextProvider, Provider<LiipParentsApp> appProvider,
      Provider<CommunicationManager> communicationManagerProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<ApplicationType> applicationTypeProvider, Provider<Wearable> wearableProvider,
      Provider<IVitalSignalsRepository> vitalSignalsRepositoryProvider,
      Provider<IDeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IStatusRepository> statusRepositoryProvider,
      Provider<IStatusRestRepository> statusRestRepositoryProvider,
      Provider<IVitalSignalsResumedByMinuteRepository> vitalSignalsResumedByMinuteRepositoryProvider,
      Provider<ICustomizeModeRepository> customizeModeRepositoryProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<IDeviceInfoRestRepository> deviceInfoRestRepositoryProvider,
      Provider<IPushNotificationRestRepository> pushNotificationRestRepositoryProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<Locale> localeProvider,
      Provider<DeviceCommunicationValidator> deviceCommunicationValidatorProvider,
      Provider<CommunicationConfiguration> communicationConfigurationProvider,
      Provider<MessageToVitalSignalsMapper> messageToVitalSignalsMapperProvider,
      Provider<MessageToDeviceErrorMapper> messageToDeviceErrorMapperProvider,
      Provider<DeviceInfoToDeviceInfoMapper> deviceInfoToDeviceInfoMapperProvider,
      Provider<VitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider,
      Provider<StatusBroadcastSender> statusBroadcastSenderProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<LogUserEvent> logUserEventProvider,
      Provider<SaveAppEvent> saveAppEventProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<SaveDisplayInformation> saveDisplayInformationProvider) {
    // Arguments are forwarded positionally, so this list must keep the constructor's order; a swap
    // between two same-typed parameters would compile yet wire the wrong dependency.
    return new AccountModule_ProvideSynchronizeDeviceFactory(module, contextProvider, appProvider, communicationManagerProvider, remoteLoggerProvider, applicationTypeProvider, wearableProvider, vitalSignalsRepositoryProvider, deviceInfoRepositoryProvider, accountManagerProvider, statusRepositoryProvider, statusRestRepositoryProvider, vitalSignalsResumedByMinuteRepositoryProvider, customizeModeRepositoryProvider, domainConfigurationProvider, presentationConfigurationProvider, deviceInfoRestRepositoryProvider, pushNotificationRestRepositoryProvider, privilegesConfigurationProvider, localeProvider, deviceCommunicationValidatorProvider, communicationConfigurationProvider, messageToVitalSignalsMapperProvider, messageToDeviceErrorMapperProvider, deviceInfoToDeviceInfoMapperProvider, vitalSignalsBroadcastSenderProvider, deviceInfoBroadcastSenderProvider, cvsConfigurationProvider, statusBroadcastSenderProvider, localBroadcastManagerProvider, logUserEventProvider, saveAppEventProvider, deviceIdentificationProvider, saveDisplayInformationProvider);
  }

  /**
   * Takes already-resolved values and is the only member that calls provideSynchronizeDevice.
   * Arguments pass positionally, so changing that module method's parameters means changing this
   * list, provideInstance, get(), create and the constructor together, keeping one order
   * throughout.
   */
  public static SynchronizeDevice proxyProvideSynchronizeDevice(AccountModule instance,
      Context context, LiipParentsApp app, CommunicationManager communicationManager,
      RemoteLogger remoteLogger, ApplicationType applicationType, Wearable wearable,
      IVitalSignalsRepository vitalSignalsRepository, IDeviceInfoRepository deviceInfoRepository,
      IAccountManager accountManager, IStatusRepository statusRepository,
      IStatusRestRepository statusRestRepository,
      IVitalSignalsResumedByMinuteRepository vitalSignalsResumedByMinuteRepository,
      ICustomizeModeRepository customizeModeRepository,
      DomainConfiguration domainConfiguration, PresentationConfiguration presentationConfiguration,
      IDeviceInfoRestRepository deviceInfoRestRepository,
      IPushNotificationRestRepository pushNotificationRestRepository,
      PrivilegesConfiguration privilegesConfiguration, Locale locale,
      DeviceCommunicationValidator deviceCommunicationValidator,
      CommunicationConfiguration communicationConfiguration,
      MessageToVitalSignalsMapper messageToVitalSignalsMapper,
      MessageToDeviceErrorMapper messageToDeviceErrorMapper,
      DeviceInfoToDeviceInfoMapper deviceInfoToDeviceInfoMapper,
      VitalSignalsBroadcastSender vitalSignalsBroadcastSender,
      IDeviceInfoBroadcastSender deviceInfoBroadcastSender,
      ICvsConfiguration cvsConfiguration, StatusBroadcastSender statusBroadcastSender,
      LocalBroadcastManager localBroadcastManager, LogUserEvent logUserEvent,
      SaveAppEvent saveAppEvent, IDeviceIdentification deviceIdentification,
      SaveDisplayInformation saveDisplayInformation) {
    // Preconditions.checkNotNull turns a null return from the module into a NullPointerException
    // carrying this message, so callers of get() never receive null; an exception thrown by the
    // module method passes through unchanged, since nothing here catches it.
    return Preconditions.checkNotNull(instance.provideSynchronizeDevice(context, app, communicationManager, remoteLogger, applicationType, wearable, vitalSignalsRepository, deviceInfoRepository, accountManager, statusRepository, statusRestRepository, vitalSignalsResumedByMinuteRepository, customizeModeRepository, domainConfiguration, presentationConfiguration, deviceInfoRestRepository, pushNotificationRestRepository, privilegesConfiguration, locale, deviceCommunicationValidator, communicationConfiguration, messageToVitalSignalsMapper, messageToDeviceErrorMapper, deviceInfoToDeviceInfoMapper, vitalSignalsBroadcastSender, deviceInfoBroadcastSender, cvsConfiguration, statusBroadcastSender, localBroadcastManager, logUserEvent, saveAppEvent, deviceIdentification, saveDisplayInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
