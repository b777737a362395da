/*
 * Supplies the user registration fragment by calling the module's provider on each get, so every
 * call returns a newly constructed fragment. create only stores the module, and the static proxy
 * method runs the provider and applies the non-null check, throwing NullPointerException with the
 * shown message on a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.RegisterUserFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterUserFragmentFactory implements Factory<RegisterUserFragment> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterUserFragmentFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterUserFragment get() {
    return provideInstance(module);
  }

  public static RegisterUserFragment provideInstance(RegisterModule module) {
    return proxyProvideRegisterUserFragment(module);
  }

  public static RegisterModule_ProvideRegisterUserFragmentFactory create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterUserFragmentFactory(module);
  }

  public static RegisterUserFragment proxyProvideRegisterUserFragment(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterUserFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
