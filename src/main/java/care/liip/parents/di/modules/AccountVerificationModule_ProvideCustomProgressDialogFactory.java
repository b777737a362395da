/*
 * Supplies CustomProgressDialog objects to Dagger by calling
 * AccountVerificationModule.provideCustomProgressDialog. That method builds a new dialog each time
 * from the module's stored view cast to Context. So a view object that is not a Context makes
 * every get() fail with a ClassCastException.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountVerificationModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final AccountVerificationModule module;

  public AccountVerificationModule_ProvideCustomProgressDialogFactory(AccountVerificationModule module) {
    this.module = module;
  }

  /**
   * There are no providers to resolve, and each call yields a separate dialog instance.
   */
  @Override public CustomProgressDialog get() {
    return provideInstance(module);
  }

  public static CustomProgressDialog provideInstance(AccountVerificationModule module) {
    return proxyProvideCustomProgressDialog(module);
  }

  public static AccountVerificationModule_ProvideCustomProgressDialogFactory create(AccountVerificationModule module) {
    return new AccountVerificationModule_ProvideCustomProgressDialogFactory(module);
  }

  public static CustomProgressDialog proxyProvideCustomProgressDialog(AccountVerificationModule instance) {
    return Preconditions.checkNotNull(instance.provideCustomProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
