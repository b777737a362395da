/*
 * Supplies a SaveAppEvent by delegating to AppModule.provideSaveAppEvent with an account manager,
 * a remote log repository and a device identification. The instance get() and the static
 * provideInstance share one path: provideInstance resolves the three dependencies from their
 * providers and passes them to the proxy method. The proxy method turns a null result into a
 * NullPointerException. The static create and proxy methods let the same construction run without
 * keeping a factory instance.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSaveAppEventFactory implements Factory<SaveAppEvent> {
  private final AppModule module;

  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IRemoteLogRepository> remoteLogRepositoryProvider;

  private final Provider<IDeviceIdentification> deviceIdentificationProvider;

  public AppModule_ProvideSaveAppEventFactory(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteLogRepositoryProvider = remoteLogRepositoryProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
  }

  @Override
  public SaveAppEvent get() {
    // No instance is kept between calls, so each get() reaches the module method again.
    return provideInstance(module, accountManagerProvider, remoteLogRepositoryProvider, deviceIdentificationProvider);
  }

  public static SaveAppEvent provideInstance(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    // The providers are asked in argument order: account manager, then remote log repository, then
    // device identification. An exception from one stops the later ones from being asked.
    return proxyProvideSaveAppEvent(module, accountManagerProvider.get(), remoteLogRepositoryProvider.get(), deviceIdentificationProvider.get());
  }

  public static AppModule_ProvideSaveAppEventFactory create(AppModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IRemoteLogRepository> remoteLogRepositoryProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    return new AppModule_ProvideSaveAppEventFactory(module, accountManagerProvider, remoteLogRepositoryProvider, deviceIdentificationProvider);
  }

  public static SaveAppEvent proxyProvideSaveAppEvent(AppModule instance,
      IAccountManager accountManager, IRemoteLogRepository remoteLogRepository,
      IDeviceIdentification deviceIdentification) {
    // Throws NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(instance.provideSaveAppEvent(accountManager, remoteLogRepository, deviceIdentification), "Cannot return null from a non-@Nullable @Provides method");
  }
}
