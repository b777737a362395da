/*
 * Supplies an IDeviceInfoBroadcastSender by taking a Context from its provider and passing it to
 * MainModule.provideDeviceInfoBroadcastSender, and rejects a null result. It depends only on the
 * context, so it can sit at the bottom of the chain that builds the device info receiver.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDeviceInfoBroadcastSenderFactory implements Factory<IDeviceInfoBroadcastSender> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideDeviceInfoBroadcastSenderFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDeviceInfoBroadcastSender get() {
    return provideInstance(module, contextProvider);
  }

  public static IDeviceInfoBroadcastSender provideInstance(MainModule module,
      Provider<Context> contextProvider) {
    // The context provider is asked once per call, and no sender is cached here.
    return proxyProvideDeviceInfoBroadcastSender(module, contextProvider.get());
  }

  public static MainModule_ProvideDeviceInfoBroadcastSenderFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideDeviceInfoBroadcastSenderFactory(module, contextProvider);
  }

  public static IDeviceInfoBroadcastSender proxyProvideDeviceInfoBroadcastSender(MainModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceInfoBroadcastSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
