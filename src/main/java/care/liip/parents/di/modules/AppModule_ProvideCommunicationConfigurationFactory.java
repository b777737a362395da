/*
 * Returns the CommunicationConfiguration produced by AppModule.provideCommunicationConfiguration,
 * which needs no inputs, so only the module is stored. Each get() calls the module method afresh
 * and throws NullPointerException on a null result.
 */
package care.liip.parents.di.modules;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCommunicationConfigurationFactory
    implements Factory<CommunicationConfiguration> {
  private final AppModule module;

  public AppModule_ProvideCommunicationConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CommunicationConfiguration get() {
    return provideInstance(module);
  }

  public static CommunicationConfiguration provideInstance(AppModule module) {
    // With no providers to resolve, provideInstance forwards directly to the proxy method.
    return proxyProvideCommunicationConfiguration(module);
  }

  public static AppModule_ProvideCommunicationConfigurationFactory create(AppModule module) {
    return new AppModule_ProvideCommunicationConfigurationFactory(module);
  }

  public static CommunicationConfiguration proxyProvideCommunicationConfiguration(
      AppModule instance) {
    // checkNotNull lets a non-null configuration through and throws NullPointerException with the
    // message otherwise.
    return Preconditions.checkNotNull(
        instance.provideCommunicationConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
