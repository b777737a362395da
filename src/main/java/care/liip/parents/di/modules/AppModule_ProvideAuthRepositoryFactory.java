/*
 * Builds an AuthRepository from SharedPreferences through AppModule.provideAuthRepository. get()
 * resolves the preferences provider inside provideInstance, and the proxy method then calls the
 * module and rejects a null result. Nothing is kept between calls, so each get() yields whatever
 * the module returns for that lookup.
 */
package care.liip.parents.di.modules;

import android.content.SharedPreferences;

import care.liip.parents.data.local.repositories.contracts.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AppModule module;

  /**
   * Held as a Provider and resolved only inside provideInstance, so constructing this factory does
   * not touch SharedPreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideAuthRepositoryFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance(module, sharedPreferencesProvider);
  }

  public static AuthRepository provideInstance(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // The preferences are fetched at call time and passed straight to the module.
    return proxyProvideAuthRepository(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static AuthRepository proxyProvideAuthRepository(
      AppModule instance, SharedPreferences sharedPreferences) {
    // checkNotNull passes a non-null repository through unchanged and otherwise throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        instance.provideAuthRepository(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
