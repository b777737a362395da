/*
 * Supplies a CustomProgressDialog for Dagger by calling
 * CustomizeModeSettingsModule.provideCustomProgressDialog. That method creates a fresh dialog
 * bound to the module's view on each call. A null result would raise NullPointerException with the
 * given message.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizeModeSettingsModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final CustomizeModeSettingsModule module;

  public CustomizeModeSettingsModule_ProvideCustomProgressDialogFactory(CustomizeModeSettingsModule module) {
    this.module = module;
  }

  @Override
  public CustomProgressDialog get() {
    // Nothing is cached, so two injections through this factory get two separate dialog objects.
    return provideInstance(module);
  }

  public static CustomProgressDialog provideInstance(CustomizeModeSettingsModule module) {
    return proxyProvideCustomProgressDialog(module);
  }

  public static CustomizeModeSettingsModule_ProvideCustomProgressDialogFactory create(CustomizeModeSettingsModule module) {
    return new CustomizeModeSettingsModule_ProvideCustomProgressDialogFactory(module);
  }

  public static CustomProgressDialog proxyProvideCustomProgressDialog(CustomizeModeSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideCustomProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
