/*
 * Dagger members injector that sets SystemDiagnosisActivity's diagnosisPresenter field from a
 * Provider. Each injectMembers call asks the provider for a presenter and passes it to the static
 * injectPresenter, which writes the field directly. The field therefore has to be visible from
 * this package.
 */
package care.liip.parents.presentation.views;

import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemDiagnosisActivity_MembersInjector
    implements MembersInjector<SystemDiagnosisActivity> {
  private final Provider<SystemDiagnosisPresenter> presenterProvider;

  public SystemDiagnosisActivity_MembersInjector(
      Provider<SystemDiagnosisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemDiagnosisActivity> create(
      Provider<SystemDiagnosisPresenter> presenterProvider) {
    return new SystemDiagnosisActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemDiagnosisActivity instance) {
    // get() runs on every injection; whether that yields a new or a shared presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SystemDiagnosisActivity instance,
      SystemDiagnosisPresenter presenter) {
    instance.diagnosisPresenter = presenter;
  }
}
