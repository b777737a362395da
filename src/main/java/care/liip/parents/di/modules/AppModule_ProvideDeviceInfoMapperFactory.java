package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.DeviceInfoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceInfoMapperFactory implements Factory<DeviceInfoMapper> {
  private final AppModule module;

  public AppModule_ProvideDeviceInfoMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoMapper get() {
    return provideInstance(module);
  }

  public static DeviceInfoMapper provideInstance(AppModule module) {
    return proxyProvideDeviceInfoMapper(module);
  }

  public static AppModule_ProvideDeviceInfoMapperFactory create(AppModule module) {
    return new AppModule_ProvideDeviceInfoMapperFactory(module);
  }

  public static DeviceInfoMapper proxyProvideDeviceInfoMapper(AppModule instance) {
    // A null mapper from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideDeviceInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
