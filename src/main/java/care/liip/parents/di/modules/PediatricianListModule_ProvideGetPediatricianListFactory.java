/*
 * Supplies GetPediatricianList use cases to Dagger, built by PediatricianListModule from a
 * pediatrician REST repository. get() forwards the stored module and repository provider to
 * provideInstance, which resolves the repository and passes it to the proxy. The proxy calls the
 * module and fails fast on a null result. Each get() repeats this whole chain, because the factory
 * holds no instance of its own.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.domain.usecases.contracts.GetPediatricianList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PediatricianListModule_ProvideGetPediatricianListFactory implements Factory<GetPediatricianList> {
  private final PediatricianListModule module;

  /**
   * Held as a Provider so the repository is fetched at each get() rather than when the factory is
   * constructed.
   */
  private final Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider;

  public PediatricianListModule_ProvideGetPediatricianListFactory(PediatricianListModule module, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    this.module = module;
    this.pediatricianRestRepositoryProvider = pediatricianRestRepositoryProvider;
  }

  @Override
  public GetPediatricianList get() {
    return provideInstance(module, pediatricianRestRepositoryProvider);
  }

  public static GetPediatricianList provideInstance(PediatricianListModule module, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    return proxyProvideGetPediatricianList(module, pediatricianRestRepositoryProvider.get());
  }

  /**
   * Builds the factory without calling the provider, so a repository that cannot be supplied only
   * shows up on the first get().
   */
  public static PediatricianListModule_ProvideGetPediatricianListFactory create(PediatricianListModule module, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    return new PediatricianListModule_ProvideGetPediatricianListFactory(module, pediatricianRestRepositoryProvider);
  }

  public static GetPediatricianList proxyProvideGetPediatricianList(PediatricianListModule instance, PediatricianRestRepository pediatricianRestRepository) {
    // A null use case from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetPediatricianList(pediatricianRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
