/*
 * Supplies an IDeviceInfoBroadcastReceiver built by MainModule.provideDeviceInfoBroadcastReceiver
 * from an Android Context and an IDeviceInfoBroadcastSender. The sender provider can be a
 * MainModule_ProvideDeviceInfoBroadcastSenderFactory, because that class is a Factory, and
 * therefore a Provider, of the same type. With that wiring, one get here triggers one sender get,
 * which in turn asks its own context provider. Each call asks the module again unless the supplied
 * providers cache.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDeviceInfoBroadcastReceiverFactory implements Factory<IDeviceInfoBroadcastReceiver> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider;

  public MainModule_ProvideDeviceInfoBroadcastReceiverFactory(MainModule module,
      Provider<Context> contextProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceInfoBroadcastSenderProvider = deviceInfoBroadcastSenderProvider;
  }

  @Override
  public IDeviceInfoBroadcastReceiver get() {
    return provideInstance(module, contextProvider, deviceInfoBroadcastSenderProvider);
  }

  public static IDeviceInfoBroadcastReceiver provideInstance(MainModule module,
      Provider<Context> contextProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider) {
    // The context is resolved before the sender, and both are passed straight to the module, which
    // alone decides how they are combined.
    return proxyProvideDeviceInfoBroadcastReceiver(module, contextProvider.get(), deviceInfoBroadcastSenderProvider.get());
  }

  public static MainModule_ProvideDeviceInfoBroadcastReceiverFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<IDeviceInfoBroadcastSender> deviceInfoBroadcastSenderProvider) {
    return new MainModule_ProvideDeviceInfoBroadcastReceiverFactory(module, contextProvider, deviceInfoBroadcastSenderProvider);
  }

  public static IDeviceInfoBroadcastReceiver proxyProvideDeviceInfoBroadcastReceiver(
      MainModule instance, Context context,
      IDeviceInfoBroadcastSender deviceInfoBroadcastSender) {
    // A null receiver from the module ends in a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideDeviceInfoBroadcastReceiver(context, deviceInfoBroadcastSender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
