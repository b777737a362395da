/*
 * Declares the activity-scoped component that injects a RegisterDeviceListFragment from
 * RegisterDeviceListModule and AppComponent; DaggerRegisterDeviceListComponent supplies the
 * presenter, list adapter and Bluetooth adapter.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.RegisterDeviceListModule;
import care.liip.parents.di.scopes.ActivityScope;
import care.liip.parents.presentation.views.RegisterDeviceListFragment;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {RegisterDeviceListModule.class})
public interface RegisterDeviceListComponent {
  void inject(RegisterDeviceListFragment registerDeviceListFragment);
}
