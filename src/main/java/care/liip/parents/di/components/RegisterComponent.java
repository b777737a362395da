/*
 * Declares the activity-scoped component for RegisterActivity, combining RegisterModule with
 * AppComponent; DaggerRegisterComponent implements its single inject method.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.RegisterModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.RegisterActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {RegisterModule.class})
public interface RegisterComponent {
  void inject(RegisterActivity registerActivity);
}
