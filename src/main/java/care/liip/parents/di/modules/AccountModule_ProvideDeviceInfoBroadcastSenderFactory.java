/*
 * Supplies IDeviceInfoBroadcastSender by getting a Context from its provider and passing it to
 * AccountModule.provideDeviceInfoBroadcastSender, which returns a DeviceInfoBroadcastSender behind
 * the interface. get, provideInstance and the proxy chain the same way as in the sibling
 * factories, and the proxy throws NullPointerException on a null result. Every get creates a new
 * sender.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideDeviceInfoBroadcastSenderFactory
    implements Factory<IDeviceInfoBroadcastSender> {
  private final AccountModule module;

  /**
   * The Context is fetched on each get and never stored, so the factory holds only the provider.
   */
  private final Provider<Context> contextProvider;

  public AccountModule_ProvideDeviceInfoBroadcastSenderFactory(
      AccountModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDeviceInfoBroadcastSender get() {
    return provideInstance(module, contextProvider);
  }

  public static IDeviceInfoBroadcastSender provideInstance(
      AccountModule module, Provider<Context> contextProvider) {
    return proxyProvideDeviceInfoBroadcastSender(module, contextProvider.get());
  }

  public static AccountModule_ProvideDeviceInfoBroadcastSenderFactory create(
      AccountModule module, Provider<Context> contextProvider) {
    return new AccountModule_ProvideDeviceInfoBroadcastSenderFactory(module, contextProvider);
  }

  public static IDeviceInfoBroadcastSender proxyProvideDeviceInfoBroadcastSender(
      AccountModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceInfoBroadcastSender(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
