/*
 * Produces an IStatusBroadcastReceiver by resolving a Context and an IStatusBroadcastSender and
 * passing both to MainModule.provideStatusBroadcastReceiver. The sender comes from its own
 * provider, so whichever binding supplies IStatusBroadcastSender decides which sender the receiver
 * gets. Nothing is cached, so each get() resolves both providers and calls the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IStatusBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideStatusBroadcastReceiverFactory implements Factory<IStatusBroadcastReceiver> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IStatusBroadcastSender> statusBroadcastSenderProvider;

  public MainModule_ProvideStatusBroadcastReceiverFactory(MainModule module,
      Provider<Context> contextProvider,
      Provider<IStatusBroadcastSender> statusBroadcastSenderProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.statusBroadcastSenderProvider = statusBroadcastSenderProvider;
  }

  @Override
  public IStatusBroadcastReceiver get() {  
    return provideInstance(module, contextProvider, statusBroadcastSenderProvider);
  }

  public static IStatusBroadcastReceiver provideInstance(MainModule module,
      Provider<Context> contextProvider,
      Provider<IStatusBroadcastSender> statusBroadcastSenderProvider) {  
    // The context is resolved before the sender. If the context provider throws, the sender
    // provider is never called.
    return proxyProvideStatusBroadcastReceiver(module, contextProvider.get(), statusBroadcastSenderProvider.get());
  }

  public static MainModule_ProvideStatusBroadcastReceiverFactory create(MainModule module,
      Provider<Context> contextProvider,
      Provider<IStatusBroadcastSender> statusBroadcastSenderProvider) {  
    return new MainModule_ProvideStatusBroadcastReceiverFactory(module, contextProvider, statusBroadcastSenderProvider);
  }

  public static IStatusBroadcastReceiver proxyProvideStatusBroadcastReceiver(MainModule instance,
      Context context, IStatusBroadcastSender statusBroadcastSender) {  
    // A null from the module method becomes a NullPointerException with the given message instead
    // of a null receiver.
    return Preconditions.checkNotNull(instance.provideStatusBroadcastReceiver(context, statusBroadcastSender), "Cannot return null from a non-@Nullable @Provides method");
  }
}
