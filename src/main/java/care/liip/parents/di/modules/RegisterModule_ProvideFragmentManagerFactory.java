/*
 * Resolves the support fragment manager on each get by calling provideFragmentManager on the held
 * module, then rejects a null result through the non-null check. Because the module casts its view
 * to RegisterActivity, a get call fails if that view is some other type.
 */
package care.liip.parents.di.modules;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final RegisterModule module;

  public RegisterModule_ProvideFragmentManagerFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module);
  }

  public static FragmentManager provideInstance(RegisterModule module) {
    return proxyProvideFragmentManager(module);
  }

  public static RegisterModule_ProvideFragmentManagerFactory create(RegisterModule module) {
    return new RegisterModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
