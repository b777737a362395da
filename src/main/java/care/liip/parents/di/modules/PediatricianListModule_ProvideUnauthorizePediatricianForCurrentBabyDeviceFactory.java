/*
 * Supplies UnauthorizePediatricianForCurrentBabyDevice use cases to Dagger, built by
 * PediatricianListModule from an account manager and a pediatrician REST repository. get() passes
 * the stored module and both providers to provideInstance, which resolves them and hands the
 * values to the proxy method. The proxy calls the module and turns a null result into a
 * NullPointerException. No instance is kept, so each get() resolves both providers and calls the
 * module again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory implements Factory<UnauthorizePediatricianForCurrentBabyDevice> {
  private final PediatricianListModule module;

  /**
   * Resolved only inside provideInstance, so the account manager is fetched on each get() and not
   * when the factory is built.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider;

  public PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.pediatricianRestRepositoryProvider = pediatricianRestRepositoryProvider;
  }

  @Override
  public UnauthorizePediatricianForCurrentBabyDevice get() {
    return provideInstance(module, accountManagerProvider, pediatricianRestRepositoryProvider);
  }

  public static UnauthorizePediatricianForCurrentBabyDevice provideInstance(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    // Arguments are evaluated left to right, so the account manager is resolved before the
    // repository. If either provider throws, the module method is skipped.
    return proxyProvideUnauthorizePediatricianForCurrentBabyDevice(module, accountManagerProvider.get(), pediatricianRestRepositoryProvider.get());
  }

  public static PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory create(PediatricianListModule module, Provider<IAccountManager> accountManagerProvider, Provider<PediatricianRestRepository> pediatricianRestRepositoryProvider) {
    // Only wraps its arguments; nothing is resolved or null-checked until get() runs.
    return new PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory(module, accountManagerProvider, pediatricianRestRepositoryProvider);
  }

  public static UnauthorizePediatricianForCurrentBabyDevice proxyProvideUnauthorizePediatricianForCurrentBabyDevice(PediatricianListModule instance, IAccountManager accountManager, PediatricianRestRepository pediatricianRestRepository) {
    // A null use case from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUnauthorizePediatricianForCurrentBabyDevice(accountManager, pediatricianRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
