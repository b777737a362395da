/*
 * Supplies a StatusMapper straight from AppModule.provideStatusMapper, which takes no
 * dependencies; get() and provideInstance both end in the null-checked proxy call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.StatusMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStatusMapperFactory implements Factory<StatusMapper> {
  private final AppModule module;

  public AppModule_ProvideStatusMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StatusMapper get() {
    return provideInstance(module);
  }

  public static StatusMapper provideInstance(AppModule module) {
    return proxyProvideStatusMapper(module);
  }

  public static AppModule_ProvideStatusMapperFactory create(AppModule module) {
    return new AppModule_ProvideStatusMapperFactory(module);
  }

  public static StatusMapper proxyProvideStatusMapper(AppModule instance) {
    // Each call invokes the module again, and a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideStatusMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
