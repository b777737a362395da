/*
 * Supplies an ICheckFirmwareUpgrade through the Dagger Factory interface by resolving four
 * dependencies and handing them to MainModule.provideCheckFirmwareUpgrade. A caller either builds
 * an instance with create and calls get, or calls the static provideInstance or
 * proxyProvideCheckFirmwareUpgrade directly, and all three routes end in the same module call.
 * Nothing is cached here, so each get asks every provider again and calls the module method again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideCheckFirmwareUpgradeFactory implements Factory<ICheckFirmwareUpgrade> {
  /**
   * The module is only stored here, so a null module is not noticed until get reaches the module
   * call.
   */
  private final MainModule module;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IFirmwareRepository> firmwareRepositoryProvider;

  private final Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider;

  private final Provider<IAppIdentification> appIdentificationProvider;

  public MainModule_ProvideCheckFirmwareUpgradeFactory(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
      Provider<IAppIdentification> appIdentificationProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.firmwareRepositoryProvider = firmwareRepositoryProvider;
    this.firmwareRestRepositoryProvider = firmwareRestRepositoryProvider;
    this.appIdentificationProvider = appIdentificationProvider;
  }

  @Override
  public ICheckFirmwareUpgrade get() {
    // Delegates to the static path with the stored providers, so an instance and a direct static
    // call behave the same.
    return provideInstance(module, accountManagerProvider, firmwareRepositoryProvider, firmwareRestRepositoryProvider, appIdentificationProvider);
  }

  public static ICheckFirmwareUpgrade provideInstance(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
      Provider<IAppIdentification> appIdentificationProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order: account
    // manager, local firmware repository, REST repository, then app identification. If one of them
    // throws, the later ones are never asked and the module is not called.
    return proxyProvideCheckFirmwareUpgrade(module, accountManagerProvider.get(), firmwareRepositoryProvider.get(), firmwareRestRepositoryProvider.get(), appIdentificationProvider.get());
  }

  public static MainModule_ProvideCheckFirmwareUpgradeFactory create(MainModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IFirmwareRepository> firmwareRepositoryProvider,
      Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
      Provider<IAppIdentification> appIdentificationProvider) {
    return new MainModule_ProvideCheckFirmwareUpgradeFactory(module, accountManagerProvider, firmwareRepositoryProvider, firmwareRestRepositoryProvider, appIdentificationProvider);
  }

  public static ICheckFirmwareUpgrade proxyProvideCheckFirmwareUpgrade(MainModule instance,
      IAccountManager accountManager, IFirmwareRepository firmwareRepository,
      IFirmwareRestRepository firmwareRestRepository, IAppIdentification appIdentification) {
    // checkNotNull passes a non-null result through unchanged and otherwise throws
    // NullPointerException with this message, so get never returns null.
    return Preconditions.checkNotNull(instance.provideCheckFirmwareUpgrade(accountManager, firmwareRepository, firmwareRestRepository, appIdentification), "Cannot return null from a non-@Nullable @Provides method");
  }
}
