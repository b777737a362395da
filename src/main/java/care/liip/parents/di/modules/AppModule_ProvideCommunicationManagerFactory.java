/*
 * Builds a CommunicationManager from a Context and a CommunicationService through
 * AppModule.provideCommunicationManager. get() passes both providers to provideInstance, which
 * resolves the Context first and the service second. The proxy method then calls the module and
 * rejects a null manager. Nothing is cached, so each get() repeats both lookups and the
 * construction.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.devicecommunication.services.CommunicationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommunicationManagerFactory
    implements Factory<CommunicationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * AppModule also has provideCommunicationService, wrapped by the communication service factory,
   * which itself needs a SmartMonitorManager. Whether that factory backs this provider is decided
   * by whoever calls create.
   */
  private final Provider<CommunicationService> communicationServiceProvider;

  public AppModule_ProvideCommunicationManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CommunicationService> communicationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.communicationServiceProvider = communicationServiceProvider;
  }

  @Override
  public CommunicationManager get() {
    return provideInstance(module, contextProvider, communicationServiceProvider);
  }

  public static CommunicationManager provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CommunicationService> communicationServiceProvider) {
    // Arguments are evaluated left to right, so the Context is obtained before the service; if the
    // context provider throws, the service is never requested.
    return proxyProvideCommunicationManager(
        module, contextProvider.get(), communicationServiceProvider.get());
  }

  public static AppModule_ProvideCommunicationManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CommunicationService> communicationServiceProvider) {
    return new AppModule_ProvideCommunicationManagerFactory(
        module, contextProvider, communicationServiceProvider);
  }

  /**
   * Takes resolved values, so a caller that already holds a Context and a service can build a
   * manager without Providers.
   */
  public static CommunicationManager proxyProvideCommunicationManager(
      AppModule instance, Context context, CommunicationService communicationService) {
    // A null manager from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideCommunicationManager(context, communicationService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
