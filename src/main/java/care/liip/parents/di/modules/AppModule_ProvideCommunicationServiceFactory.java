/*
 * Builds a CommunicationService from a Context and a SmartMonitorManager through
 * AppModule.provideCommunicationService. get() goes to provideInstance, which resolves the Context
 * and then the SmartMonitorManager, and on to the proxy method, which calls the module and rejects
 * null. Each get() repeats the lookups and the module call, since this class stores no result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.devicecommunication.SmartMonitorManager;
import care.liip.devicecommunication.services.CommunicationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommunicationServiceFactory
    implements Factory<CommunicationService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved only inside provideInstance, so creating this factory does not build a
   * SmartMonitorManager.
   */
  private final Provider<SmartMonitorManager> smartMonitorManagerProvider;

  public AppModule_ProvideCommunicationServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SmartMonitorManager> smartMonitorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.smartMonitorManagerProvider = smartMonitorManagerProvider;
  }

  @Override
  public CommunicationService get() {
    return provideInstance(module, contextProvider, smartMonitorManagerProvider);
  }

  public static CommunicationService provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SmartMonitorManager> smartMonitorManagerProvider) {
    // The Context is fetched before the SmartMonitorManager because of left-to-right argument
    // evaluation; a failure in the first lookup skips the second.
    return proxyProvideCommunicationService(
        module, contextProvider.get(), smartMonitorManagerProvider.get());
  }

  public static AppModule_ProvideCommunicationServiceFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SmartMonitorManager> smartMonitorManagerProvider) {
    // Only wires the arguments into a new factory; no provider is called here.
    return new AppModule_ProvideCommunicationServiceFactory(
        module, contextProvider, smartMonitorManagerProvider);
  }

  public static CommunicationService proxyProvideCommunicationService(
      AppModule instance, Context context, SmartMonitorManager smartMonitorManager) {
    // checkNotNull returns a non-null service and otherwise throws NullPointerException carrying
    // the message.
    return Preconditions.checkNotNull(
        instance.provideCommunicationService(context, smartMonitorManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
