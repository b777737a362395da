/*
 * Supplies the device charge fragment by calling the module's provider on each get, so every call
 * yields a newly constructed fragment. create merely stores the module, and the static proxy
 * method runs the provider and applies the non-null check, turning a null result into a
 * NullPointerException.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterDeviceChargeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterDeviceChargeFragmentFactory implements Factory<RegisterDeviceChargeFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterDeviceChargeFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterDeviceChargeFragment get() {
    return provideInstance(module);
  }

  public static RegisterDeviceChargeFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterDeviceChargeFragment(module);
  }

  public static RegisterModule_ProvideRegisterDeviceChargeFragmentFactory create(
      RegisterModule module) {
    return new RegisterModule_ProvideRegisterDeviceChargeFragmentFactory(module);
  }

  /**
   * Usable directly with a module when no factory instance is at hand; result is null-checked the
   * same way.
   */
  public static RegisterDeviceChargeFragment proxyProvideRegisterDeviceChargeFragment(
      RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterDeviceChargeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
