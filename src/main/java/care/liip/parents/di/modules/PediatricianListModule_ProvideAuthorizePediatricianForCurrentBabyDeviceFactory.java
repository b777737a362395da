/*
 * Supplies AuthorizePediatricianForCurrentBabyDevice use cases to Dagger, built by
 * PediatricianListModule from an account manager and a pediatrician REST repository. get() passes
 * the stored module and both providers to provideInstance, which resolves the providers and hands
 * the values to the proxy method. The proxy calls the module and turns a null result into a
 * NullPointerException. The factory keeps no instance, so every get() resolves both providers and
 * calls the module again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory implements Factory<AuthorizePediatricianForCurrentBabyDevice> {
  private final PediatricianListModule module;

  /**
   * Kept as a Provider and resolved only inside provideInstance, so the account manager is fetched
   * on each get() and not when the factory is built.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider;

  public PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.pediatricianRestRepositoryProvider = pediatricianRestRepositoryProvider;
  }

  @Override
  public AuthorizePediatricianForCurrentBabyDevice get() {
    return provideInstance(module, accountManagerProvider, pediatricianRestRepositoryProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the account manager is resolved before the
   * repository. If either provider throws, the module method is never reached.
   */
  public static AuthorizePediatricianForCurrentBabyDevice provideInstance(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    return proxyProvideAuthorizePediatricianForCurrentBabyDevice(module, accountManagerProvider.get(), pediatricianRestRepositoryProvider.get());
  }

  /**
   * Only wraps the given module and providers; it resolves nothing and checks nothing, so a broken
   * dependency surfaces at the first get().
   */
  public static PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory create(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    return new PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory(module, accountManagerProvider, pediatricianRestRepositoryProvider);
  }

  public static AuthorizePediatricianForCurrentBabyDevice proxyProvideAuthorizePediatricianForCurrentBabyDevice(PediatricianListModule instance, IAccountManager accountManager, PediatricianRestRepository pediatricianRestRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers of get() never receive a null use case.
    return Preconditions.checkNotNull(instance.provideAuthorizePediatricianForCurrentBabyDevice(accountManager, pediatricianRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
