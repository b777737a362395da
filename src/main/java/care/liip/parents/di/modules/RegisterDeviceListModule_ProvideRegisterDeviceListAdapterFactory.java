/*
 * Supplies RegisterDeviceListAdapter instances to Dagger through
 * RegisterDeviceListModule.provideRegisterDeviceListAdapter, which takes no inputs. Because that
 * module method constructs a new adapter on each call, every get() returns a separate adapter.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.adapters.RegisterDeviceListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory implements Factory<RegisterDeviceListAdapter> {
  private final RegisterDeviceListModule module;

  public RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory(RegisterDeviceListModule module) {
    this.module = module;
  }

  /**
   * Goes through provideInstance to the proxy; the factory keeps nothing between calls.
   */
  @Override
  public RegisterDeviceListAdapter get() {
    return provideInstance(module);
  }

  public static RegisterDeviceListAdapter provideInstance(RegisterDeviceListModule module) {
    return proxyProvideRegisterDeviceListAdapter(module);
  }

  public static RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory create(RegisterDeviceListModule module) {
    return new RegisterDeviceListModule_ProvideRegisterDeviceListAdapterFactory(module);
  }

  public static RegisterDeviceListAdapter proxyProvideRegisterDeviceListAdapter(RegisterDeviceListModule instance) {
    // The module never returns null here, but the check still wraps the call and would throw with
    // this message.
    return Preconditions.checkNotNull(instance.provideRegisterDeviceListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
