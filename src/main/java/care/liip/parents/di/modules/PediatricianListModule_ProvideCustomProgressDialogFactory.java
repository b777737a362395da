/*
 * Supplies CustomProgressDialog instances to Dagger by calling
 * PediatricianListModule.provideCustomProgressDialog with no other inputs; get() goes through
 * provideInstance to the proxy, which rejects a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PediatricianListModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final PediatricianListModule module;

  public PediatricianListModule_ProvideCustomProgressDialogFactory(PediatricianListModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: each call invokes the module again, so whether callers share one
   * dialog depends only on the module.
   */
  @Override
  public CustomProgressDialog get() {
    return provideInstance(module);
  }

  public static CustomProgressDialog provideInstance(PediatricianListModule module) {
    return proxyProvideCustomProgressDialog(module);
  }

  public static PediatricianListModule_ProvideCustomProgressDialogFactory create(PediatricianListModule module) {
    return new PediatricianListModule_ProvideCustomProgressDialogFactory(module);
  }

  public static CustomProgressDialog proxyProvideCustomProgressDialog(PediatricianListModule instance) {
    // A null dialog from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCustomProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
