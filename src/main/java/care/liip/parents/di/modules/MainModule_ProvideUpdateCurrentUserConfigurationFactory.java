/*
 * Builds the UpdateCurrentUserConfiguration use case by resolving four dependencies and passing
 * them to MainModule.provideUpdateCurrentUserConfiguration. These are an auth repository, a user
 * repository, a UserConfigurationProvider and an account REST repository. get() forwards the
 * stored providers to provideInstance, which resolves them and calls the proxy method, which calls
 * the module and rejects null. Nothing is kept between calls, so each get() repeats all four
 * resolutions.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration;
import care.liip.parents.presentation.UserConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideUpdateCurrentUserConfigurationFactory implements Factory<UpdateCurrentUserConfiguration> {
  private final MainModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  /**
   * Despite its name, this field is a Provider wrapping a UserConfigurationProvider. Its get()
   * yields the UserConfigurationProvider object, not a configuration value.
   */
  private final Provider<UserConfigurationProvider> userConfigurationProvider;

  private final Provider<IAccountRestRepository> accountRestRepositoryProvider;

  /**
   * Only stores the module and providers. No dependency is resolved until get().
   */
  public MainModule_ProvideUpdateCurrentUserConfigurationFactory(MainModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {  
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigurationProvider = userConfigurationProvider;
    this.accountRestRepositoryProvider = accountRestRepositoryProvider;
  }

  @Override
  public UpdateCurrentUserConfiguration get() {  
    return provideInstance(module, authRepositoryProvider, userRepositoryProvider, userConfigurationProvider, accountRestRepositoryProvider);
  }

  public static UpdateCurrentUserConfiguration provideInstance(MainModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {  
    // Resolution runs in argument order: auth, user, user configuration provider, account REST. A
    // failure stops the later resolutions.
    return proxyProvideUpdateCurrentUserConfiguration(module, authRepositoryProvider.get(), userRepositoryProvider.get(), userConfigurationProvider.get(), accountRestRepositoryProvider.get());
  }

  public static MainModule_ProvideUpdateCurrentUserConfigurationFactory create(MainModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<UserConfigurationProvider> userConfigurationProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider) {  
    // Static construction path with the same argument order as the constructor.
    return new MainModule_ProvideUpdateCurrentUserConfigurationFactory(module, authRepositoryProvider, userRepositoryProvider, userConfigurationProvider, accountRestRepositoryProvider);
  }

  public static UpdateCurrentUserConfiguration proxyProvideUpdateCurrentUserConfiguration(
      MainModule instance, AuthRepository authRepository, IUserRepository userRepository,
      UserConfigurationProvider userConfigurationProvider,
      IAccountRestRepository accountRestRepository) {  
    // Arguments are passed positionally in the module method's order. A null result throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideUpdateCurrentUserConfiguration(authRepository, userRepository, userConfigurationProvider, accountRestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
