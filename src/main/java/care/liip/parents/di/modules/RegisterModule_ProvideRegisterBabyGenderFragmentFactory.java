/*
 * Supplies the baby gender fragment by calling the module's provider on each get, so every call
 * returns a newly constructed fragment rather than a shared one. create only stores the module;
 * the static proxy method is where the provider actually runs, followed by the non-null check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterBabyGenderFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterBabyGenderFragmentFactory implements Factory<RegisterBabyGenderFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterBabyGenderFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterBabyGenderFragment get() {
    return provideInstance(module);
  }

  public static RegisterBabyGenderFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterBabyGenderFragment(module);
  }

  public static RegisterModule_ProvideRegisterBabyGenderFragmentFactory create(
      RegisterModule module) {
    return new RegisterModule_ProvideRegisterBabyGenderFragmentFactory(module);
  }

  /**
   * Callable directly with a module instance, bypassing the factory object, with the same null
   * rejection as get.
   */
  public static RegisterBabyGenderFragment proxyProvideRegisterBabyGenderFragment(
      RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterBabyGenderFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
