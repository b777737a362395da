/*
 * Supplies the RegisterDeviceListView to Dagger by calling
 * RegisterDeviceListModule.provideRegisterDeviceListView. That method returns the view stored at
 * module construction, so every get() returns the same view object.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.RegisterDeviceListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory implements Factory<RegisterDeviceListView> {
  private final RegisterDeviceListModule module;

  public RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory(RegisterDeviceListModule module) {
    this.module = module;
  }

  /**
   * The call is routed through provideInstance and the proxy, and nothing is cached here; the
   * sameness of the view comes from the module's field.
   */
  @Override
  public RegisterDeviceListView get() {
    return provideInstance(module);
  }

  public static RegisterDeviceListView provideInstance(RegisterDeviceListModule module) {
    return proxyProvideRegisterDeviceListView(module);
  }

  public static RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory create(RegisterDeviceListModule module) {
    return new RegisterDeviceListModule_ProvideRegisterDeviceListViewFactory(module);
  }

  public static RegisterDeviceListView proxyProvideRegisterDeviceListView(RegisterDeviceListModule instance) {
    // A view that was null at module construction surfaces here as a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideRegisterDeviceListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
