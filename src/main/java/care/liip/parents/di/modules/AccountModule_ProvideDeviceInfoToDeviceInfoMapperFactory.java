/*
 * Builds a DeviceInfoToDeviceInfoMapper from AccountModule, whose provide method takes no inputs,
 * so the module is the only state kept. get(), provideInstance and the proxy form one chain that
 * ends in a single module call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.domain.core.mapper.DeviceInfoToDeviceInfoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory implements Factory<DeviceInfoToDeviceInfoMapper> {
  private final AccountModule module;

  public AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoToDeviceInfoMapper get() {
    return provideInstance(module);
  }

  public static DeviceInfoToDeviceInfoMapper provideInstance(AccountModule module) {
    return proxyProvideDeviceInfoToDeviceInfoMapper(module);
  }

  public static AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory create(AccountModule module) {
    return new AccountModule_ProvideDeviceInfoToDeviceInfoMapperFactory(module);
  }

  public static DeviceInfoToDeviceInfoMapper proxyProvideDeviceInfoToDeviceInfoMapper(AccountModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceInfoToDeviceInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
