/*
 * Supplies an IBluetoothBroadcastReceiver by calling MainModule.provideBluetoothBroadcastReceiver
 * with a Context and a Bluetooth sender. The factory keeps the module and two providers. Each get
 * resolves the Context first and then the sender, and passes both through the static proxy. The
 * proxy rejects a null receiver. Since MainModule builds a new receiver on every call, every get
 * here yields a distinct receiver.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for building {@link IBluetoothBroadcastReceiver}.
 */
public final class MainModule_ProvideBluetoothBroadcastReceiverFactory implements Factory<IBluetoothBroadcastReceiver> {
    /**
     * Module whose provideBluetoothBroadcastReceiver constructs the receiver.
     */
    private final MainModule module;
    private final Provider<Context> contextProvider;
    /**
     * Queried on every get; if it is backed by MainModule's unscoped sender binding, each receiver
     * gets its own new sender.
     */
    private final Provider<IBluetoothBroadcastSender> bluetoothBroadcastSenderProvider;

    /**
     * Stores the references without validation; nothing is resolved until get.
     */
    public MainModule_ProvideBluetoothBroadcastReceiverFactory(MainModule module,
                                                               Provider<Context> contextProvider,
                                                               Provider<IBluetoothBroadcastSender> bluetoothBroadcastSenderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.bluetoothBroadcastSenderProvider = bluetoothBroadcastSenderProvider;
    }

    @Override
    public IBluetoothBroadcastReceiver get() {
        // Routes get through the static path so both entry points resolve dependencies in the same
        // order.
        return provideInstance(module, contextProvider, bluetoothBroadcastSenderProvider);
    }

    public static IBluetoothBroadcastReceiver provideInstance(MainModule module,
                                                              Provider<Context> contextProvider,
                                                              Provider<IBluetoothBroadcastSender> bluetoothBroadcastSenderProvider) {
        // The Context is resolved before the sender, following Java's left-to-right argument
        // evaluation; if the Context provider throws, the sender is never built.
        return proxyProvideBluetoothBroadcastReceiver(module, contextProvider.get(), bluetoothBroadcastSenderProvider.get());
    }

    public static MainModule_ProvideBluetoothBroadcastReceiverFactory create(MainModule module,
                                                                             Provider<Context> contextProvider,
                                                                             Provider<IBluetoothBroadcastSender> bluetoothBroadcastSenderProvider) {
        // Returns a new factory on each call.
        return new MainModule_ProvideBluetoothBroadcastReceiverFactory(module, contextProvider, bluetoothBroadcastSenderProvider);
    }

    /**
     * Calls the module with values that are already resolved and no providers.
     */
    public static IBluetoothBroadcastReceiver proxyProvideBluetoothBroadcastReceiver(MainModule instance,
                                                                                     Context context,
                                                                                     IBluetoothBroadcastSender bluetoothBroadcastSender) {
        // Throws NullPointerException with this message if the module ever returns null.
        return Preconditions.checkNotNull(instance.provideBluetoothBroadcastReceiver(context, bluetoothBroadcastSender),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
