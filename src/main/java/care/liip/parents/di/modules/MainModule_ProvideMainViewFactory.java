/*
 * Dagger factory that holds only the module. get() goes through provideInstance to
 * proxyProvideMainView, which returns the module's provideMainView() result. A null result becomes
 * a NullPointerException with the given message. create wraps the constructor.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view passed to the module's constructor, so every get() yields that same object.
 */
public final class MainModule_ProvideMainViewFactory implements Factory<MainView> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(MainModule module) {
    return proxyProvideMainView(module);
  }

  public static MainModule_ProvideMainViewFactory create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  public static MainView proxyProvideMainView(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
