/*
 * Supplies AccountVerificationInteractor objects to Dagger. On each get() it resolves the account
 * manager, and AccountVerificationModule.provideAccountVerificationInteractor wraps it in a new
 * AccountVerificationInteractorImpl. Because the module constructs with new, every get() returns a
 * distinct interactor.
 */
package care.liip.parents.di.modules;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountVerificationModule_ProvideAccountVerificationInteractorFactory implements Factory<AccountVerificationInteractor> {
  private final AccountVerificationModule module;

  private final Provider<IAccountManager> accountManagerProvider;

  public AccountVerificationModule_ProvideAccountVerificationInteractorFactory(AccountVerificationModule module, Provider<IAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * With two get() calls you get two AccountVerificationInteractorImpl instances, although each
   * may receive the same account manager if its provider is scoped.
   */
  @Override public AccountVerificationInteractor get() {
    return provideInstance(module, accountManagerProvider);
  }

  public static AccountVerificationInteractor provideInstance(AccountVerificationModule module, Provider<IAccountManager> accountManagerProvider) {
    // The account manager is looked up here, at request time, not when the factory is built.
    return proxyProvideAccountVerificationInteractor(module, accountManagerProvider.get());
  }

  public static AccountVerificationModule_ProvideAccountVerificationInteractorFactory create(AccountVerificationModule module, Provider<IAccountManager> accountManagerProvider) {
    return new AccountVerificationModule_ProvideAccountVerificationInteractorFactory(module, accountManagerProvider);
  }

  public static AccountVerificationInteractor proxyProvideAccountVerificationInteractor(AccountVerificationModule instance, IAccountManager accountManager) {
    // The module always returns a newly constructed object, so this null check can only trip if
    // that method is changed.
    return Preconditions.checkNotNull(instance.provideAccountVerificationInteractor(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
