/*
 * Yields an AuthorizationHeaderFactory that AppModule.provideAuthorizationHeaderFactory makes from
 * a Context. The chain runs from get() to provideInstance, which resolves the Context, and on to
 * the proxy method, which calls the module and turns a null result into a NullPointerException.
 * This class caches no result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthorizationHeaderFactoryFactory
    implements Factory<AuthorizationHeaderFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthorizationHeaderFactoryFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationHeaderFactory get() {
    return provideInstance(module, contextProvider);
  }

  public static AuthorizationHeaderFactory provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched on each call, so every get() passes the provider's current Context to
    // the module.
    return proxyProvideAuthorizationHeaderFactory(module, contextProvider.get());
  }

  public static AppModule_ProvideAuthorizationHeaderFactoryFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthorizationHeaderFactoryFactory(module, contextProvider);
  }

  /**
   * Can be called directly when a Context is already at hand, skipping the Provider indirection.
   */
  public static AuthorizationHeaderFactory proxyProvideAuthorizationHeaderFactory(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAuthorizationHeaderFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
