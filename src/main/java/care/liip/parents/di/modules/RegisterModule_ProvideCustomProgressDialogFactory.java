/*
 * Hands out progress dialogs by delegating to RegisterModule.provideCustomProgressDialog on the
 * module it holds. The get, provideInstance and static proxy methods form a chain that ends in a
 * non-null check, so a null dialog raises NullPointerException with the shown message instead of
 * being injected.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  /**
   * Module whose dialog provider is called on every get; a new dialog is built each time.
   */
  private final RegisterModule module;

  public RegisterModule_ProvideCustomProgressDialogFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public CustomProgressDialog get() {
    return provideInstance(module);
  }

  public static CustomProgressDialog provideInstance(RegisterModule module) {
    return proxyProvideCustomProgressDialog(module);
  }

  public static RegisterModule_ProvideCustomProgressDialogFactory create(RegisterModule module) {
    return new RegisterModule_ProvideCustomProgressDialogFactory(module);
  }

  public static CustomProgressDialog proxyProvideCustomProgressDialog(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideCustomProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
