/*
 * Supplies a java.util.Locale to Dagger by calling AppModule.provideLocale() on each get(), with
 * no dependencies and no caching. A null Locale causes NullPointerException.
 */
package care.liip.parents.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  private final AppModule module;

  public AppModule_ProvideLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideInstance(module);
  }

  public static Locale provideInstance(AppModule module) {
    return proxyProvideLocale(module);
  }

  public static AppModule_ProvideLocaleFactory create(AppModule module) {
    return new AppModule_ProvideLocaleFactory(module);
  }

  /**
   * The module method alone decides which Locale is returned; this method only enforces that it is
   * non-null.
   */
  public static Locale proxyProvideLocale(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocale(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
