/*
 * Supplies the CustomHttpSingleton that AppModule.provideCustomHttpSingleton creates from a
 * Context. get() resolves the Context in provideInstance, and the proxy method calls the module
 * and turns a null result into a NullPointerException. This factory does not cache, so repeated
 * get() calls reach the module every time.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.remote.config.CustomHttpSingleton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomHttpSingletonFactory
    implements Factory<CustomHttpSingleton> {
  private final AppModule module;

  /**
   * Queried once per get(), at the moment an instance is requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCustomHttpSingletonFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomHttpSingleton get() {
    return provideInstance(module, contextProvider);
  }

  public static CustomHttpSingleton provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The freshly resolved Context goes straight to the module method.
    return proxyProvideCustomHttpSingleton(module, contextProvider.get());
  }

  public static AppModule_ProvideCustomHttpSingletonFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideCustomHttpSingletonFactory(module, contextProvider);
  }

  public static CustomHttpSingleton proxyProvideCustomHttpSingleton(
      AppModule instance, Context context) {
    // A null from the module becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.provideCustomHttpSingleton(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
