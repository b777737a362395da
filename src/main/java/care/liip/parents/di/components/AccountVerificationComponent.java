/*
 * An activity-scoped component that injects AccountVerificationActivity from
 * AccountVerificationModule plus only the bindings AppComponent exposes, so it needs no account
 * graph.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.AccountVerificationModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.AccountVerificationActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = { AppComponent.class },
        modules = { AccountVerificationModule.class }
)
public interface AccountVerificationComponent
{
    void inject(AccountVerificationActivity activity);
}
