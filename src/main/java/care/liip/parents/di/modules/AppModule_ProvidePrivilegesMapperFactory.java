/*
 * Supplies a PrivilegesMapper from AppModule.providePrivilegesMapper, which takes no dependencies,
 * so the factory holds only the module.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.PrivilegesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for PrivilegesMapper.
 */
public final class AppModule_ProvidePrivilegesMapperFactory implements Factory<PrivilegesMapper> {
  private final AppModule module;

  public AppModule_ProvidePrivilegesMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrivilegesMapper get() {
    return provideInstance(module);
  }

  public static PrivilegesMapper provideInstance(AppModule module) {
    // With no providers to resolve, provideInstance passes the module straight to the proxy
    // method.
    return proxyProvidePrivilegesMapper(module);
  }

  public static AppModule_ProvidePrivilegesMapperFactory create(AppModule module) {
    return new AppModule_ProvidePrivilegesMapperFactory(module);
  }

  public static PrivilegesMapper proxyProvidePrivilegesMapper(AppModule instance) {
    // A null mapper from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePrivilegesMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
