/*
 * Supplies a LocalBroadcastManager to Dagger. get() resolves the Context provider and passes the
 * Context to AppModule.provideLocalBroadcastManager(), rejecting a null result. No instance is
 * cached in this factory, so whether repeated calls share one manager is up to the module method.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalBroadcastManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideInstance(module, contextProvider);
  }

  public static LocalBroadcastManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on every call and never stored, so this factory keeps no Context
    // reference beyond its provider.
    return proxyProvideLocalBroadcastManager(module, contextProvider.get());
  }

  public static AppModule_ProvideLocalBroadcastManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  /**
   * Can be used with a Context supplied directly, skipping the provider.
   */
  public static LocalBroadcastManager proxyProvideLocalBroadcastManager(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideLocalBroadcastManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
