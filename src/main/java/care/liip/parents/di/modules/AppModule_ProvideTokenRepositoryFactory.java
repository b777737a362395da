/*
 * Supplies an ITokenRepository by taking a Context from its provider and passing it to
 * AppModule.provideTokenRepository. get runs through provideInstance to
 * proxyProvideTokenRepository, and each call resolves the context and invokes the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.local.repositories.contracts.ITokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTokenRepositoryFactory implements Factory<ITokenRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTokenRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ITokenRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static ITokenRepository provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The context is fetched at call time, not at construction.
    return proxyProvideTokenRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideTokenRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTokenRepositoryFactory(module, contextProvider);
  }

  public static ITokenRepository proxyProvideTokenRepository(AppModule instance, Context context) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideTokenRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
