/*
 * An activity-scoped component that injects CustomizeModeSettingsActivity from
 * CustomizeModeSettingsModule. It reaches shared objects only through AccountComponent's declared
 * getters, so an account graph must exist first.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.CustomizeModeSettingsModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = { AccountComponent.class },
        modules = { CustomizeModeSettingsModule.class }
)
public interface CustomizeModeSettingsComponent
{
    void inject(CustomizeModeSettingsActivity customizeModeSettingsActivity);
}
