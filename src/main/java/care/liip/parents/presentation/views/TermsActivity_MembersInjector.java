/*
 * Dagger members injector that sets TermsActivity's presenter field from a Provider. injectMembers
 * fetches a presenter on each call and hands it to the static injectPresenter, which assigns the
 * field directly.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.presenters.contracts.TermsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  private final Provider<TermsPresenter> presenterProvider;

  public TermsActivity_MembersInjector(Provider<TermsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsActivity> create(Provider<TermsPresenter> presenterProvider) {
    return new TermsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermsActivity instance) {
    // The provider is asked on every injection, so its scoping decides whether TermsActivity
    // instances share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TermsActivity instance, TermsPresenter presenter) {
    instance.presenter = presenter;
  }
}
