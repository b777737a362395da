package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.DisplayInformationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DisplayInformationMapper from the module, which takes no inputs. No instance is cached
 * between get() calls.
 */
public final class AppModule_ProvideDisplayInformationMapperFactory implements Factory<DisplayInformationMapper> {
  private final AppModule module;

  public AppModule_ProvideDisplayInformationMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DisplayInformationMapper get() {
    return provideInstance(module);
  }

  public static DisplayInformationMapper provideInstance(AppModule module) {
    return proxyProvideDisplayInformationMapper(module);
  }

  public static AppModule_ProvideDisplayInformationMapperFactory create(AppModule module) {
    return new AppModule_ProvideDisplayInformationMapperFactory(module);
  }

  public static DisplayInformationMapper proxyProvideDisplayInformationMapper(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDisplayInformationMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
