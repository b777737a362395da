/*
 * Exposes the AccountVerificationView held by AccountVerificationModule to Dagger. The module
 * returns the view it received in its constructor, so every get() yields that same object. If the
 * module was built with a null view, every get() throws a NullPointerException from the check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.AccountVerificationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountVerificationModule_ProvideAccountVerificationViewFactory implements Factory<AccountVerificationView> {
  private final AccountVerificationModule module;

  public AccountVerificationModule_ProvideAccountVerificationViewFactory(AccountVerificationModule module) {
    this.module = module;
  }

  @Override public AccountVerificationView get() {
    return provideInstance(module);
  }

  public static AccountVerificationView provideInstance(AccountVerificationModule module) {
    return proxyProvideAccountVerificationView(module);
  }

  public static AccountVerificationModule_ProvideAccountVerificationViewFactory create(AccountVerificationModule module) {
    return new AccountVerificationModule_ProvideAccountVerificationViewFactory(module);
  }

  public static AccountVerificationView proxyProvideAccountVerificationView(AccountVerificationModule instance) {
    // The view comes from the module's field, not from a provider, so there is nothing to resolve
    // before this call.
    return Preconditions.checkNotNull(instance.provideAccountVerificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
