/*
 * Supplies DeviceCommunicationValidator by calling
 * AccountModule.provideDeviceCommunicationValidator, which needs no dependencies, so the module
 * instance is the only state held. get passes through provideInstance to the proxy, which throws
 * NullPointerException on a null result. Each call yields a new validator.
 */
package care.liip.parents.di.modules;

import care.liip.parents.domain.DeviceCommunicationValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideDeviceCommunicationValidatorFactory
    implements Factory<DeviceCommunicationValidator> {
  private final AccountModule module;

  public AccountModule_ProvideDeviceCommunicationValidatorFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public DeviceCommunicationValidator get() {
    return provideInstance(module);
  }

  public static DeviceCommunicationValidator provideInstance(AccountModule module) {
    return proxyProvideDeviceCommunicationValidator(module);
  }

  public static AccountModule_ProvideDeviceCommunicationValidatorFactory create(
      AccountModule module) {
    return new AccountModule_ProvideDeviceCommunicationValidatorFactory(module);
  }

  public static DeviceCommunicationValidator proxyProvideDeviceCommunicationValidator(
      AccountModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDeviceCommunicationValidator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
