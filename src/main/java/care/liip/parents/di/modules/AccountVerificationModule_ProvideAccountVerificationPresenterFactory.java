/*
 * Supplies AccountVerificationPresenter objects to Dagger. The factory holds providers for a
 * Context, the view, the interactor and the SaveAppEvent use case. On each get() it resolves all
 * four and hands them to AccountVerificationModule.provideAccountVerificationPresenter, which
 * builds a new AccountVerificationPresenterImpl. The view normally comes back as the one object
 * stored in the module. The interactor and the use case are whatever their own providers return,
 * and that may be new on every request.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor;
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter;
import care.liip.parents.presentation.views.contracts.AccountVerificationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountVerificationModule_ProvideAccountVerificationPresenterFactory implements Factory<AccountVerificationPresenter> {
  private final AccountVerificationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Feeds the presenter the same view that the module exposes through its
   * provideAccountVerificationView method, if it is wired to that factory.
   */
  private final Provider<AccountVerificationView> accountVerificationViewProvider;

  private final Provider<AccountVerificationInteractor> accountVerificationInteractorProvider;

  private final Provider<SaveAppEvent> saveAppEventProvider;

  public AccountVerificationModule_ProvideAccountVerificationPresenterFactory(AccountVerificationModule module, Provider<Context> contextProvider, Provider<AccountVerificationView> accountVerificationViewProvider, Provider<AccountVerificationInteractor> accountVerificationInteractorProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountVerificationViewProvider = accountVerificationViewProvider;
    this.accountVerificationInteractorProvider = accountVerificationInteractorProvider;
    this.saveAppEventProvider = saveAppEventProvider;
  }

  /**
   * Each call makes a separate presenter. Code that requests the presenter twice therefore ends up
   * with two presenters bound to one view.
   */
  @Override public AccountVerificationPresenter get() {
    return provideInstance(module, contextProvider, accountVerificationViewProvider, accountVerificationInteractorProvider, saveAppEventProvider);
  }

  public static AccountVerificationPresenter provideInstance(AccountVerificationModule module, Provider<Context> contextProvider, Provider<AccountVerificationView> accountVerificationViewProvider, Provider<AccountVerificationInteractor> accountVerificationInteractorProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    // The arguments are resolved in order, left to right: context, view, interactor, use case. If
    // an earlier provider throws, the later ones are never called and no presenter is built.
    return proxyProvideAccountVerificationPresenter(module, contextProvider.get(), accountVerificationViewProvider.get(), accountVerificationInteractorProvider.get(), saveAppEventProvider.get());
  }

  public static AccountVerificationModule_ProvideAccountVerificationPresenterFactory create(AccountVerificationModule module, Provider<Context> contextProvider, Provider<AccountVerificationView> accountVerificationViewProvider, Provider<AccountVerificationInteractor> accountVerificationInteractorProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    return new AccountVerificationModule_ProvideAccountVerificationPresenterFactory(module, contextProvider, accountVerificationViewProvider, accountVerificationInteractorProvider, saveAppEventProvider);
  }

  /**
   * The parameter order here must match provideAccountVerificationPresenter, because the arguments
   * are forwarded positionally to the module method.
   */
  public static AccountVerificationPresenter proxyProvideAccountVerificationPresenter(AccountVerificationModule instance, Context context, AccountVerificationView view, AccountVerificationInteractor interactor, SaveAppEvent saveAppEventUseCase) {
    // The module method returns a new AccountVerificationPresenterImpl, so it is not null in
    // normal operation. The check still converts any null into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAccountVerificationPresenter(context, view, interactor, saveAppEventUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
