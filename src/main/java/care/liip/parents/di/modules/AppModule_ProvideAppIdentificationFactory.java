/*
 * Produces an IAppIdentification by calling AppModule.provideAppIdentification with a Context. The
 * call runs from get() to provideInstance to the proxy method, the context provider is queried on
 * every get(), and the module result must not be null.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.IAppIdentification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppIdentificationFactory
    implements Factory<IAppIdentification> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppIdentificationFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAppIdentification get() {
    return provideInstance(module, contextProvider);
  }

  public static IAppIdentification provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is resolved here rather than in the constructor, so it is taken at request time
    // from whatever the provider supplies then.
    return proxyProvideAppIdentification(module, contextProvider.get());
  }

  public static AppModule_ProvideAppIdentificationFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppIdentificationFactory(module, contextProvider);
  }

  public static IAppIdentification proxyProvideAppIdentification(
      AppModule instance, Context context) {
    // checkNotNull turns a null from the module into a NullPointerException with the fixed
    // message, so callers of get() never see null.
    return Preconditions.checkNotNull(
        instance.provideAppIdentification(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
