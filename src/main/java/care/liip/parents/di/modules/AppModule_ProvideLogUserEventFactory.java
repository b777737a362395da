/*
 * Supplies the LogUserEvent use case to Dagger from two dependencies, a UserEventRemoteRepository
 * and an Android Context. get() passes the stored providers to provideInstance, which resolves the
 * repository first and the Context second, then calls AppModule.provideLogUserEvent(). Each get()
 * repeats that resolution and module call, and a null result throws NullPointerException.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.remote.repositories.contracts.UserEventRemoteRepository;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLogUserEventFactory implements Factory<LogUserEvent> {
  private final AppModule module;

  /**
   * Comes before the Context provider in every signature here, matching the module method's
   * parameter order.
   */
  private final Provider<UserEventRemoteRepository> userEventRemoteRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLogUserEventFactory(AppModule module,
      Provider<UserEventRemoteRepository> userEventRemoteRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.userEventRemoteRepositoryProvider = userEventRemoteRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogUserEvent get() {
    return provideInstance(module, userEventRemoteRepositoryProvider, contextProvider);
  }

  public static LogUserEvent provideInstance(AppModule module,
      Provider<UserEventRemoteRepository> userEventRemoteRepositoryProvider,
      Provider<Context> contextProvider) {
    // If the repository provider throws, the Context provider is never called, because arguments
    // are evaluated left to right.
    return proxyProvideLogUserEvent(module, userEventRemoteRepositoryProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideLogUserEventFactory create(AppModule module,
      Provider<UserEventRemoteRepository> userEventRemoteRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLogUserEventFactory(module, userEventRemoteRepositoryProvider, contextProvider);
  }

  /**
   * Can be called directly with already resolved values.
   */
  public static LogUserEvent proxyProvideLogUserEvent(AppModule instance,
      UserEventRemoteRepository userEventRemoteRepository, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLogUserEvent(userEventRemoteRepository, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
