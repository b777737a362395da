/*
 * Supplies a MessageToVitalSignalsMapper that AccountModule builds from a
 * CommunicationConfiguration. get() hands the module and the configuration provider to
 * provideInstance. provideInstance resolves the configuration and passes it to the proxy, which
 * calls the module and rejects a null mapper. The static create and provideInstance let the same
 * chain run without a stored factory.
 */
package care.liip.parents.di.modules;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideMessageToVitalSignalsMapperFactory implements Factory<MessageToVitalSignalsMapper> {
  private final AccountModule module;

  /**
   * Kept as a provider so the configuration is looked up at request time rather than when this
   * factory is made.
   */
  private final Provider<CommunicationConfiguration> communicationConfigurationProvider;

  public AccountModule_ProvideMessageToVitalSignalsMapperFactory(AccountModule module,
      Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    this.module = module;
    this.communicationConfigurationProvider = communicationConfigurationProvider;
  }

  @Override
  public MessageToVitalSignalsMapper get() {
    // Each call goes through the module again, so repeated calls can yield distinct mappers.
    return provideInstance(module, communicationConfigurationProvider);
  }

  public static MessageToVitalSignalsMapper provideInstance(AccountModule module, Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    // One configuration lookup per mapper; a provider that throws stops the mapper from being
    // built.
    return proxyProvideMessageToVitalSignalsMapper(module, communicationConfigurationProvider.get());
  }

  public static AccountModule_ProvideMessageToVitalSignalsMapperFactory create(AccountModule module,
      Provider<CommunicationConfiguration> communicationConfigurationProvider) {
    return new AccountModule_ProvideMessageToVitalSignalsMapperFactory(module, communicationConfigurationProvider);
  }

  public static MessageToVitalSignalsMapper proxyProvideMessageToVitalSignalsMapper(AccountModule instance, CommunicationConfiguration communicationConfiguration) {
    // checkNotNull converts a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideMessageToVitalSignalsMapper(communicationConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
