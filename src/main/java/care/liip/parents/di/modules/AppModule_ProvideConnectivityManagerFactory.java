/*
 * Hands out the ConnectivityManager that AppModule.provideConnectivityManager builds. get() goes
 * through provideInstance, which asks the Context provider for a Context and passes it on, and
 * then proxyProvideConnectivityManager rejects a null result. Nothing is cached, so each get()
 * calls both the provider and the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ConnectivityManager that AppModule.provideConnectivityManager takes from the Context the provider returns.
 */
public final class AppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched on every call, not at construction.
    return proxyProvideConnectivityManager(module, contextProvider.get());
  }

  public static AppModule_ProvideConnectivityManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(AppModule instance, Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
