/*
 * Supplies ApplicationType by resolving four providers and calling
 * AccountModule.provideApplicationType with their values. Calls flow from get to provideInstance
 * to proxyProvideApplicationType. The static create and provideInstance let callers build the
 * factory, or an instance, without holding one. The proxy throws NullPointerException with a fixed
 * message if the module method returns null. Nothing is cached, so every get re-resolves all four
 * dependencies and re-reads the feature flag.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideApplicationTypeFactory implements Factory<ApplicationType> {
  private final AccountModule module;

  /**
   * The device connection is requested on every get, even when the flag makes the module ignore
   * it.
   */
  private final Provider<IDeviceConnection> deviceConnectionProvider;

  private final Provider<FlagFeaturesConfiguration> flagFeaturesConfigurationProvider;

  private final Provider<IDeviceIdentification> deviceIdentificationProvider;

  private final Provider<DisplayInformationLocalRepository>
      displayInformationLocalRepositoryProvider;

  /**
   * The constructor only stores the module and providers. Nothing is resolved here, so building
   * the factory touches no dependency.
   */
  public AccountModule_ProvideApplicationTypeFactory(
      AccountModule module,
      Provider<IDeviceConnection> deviceConnectionProvider,
      Provider<FlagFeaturesConfiguration> flagFeaturesConfigurationProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    this.module = module;
    this.deviceConnectionProvider = deviceConnectionProvider;
    this.flagFeaturesConfigurationProvider = flagFeaturesConfigurationProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
    this.displayInformationLocalRepositoryProvider = displayInformationLocalRepositoryProvider;
  }

  @Override
  public ApplicationType get() {
    return provideInstance(
        module,
        deviceConnectionProvider,
        flagFeaturesConfigurationProvider,
        deviceIdentificationProvider,
        displayInformationLocalRepositoryProvider);
  }

  public static ApplicationType provideInstance(
      AccountModule module,
      Provider<IDeviceConnection> deviceConnectionProvider,
      Provider<FlagFeaturesConfiguration> flagFeaturesConfigurationProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    // Each provider's get runs in parameter order before the module method, so all four objects
    // exist before the flag is checked, and a failing provider stops the call before any branch is
    // chosen.
    return proxyProvideApplicationType(
        module,
        deviceConnectionProvider.get(),
        flagFeaturesConfigurationProvider.get(),
        deviceIdentificationProvider.get(),
        displayInformationLocalRepositoryProvider.get());
  }

  public static AccountModule_ProvideApplicationTypeFactory create(
      AccountModule module,
      Provider<IDeviceConnection> deviceConnectionProvider,
      Provider<FlagFeaturesConfiguration> flagFeaturesConfigurationProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider) {
    return new AccountModule_ProvideApplicationTypeFactory(
        module,
        deviceConnectionProvider,
        flagFeaturesConfigurationProvider,
        deviceIdentificationProvider,
        displayInformationLocalRepositoryProvider);
  }

  public static ApplicationType proxyProvideApplicationType(
      AccountModule instance,
      IDeviceConnection deviceConnection,
      FlagFeaturesConfiguration flagFeaturesConfiguration,
      IDeviceIdentification deviceIdentification,
      DisplayInformationLocalRepository displayInformationLocalRepository) {
    return Preconditions.checkNotNull(
        instance.provideApplicationType(
            deviceConnection,
            flagFeaturesConfiguration,
            deviceIdentification,
            displayInformationLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
