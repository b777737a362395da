/*
 * An activity-scoped component that injects ChangeDeviceActivity from ChangeDeviceModule, taking
 * shared objects solely from the getters AccountComponent declares.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.ChangeDeviceModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.ChangeDeviceActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = { AccountComponent.class },
        modules = { ChangeDeviceModule.class }
)
public interface ChangeDeviceComponent
{
    void inject(ChangeDeviceActivity activity);
}
