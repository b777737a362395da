/*
 * Produces an ICustomizeModeRepository by passing a RepositoryHelper to
 * AppModule.provideCustomizeModeRepository. get() forwards to provideInstance, which resolves the
 * helper, then to the proxy method, which calls the module and rejects null. It takes the same
 * RepositoryHelper input as the baby repository factory. No instance is kept, so each get()
 * repeats the lookup and the module call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomizeModeRepositoryFactory
    implements Factory<ICustomizeModeRepository> {
  private final AppModule module;

  /**
   * The helper is left unresolved until get(), so creating this factory does not create a helper.
   */
  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public AppModule_ProvideCustomizeModeRepositoryFactory(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public ICustomizeModeRepository get() {
    return provideInstance(module, repositoryHelperProvider);
  }

  public static ICustomizeModeRepository provideInstance(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    // The resolved helper is passed directly to the module; any sharing of helpers between
    // repositories depends on this provider.
    return proxyProvideCustomizeModeRepository(module, repositoryHelperProvider.get());
  }

  public static AppModule_ProvideCustomizeModeRepositoryFactory create(
      AppModule module, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new AppModule_ProvideCustomizeModeRepositoryFactory(module, repositoryHelperProvider);
  }

  public static ICustomizeModeRepository proxyProvideCustomizeModeRepository(
      AppModule instance, RepositoryHelper repositoryHelper) {
    // checkNotNull returns a non-null repository unchanged and otherwise throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        instance.provideCustomizeModeRepository(repositoryHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
