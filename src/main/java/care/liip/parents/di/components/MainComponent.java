/*
 * Declares an activity-scoped component that injects a MainActivity from MainModule and the
 * objects AccountComponent exposes.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.MainModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.MainActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AccountComponent.class,
    modules = {MainModule.class})
public interface MainComponent {
  void inject(MainActivity mainActivity);
}
