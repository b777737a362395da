/*
 * Supplies a MessageToDeviceErrorMapper that AccountModule builds from a
 * CommunicationConfiguration. get() forwards the module and the configuration provider to
 * provideInstance. provideInstance resolves the configuration and passes it to the proxy, which
 * calls the module and turns a null result into an exception. create and provideInstance offer the
 * same path as static calls.
 */
package care.liip.parents.di.modules;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.domain.core.mapper.MessageToDeviceErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideMessageToDeviceErrorMapperFactory implements Factory<MessageToDeviceErrorMapper> {
  private final AccountModule module;

  /**
   * Held unresolved; it is asked for a configuration only when a mapper is actually requested.
   */
  private final Provider<CommunicationConfiguration> communicationConfigurationProvider;

  public AccountModule_ProvideMessageToDeviceErrorMapperFactory(AccountModule module,
      Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    this.module = module;
    this.communicationConfigurationProvider = communicationConfigurationProvider;
  }

  @Override
  public MessageToDeviceErrorMapper get() {
    // Every call builds a fresh mapper through the module; this class caches nothing.
    return provideInstance(module, communicationConfigurationProvider);
  }

  public static MessageToDeviceErrorMapper provideInstance(AccountModule module, Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    // The configuration is fetched once per call, so each mapper gets whatever the provider
    // returns at that moment.
    return proxyProvideMessageToDeviceErrorMapper(module, communicationConfigurationProvider.get());
  }

  public static AccountModule_ProvideMessageToDeviceErrorMapperFactory create(AccountModule module,
      Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    return new AccountModule_ProvideMessageToDeviceErrorMapperFactory(module, communicationConfigurationProvider);
  }

  public static MessageToDeviceErrorMapper proxyProvideMessageToDeviceErrorMapper(AccountModule instance, CommunicationConfiguration communicationConfiguration) {
    // A null mapper is never handed out: checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideMessageToDeviceErrorMapper(communicationConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
