/*
 * Fills the Activity's presenter field from a Provider under Dagger's MembersInjector contract:
 * injectMembers asks the provider for a presenter and writes it through injectPresenter.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizeModeSettingsActivity_MembersInjector
    implements MembersInjector<CustomizeModeSettingsActivity> {
  private final Provider<CustomizeModeSettingsPresenter> presenterProvider;

  public CustomizeModeSettingsActivity_MembersInjector(
      Provider<CustomizeModeSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomizeModeSettingsActivity> create(
      Provider<CustomizeModeSettingsPresenter> presenterProvider) {
    return new CustomizeModeSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomizeModeSettingsActivity instance) {
    // Every call asks the provider again, so what gets injected depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CustomizeModeSettingsActivity instance, CustomizeModeSettingsPresenter presenter) {
    // Writes the package-private field directly, which works only because this class shares the
    // Activity's package.
    instance.presenter = presenter;
  }
}
