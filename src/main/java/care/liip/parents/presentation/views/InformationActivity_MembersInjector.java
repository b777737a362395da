/*
 * Supplies InformationActivity's presenter for Dagger. injectMembers takes one
 * InformationPresenter from the stored provider and writes it into the activity's field through
 * the static injectPresenter, which callers can also use on its own.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.presenters.contracts.InformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationActivity_MembersInjector implements MembersInjector<InformationActivity> {
  private final Provider<InformationPresenter> presenterProvider;

  public InformationActivity_MembersInjector(Provider<InformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InformationActivity> create(Provider<InformationPresenter> presenterProvider) {
    return new InformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InformationActivity instance) {
    // The provider is asked on each call, so whether presenters are shared depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InformationActivity instance, InformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
