/*
 * Declares the activity-scoped component for SystemDiagnosisActivity with SystemDiagnosisModule
 * and an AppComponent dependency; DaggerSystemDiagnosisComponent implements it and requires both
 * at build time.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.SystemDiagnosisModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.SystemDiagnosisActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {SystemDiagnosisModule.class})
public interface SystemDiagnosisComponent {
  void inject(SystemDiagnosisActivity systemDiagnosisActivity);
}
