/*
 * Supplies a CurrentUserConfigurationHasChanged by resolving a UserConfigurationProvider, an
 * AuthRepository and an IUserRepository and passing them to
 * MainModule.provideCheckIfCurrentUserConfigurationHasChanged. get, provideInstance and the proxy
 * method form one chain: the providers are resolved, the module builds the object, and a null
 * result becomes a NullPointerException. No result is kept, so each get returns whatever a fresh
 * module call returns.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged;
import care.liip.parents.presentation.UserConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory implements Factory<CurrentUserConfigurationHasChanged> {
  private final MainModule module;

  /**
   * Holds a Provider of UserConfigurationProvider, not the configuration itself; its get is called
   * once for each get of this factory.
   */
  private final Provider<UserConfigurationProvider> userConfigurationProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory(MainModule module,
      Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    this.module = module;
    this.userConfigurationProvider = userConfigurationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CurrentUserConfigurationHasChanged get() {
    return provideInstance(module, userConfigurationProvider, authRepositoryProvider, userRepositoryProvider);
  }

  public static CurrentUserConfigurationHasChanged provideInstance(MainModule module,
      Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    // Arguments resolve left to right: user configuration provider, auth repository, then user
    // repository. An exception from any of them stops the chain before the module is called.
    return proxyProvideCheckIfCurrentUserConfigurationHasChanged(module, userConfigurationProvider.get(), authRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory create(
      MainModule module, Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new MainModule_ProvideCheckIfCurrentUserConfigurationHasChangedFactory(module, userConfigurationProvider, authRepositoryProvider, userRepositoryProvider);
  }

  public static CurrentUserConfigurationHasChanged proxyProvideCheckIfCurrentUserConfigurationHasChanged(
      MainModule instance, UserConfigurationProvider userConfigurationProvider,
      AuthRepository authRepository, IUserRepository userRepository) {
    // The module method must not return null; checkNotNull throws NullPointerException carrying
    // the message shown.
    return Preconditions.checkNotNull(instance.provideCheckIfCurrentUserConfigurationHasChanged(userConfigurationProvider, authRepository, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
