/*
 * Declares the activity-scoped component for PediatricianListActivity, built from
 * PediatricianListModule and AccountComponent; DaggerPediatricianListComponent implements it and
 * fills in the presenter and progress dialog.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.PediatricianListModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.PediatricianListActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AccountComponent.class,
    modules = {PediatricianListModule.class})
public interface PediatricianListComponent {
  void inject(PediatricianListActivity pediatricianListActivity);
}
