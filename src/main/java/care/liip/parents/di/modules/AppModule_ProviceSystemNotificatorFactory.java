/*
 * Supplies SystemNotificator objects to Dagger through the AppModule method
 * proviceSystemNotificator, using the name exactly as that method is spelled. The Context is
 * resolved from its provider on every get() and passed straight to the module. A null return is
 * rejected, and no instance is kept, so reuse depends on the module or an outer scope.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.base.SystemNotificator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviceSystemNotificatorFactory implements Factory<SystemNotificator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProviceSystemNotificatorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public SystemNotificator get() {
    return provideInstance(module, contextProvider);
  }

  public static SystemNotificator provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched per request, so whatever the provider returns at that moment is what
    // the notificator receives.
    return proxyProviceSystemNotificator(module, contextProvider.get());
  }

  public static AppModule_ProviceSystemNotificatorFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProviceSystemNotificatorFactory(module, contextProvider);
  }

  public static SystemNotificator proxyProviceSystemNotificator(AppModule instance, Context context) {
    // Any null from proviceSystemNotificator becomes a NullPointerException with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.proviceSystemNotificator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
