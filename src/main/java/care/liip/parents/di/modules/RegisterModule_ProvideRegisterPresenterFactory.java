/*
 * Produces a registration presenter on each get by reading the view and an interactor from their
 * providers and handing both to RegisterModule.provideRegisterPresenter. The providers are stored
 * at construction and read only at get time. The presenter is null-checked before it is returned.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.interactors.contracts.RegisterInteractor;
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter;
import care.liip.parents.presentation.views.contracts.RegisterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  /**
   * Yields the screen view; in RegisterModule this resolves to the view the module was built with.
   */
  private final Provider<RegisterView> viewProvider;

  private final Provider<RegisterInteractor> interactorProvider;

  public RegisterModule_ProvideRegisterPresenterFactory(RegisterModule module,
      Provider<RegisterView> viewProvider, Provider<RegisterInteractor> interactorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(module, viewProvider, interactorProvider);
  }

  public static RegisterPresenter provideInstance(RegisterModule module,
      Provider<RegisterView> viewProvider, Provider<RegisterInteractor> interactorProvider) {
    // The view is read before the interactor, following argument order; if either provider throws,
    // no presenter is built.
    return proxyProvideRegisterPresenter(module, viewProvider.get(), interactorProvider.get());
  }

  public static RegisterModule_ProvideRegisterPresenterFactory create(RegisterModule module,
      Provider<RegisterView> viewProvider, Provider<RegisterInteractor> interactorProvider) {
    return new RegisterModule_ProvideRegisterPresenterFactory(module, viewProvider, interactorProvider);
  }

  /**
   * Lets callers with a ready view and interactor skip the providers; the module method's result
   * still goes through the non-null check.
   */
  public static RegisterPresenter proxyProvideRegisterPresenter(RegisterModule instance,
      RegisterView view, RegisterInteractor interactor) {
    return Preconditions.checkNotNull(instance.provideRegisterPresenter(view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
