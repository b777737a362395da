/*
 * Hands Dagger the ChangeDeviceView stored in a ChangeDeviceModule. Every get returns the module's
 * own view field through provideChangeDeviceView. The null check throws NullPointerException if
 * the module was built with a null view.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.ChangeDeviceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeDeviceModule_ProvideChangeDeviceViewFactory implements Factory<ChangeDeviceView> {
  private final ChangeDeviceModule module;

  public ChangeDeviceModule_ProvideChangeDeviceViewFactory(ChangeDeviceModule module) {
    this.module = module;
  }

  @Override
  public ChangeDeviceView get() {
    return provideInstance(module);
  }

  public static ChangeDeviceView provideInstance(ChangeDeviceModule module) {
    return proxyProvideChangeDeviceView(module);
  }

  public static ChangeDeviceModule_ProvideChangeDeviceViewFactory create(ChangeDeviceModule module) {
    return new ChangeDeviceModule_ProvideChangeDeviceViewFactory(module);
  }

  public static ChangeDeviceView proxyProvideChangeDeviceView(ChangeDeviceModule instance) {
    // This null check is where a module constructed with a null view first fails, not at
    // construction.
    return Preconditions.checkNotNull(instance.provideChangeDeviceView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
