/*
 * Declares an activity-scoped component that injects an InformationActivity using
 * InformationViewModule together with the objects exposed by AccountComponent, which it depends
 * on.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.InformationViewModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.InformationActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AccountComponent.class,
    modules = {InformationViewModule.class})
public interface InformationViewComponent {
  void inject(InformationActivity informationActivity);
}
