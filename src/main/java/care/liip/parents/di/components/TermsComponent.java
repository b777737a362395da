/*
 * Declares the activity-scoped component for TermsActivity from TermsModule and AppComponent;
 * DaggerTermsComponent implements it.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.TermsModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.TermsActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {TermsModule.class})
public interface TermsComponent {
  void inject(TermsActivity termsActivity);
}
