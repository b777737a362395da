/*
 * Supplies IAccountManager to Dagger by calling AppModule.provideAccountManager with seven
 * dependencies. These are a Context, account and token repositories, SharedPreferences, a
 * PrivilegesConfiguration, an AuthRepository and a DataConfiguration. The factory stores one
 * provider for each and resolves all seven anew on every get(), in parameter order, before calling
 * the module. A null result is rejected with an exception. Because the factory itself caches
 * nothing, whether the app shares one account manager depends on the module method or a scope
 * wrapped around this factory. Other factories here, such as the synchronizer and interactor
 * factories, take IAccountManager through a provider and so depend on that choice.
 */
package care.liip.parents.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.ITokenRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.PrivilegesConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerFactory implements Factory<IAccountManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<ITokenRepository> tokenRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Resolved on each request like the others; the module receives it as the fifth argument.
   */
  private final Provider<PrivilegesConfiguration> privilegesConfigurationProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The last dependency in every method signature here; adding a dependency means extending all
   * four signatures in the same order.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvideAccountManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<ITokenRepository> tokenRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivilegesConfiguration> privilegesConfigurationProvider, Provider<AuthRepository> authRepositoryProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.privilegesConfigurationProvider = privilegesConfigurationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  /**
   * Every call resolves all seven providers again. Without an outer scope, each requester would
   * get whatever new manager the module builds.
   */
  @Override public IAccountManager get() {
    return provideInstance(module, contextProvider, accountRepositoryProvider, tokenRepositoryProvider, sharedPreferencesProvider, privilegesConfigurationProvider, authRepositoryProvider, dataConfigurationProvider);
  }

  public static IAccountManager provideInstance(AppModule module, Provider<Context> contextProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<ITokenRepository> tokenRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivilegesConfiguration> privilegesConfigurationProvider, Provider<AuthRepository> authRepositoryProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    // Evaluation runs left to right, from the Context to the DataConfiguration. If, say, the
    // SharedPreferences provider throws, the context and both repositories have already been
    // resolved, while the privileges, auth and data providers are never called.
    return proxyProvideAccountManager(module, contextProvider.get(), accountRepositoryProvider.get(), tokenRepositoryProvider.get(), sharedPreferencesProvider.get(), privilegesConfigurationProvider.get(), authRepositoryProvider.get(), dataConfigurationProvider.get());
  }

  /**
   * Just wraps the constructor, and does no validation of the seven providers; a null provider
   * only fails later, when get() calls it.
   */
  public static AppModule_ProvideAccountManagerFactory create(AppModule module, Provider<Context> contextProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<ITokenRepository> tokenRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PrivilegesConfiguration> privilegesConfigurationProvider, Provider<AuthRepository> authRepositoryProvider, Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvideAccountManagerFactory(module, contextProvider, accountRepositoryProvider, tokenRepositoryProvider, sharedPreferencesProvider, privilegesConfigurationProvider, authRepositoryProvider, dataConfigurationProvider);
  }

  /**
   * The arguments are passed positionally to provideAccountManager. Swapping two parameters of the
   * same type would compile silently, so keep the order identical to the module method.
   */
  public static IAccountManager proxyProvideAccountManager(AppModule instance, Context context, IAccountRepository accountRepository, ITokenRepository tokenRepository, SharedPreferences sharedPreferences, PrivilegesConfiguration privilegesConfiguration, AuthRepository authRepository, DataConfiguration dataConfiguration) {
    // A null account manager would break every dependent factory. This check throws a
    // NullPointerException with the message at the source instead.
    return Preconditions.checkNotNull(instance.provideAccountManager(context, accountRepository, tokenRepository, sharedPreferences, privilegesConfiguration, authRepository, dataConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
