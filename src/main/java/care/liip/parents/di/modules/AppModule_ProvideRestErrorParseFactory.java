/*
 * Supplies an IRestErrorParser by passing an Android Context, resolved from its provider when
 * get() runs, to AppModule.provideRestErrorParse and rejecting a null result. The pediatrician and
 * privilege REST repository factories take IRestErrorParser as a dependency.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.remote.config.IRestErrorParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRestErrorParser.
 */
public final class AppModule_ProvideRestErrorParseFactory implements Factory<IRestErrorParser> {
  private final AppModule module;

  /**
   * Held unresolved until get(); the constructor does no work beyond storing it.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRestErrorParseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRestErrorParser get() {
    return provideInstance(module, contextProvider);
  }

  public static IRestErrorParser provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideRestErrorParse(module, contextProvider.get());
  }

  public static AppModule_ProvideRestErrorParseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRestErrorParseFactory(module, contextProvider);
  }

  public static IRestErrorParser proxyProvideRestErrorParse(AppModule instance, Context context) {
    // Throws NullPointerException with this message when the module returns null, so get() never
    // yields null.
    return Preconditions.checkNotNull(
        instance.provideRestErrorParse(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
