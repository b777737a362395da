package care.liip.parents.di.modules;

import care.liip.parents.domain.IDeviceConnectionConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceConnectionConfigurationFactory implements Factory<IDeviceConnectionConfiguration> {
  private final AppModule module;

  public AppModule_ProvideDeviceConnectionConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IDeviceConnectionConfiguration get() {
    return provideInstance(module);
  }

  public static IDeviceConnectionConfiguration provideInstance(AppModule module) {
    return proxyProvideDeviceConnectionConfiguration(module);
  }

  public static AppModule_ProvideDeviceConnectionConfigurationFactory create(AppModule module) {
    return new AppModule_ProvideDeviceConnectionConfigurationFactory(module);
  }

  public static IDeviceConnectionConfiguration proxyProvideDeviceConnectionConfiguration(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // consumers never receive a null configuration.
    return Preconditions.checkNotNull(
        instance.provideDeviceConnectionConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
