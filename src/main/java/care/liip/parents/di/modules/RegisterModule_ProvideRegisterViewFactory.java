/*
 * Returns the view held by the module on each get, the same object every time. The non-null check
 * turns a module built with a null view into a NullPointerException at the first request rather
 * than a null being injected into the presenter or elsewhere.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.RegisterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<RegisterView> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterView get() {
    return provideInstance(module);
  }

  public static RegisterView provideInstance(RegisterModule module) {
    return proxyProvideRegisterView(module);
  }

  public static RegisterModule_ProvideRegisterViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterViewFactory(module);
  }

  public static RegisterView proxyProvideRegisterView(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
