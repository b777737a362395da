package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the local display information repository from the module method alone. No dependencies
 * are needed, and every get() calls the method again.
 */
public final class AppModule_ProvideDisplayInformationLocalRepositoryFactory implements Factory<DisplayInformationLocalRepository> {
  private final AppModule module;

  public AppModule_ProvideDisplayInformationLocalRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DisplayInformationLocalRepository get() {
    return provideInstance(module);
  }

  public static DisplayInformationLocalRepository provideInstance(AppModule module) {
    return proxyProvideDisplayInformationLocalRepository(module);
  }

  public static AppModule_ProvideDisplayInformationLocalRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideDisplayInformationLocalRepositoryFactory(module);
  }

  public static DisplayInformationLocalRepository proxyProvideDisplayInformationLocalRepository(
      AppModule instance) {
    // A null result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideDisplayInformationLocalRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
