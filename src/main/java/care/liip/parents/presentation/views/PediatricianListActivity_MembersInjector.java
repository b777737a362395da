/*
 * A Dagger members injector for PediatricianListActivity. It holds one provider for the presenter
 * and one for the progress dialog. injectMembers takes a value from each provider and writes it
 * into the activity's fields. The static inject methods let each field be set on its own.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PediatricianListActivity_MembersInjector implements MembersInjector<PediatricianListActivity> {
  private final Provider<PediatricianListPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressProvider;

  public PediatricianListActivity_MembersInjector(
      Provider<PediatricianListPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressProvider) {
    this.presenterProvider = presenterProvider;
    this.progressProvider = progressProvider;
  }

  public static MembersInjector<PediatricianListActivity> create(
      Provider<PediatricianListPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressProvider) {
    return new PediatricianListActivity_MembersInjector(presenterProvider, progressProvider);
  }

  @Override
  public void injectMembers(PediatricianListActivity instance) {
    // Whether get() returns a new or a shared instance depends on how the provider's binding is
    // scoped.
    injectPresenter(instance, presenterProvider.get());
    injectProgress(instance, progressProvider.get());
  }

  public static void injectPresenter(PediatricianListActivity instance,
      PediatricianListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgress(PediatricianListActivity instance,
      CustomProgressDialog progress) {
    instance.progress = progress;
  }
}
