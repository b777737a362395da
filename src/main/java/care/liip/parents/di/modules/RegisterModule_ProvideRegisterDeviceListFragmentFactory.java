/*
 * Supplies the device list fragment by calling the module's provider on each get, so every call
 * returns a newly constructed fragment. create only stores the module, and the static proxy method
 * runs the provider and applies the non-null check, throwing NullPointerException with the shown
 * message if null comes back.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterDeviceListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterDeviceListFragmentFactory implements Factory<RegisterDeviceListFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterDeviceListFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterDeviceListFragment get() {
    return provideInstance(module);
  }

  public static RegisterDeviceListFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterDeviceListFragment(module);
  }

  public static RegisterModule_ProvideRegisterDeviceListFragmentFactory create(
      RegisterModule module) {
    return new RegisterModule_ProvideRegisterDeviceListFragmentFactory(module);
  }

  /**
   * Direct entry taking a module instance, with the same null rejection.
   */
  public static RegisterDeviceListFragment proxyProvideRegisterDeviceListFragment(
      RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterDeviceListFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
