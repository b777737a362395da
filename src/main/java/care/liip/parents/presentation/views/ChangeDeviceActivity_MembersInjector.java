/*
 * Assigns the presenter and progressDialog fields of a ChangeDeviceActivity from two providers.
 * The constructor or create keeps the providers. Each call to injectMembers takes one value from
 * each provider and assigns it through the static helpers, which also let a caller supply values
 * directly. The presenter is set before the progress dialog.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeDeviceActivity_MembersInjector implements MembersInjector<ChangeDeviceActivity> {
  private final Provider<ChangeDevicePresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  public ChangeDeviceActivity_MembersInjector(Provider<ChangeDevicePresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<ChangeDeviceActivity> create(
      Provider<ChangeDevicePresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider) {
    return new ChangeDeviceActivity_MembersInjector(presenterProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(ChangeDeviceActivity instance) {
    // Each provider is asked again on every injection, so whether the same objects are reused
    // depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
  }

  public static void injectPresenter(
      ChangeDeviceActivity instance, ChangeDevicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(
      ChangeDeviceActivity instance, CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
