/*
 * Builds a RepositoryHelper for Dagger by taking a Context from the injected provider and passing
 * it to AppModule.repositoryHelper. get hands off to provideInstance, which resolves the Context
 * at call time. That in turn calls proxyRepositoryHelper, which rejects a null result with a
 * NullPointerException.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.local.config.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_RepositoryHelperFactory implements Factory<RepositoryHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_RepositoryHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RepositoryHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static RepositoryHelper provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched on every call, so whatever that provider returns, shared or new,
    // flows straight through.
    return proxyRepositoryHelper(module, contextProvider.get());
  }

  public static AppModule_RepositoryHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_RepositoryHelperFactory(module, contextProvider);
  }

  public static RepositoryHelper proxyRepositoryHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.repositoryHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
