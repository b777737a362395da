/*
 * Assigns the presenter and progress fields of an AccountVerificationActivity from two providers.
 * create or the constructor keeps the providers. injectMembers takes one value from each and
 * assigns it through the static helpers, which callers can also use with values they already have.
 * The fields are package-visible, which lets these helpers write them directly.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountVerificationActivity_MembersInjector implements MembersInjector<AccountVerificationActivity> {
  private final Provider<AccountVerificationPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressProvider;

  public AccountVerificationActivity_MembersInjector(Provider<AccountVerificationPresenter> presenterProvider, Provider<CustomProgressDialog> progressProvider) {
    this.presenterProvider = presenterProvider;
    this.progressProvider = progressProvider;
  }

  public static MembersInjector<AccountVerificationActivity> create(
      Provider<AccountVerificationPresenter> presenterProvider, Provider<CustomProgressDialog> progressProvider) {
    return new AccountVerificationActivity_MembersInjector(presenterProvider, progressProvider);
  }

  @Override
  public void injectMembers(AccountVerificationActivity instance) {
    // The presenter is assigned before progress, and each provider is asked once per injection.
    injectPresenter(instance, presenterProvider.get());
    injectProgress(instance, progressProvider.get());
  }

  public static void injectPresenter(AccountVerificationActivity instance,
      AccountVerificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgress(AccountVerificationActivity instance,
      CustomProgressDialog progress) {
    instance.progress = progress;
  }
}
