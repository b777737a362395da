/*
 * Produces an IVitalSignalsBroadcastReceiver by resolving a Context and an
 * IVitalSignalsBroadcastSender and handing both to
 * MainModule.provideVitalSignalsBroadcastReceiver. The sender is obtained through its provider, so
 * the receiver gets whatever object the IVitalSignalsBroadcastSender binding yields at that
 * moment. No result is cached between calls.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideVitalSignalsBroadcastReceiverFactory implements Factory<IVitalSignalsBroadcastReceiver> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the sender object that the module method receives alongside the context.
   */
  private final Provider<IVitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider;

  public MainModule_ProvideVitalSignalsBroadcastReceiverFactory(MainModule module,
      Provider<Context> contextProvider,
      Provider<IVitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.vitalSignalsBroadcastSenderProvider = vitalSignalsBroadcastSenderProvider;
  }

  @Override
  public IVitalSignalsBroadcastReceiver get() {  
    return provideInstance(module, contextProvider, vitalSignalsBroadcastSenderProvider);
  }

  public static IVitalSignalsBroadcastReceiver provideInstance(MainModule module,
      Provider<Context> contextProvider,
      Provider<IVitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider) {  
    // The context is resolved before the sender. If the context provider throws, the sender is
    // never requested.
    return proxyProvideVitalSignalsBroadcastReceiver(module, contextProvider.get(), vitalSignalsBroadcastSenderProvider.get());
  }

  public static MainModule_ProvideVitalSignalsBroadcastReceiverFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<IVitalSignalsBroadcastSender> vitalSignalsBroadcastSenderProvider) {  
    return new MainModule_ProvideVitalSignalsBroadcastReceiverFactory(module, contextProvider, vitalSignalsBroadcastSenderProvider);
  }

  public static IVitalSignalsBroadcastReceiver proxyProvideVitalSignalsBroadcastReceiver(
      MainModule instance, Context context,
      IVitalSignalsBroadcastSender vitalSignalsBroadcastSender) {  
    // Rejects a null receiver from the module with a NullPointerException that carries the given
    // message.
    return Preconditions.checkNotNull(instance.provideVitalSignalsBroadcastReceiver(context, vitalSignalsBroadcastSender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
