/*
 * Supplies the baby registration fragment by calling the module's provider on each get, so every
 * call returns a newly constructed fragment. create only wraps a module in a factory, and the
 * static proxy method applies the non-null check, throwing NullPointerException if the provider
 * ever returns null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterBabyFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterBabyFragmentFactory implements Factory<RegisterBabyFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterBabyFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterBabyFragment get() {
    return provideInstance(module);
  }

  public static RegisterBabyFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterBabyFragment(module);
  }

  public static RegisterModule_ProvideRegisterBabyFragmentFactory create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterBabyFragmentFactory(module);
  }

  public static RegisterBabyFragment proxyProvideRegisterBabyFragment(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterBabyFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
