/*
 * Supplies an ImageValidator from MainModule.provideImageValidator, which takes no arguments, so
 * the factory holds only the module.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.ImageValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideImageValidatorFactory implements Factory<ImageValidator> {
  private final MainModule module;

  public MainModule_ProvideImageValidatorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ImageValidator get() {
    return provideInstance(module);
  }

  public static ImageValidator provideInstance(MainModule module) {
    return proxyProvideImageValidator(module);
  }

  public static MainModule_ProvideImageValidatorFactory create(MainModule module) {
    return new MainModule_ProvideImageValidatorFactory(module);
  }

  public static ImageValidator proxyProvideImageValidator(MainModule instance) {
    // Every get calls the module again and throws NullPointerException if it returns null.
    return Preconditions.checkNotNull(instance.provideImageValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
