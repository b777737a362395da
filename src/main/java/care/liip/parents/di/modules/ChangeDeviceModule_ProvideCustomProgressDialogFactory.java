/*
 * Supplies a CustomProgressDialog for Dagger through
 * ChangeDeviceModule.provideCustomProgressDialog. That method builds a new dialog on the module's
 * view on each call, so every get yields a distinct dialog.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeDeviceModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final ChangeDeviceModule module;

  public ChangeDeviceModule_ProvideCustomProgressDialogFactory(ChangeDeviceModule module) {
    this.module = module;
  }

  @Override
  public CustomProgressDialog get() {
    return provideInstance(module);
  }

  public static CustomProgressDialog provideInstance(ChangeDeviceModule module) {
    return proxyProvideCustomProgressDialog(module);
  }

  public static ChangeDeviceModule_ProvideCustomProgressDialogFactory create(ChangeDeviceModule module) {
    return new ChangeDeviceModule_ProvideCustomProgressDialogFactory(module);
  }

  public static CustomProgressDialog proxyProvideCustomProgressDialog(ChangeDeviceModule instance) {
    // A view that is not a Context throws ClassCastException inside the module method before this
    // null check runs.
    return Preconditions.checkNotNull(instance.provideCustomProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
