/*
 * Gives Dagger the CustomizeModeSettingsView held by a CustomizeModeSettingsModule. Each get
 * returns the module's stored view through provideCustomizeModeSettingsView, so all injections
 * from one module share that one object.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.CustomizeModeSettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory implements Factory<CustomizeModeSettingsView> {
  private final CustomizeModeSettingsModule module;

  public CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory(CustomizeModeSettingsModule module) {
    this.module = module;
  }

  @Override
  public CustomizeModeSettingsView get() {
    return provideInstance(module);
  }

  public static CustomizeModeSettingsView provideInstance(CustomizeModeSettingsModule module) {
    return proxyProvideCustomizeModeSettingsView(module);
  }

  public static CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory create(CustomizeModeSettingsModule module) {
    return new CustomizeModeSettingsModule_ProvideCustomizeModeSettingsViewFactory(module);
  }

  public static CustomizeModeSettingsView proxyProvideCustomizeModeSettingsView(CustomizeModeSettingsModule instance) {
    // A module built with a null view passes construction and fails only here, with
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCustomizeModeSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
