/*
 * Supplies the device charge wait fragment by calling the module's provider on each get, so every
 * call yields a newly constructed fragment instance. create only stores the module; nothing is
 * built until get, provideInstance or the static proxy method runs, and the proxy applies the
 * non-null check, throwing NullPointerException on a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterDeviceChargeWaitFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterDeviceChargeWaitFragmentFactory implements Factory<RegisterDeviceChargeWaitFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterDeviceChargeWaitFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterDeviceChargeWaitFragment get() {
    return provideInstance(module);
  }

  public static RegisterDeviceChargeWaitFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterDeviceChargeWaitFragment(module);
  }

  public static RegisterModule_ProvideRegisterDeviceChargeWaitFragmentFactory create(
      RegisterModule module) {
    return new RegisterModule_ProvideRegisterDeviceChargeWaitFragmentFactory(module);
  }

  /**
   * Runs the module's provider immediately and rejects a null fragment.
   */
  public static RegisterDeviceChargeWaitFragment proxyProvideRegisterDeviceChargeWaitFragment(
      RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterDeviceChargeWaitFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
