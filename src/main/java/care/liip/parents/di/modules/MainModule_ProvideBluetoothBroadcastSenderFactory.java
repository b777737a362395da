/*
 * Supplies an IBluetoothBroadcastSender by calling MainModule.provideBluetoothBroadcastSender with
 * a Context and a LocalBroadcastManager. Each get resolves both providers in that order and sends
 * them through the static proxy. The proxy rejects a null result. MainModule creates a new sender
 * per call, so nothing is shared between gets.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.presentation.broadcasts.IBluetoothBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for building {@link IBluetoothBroadcastSender}.
 */
public final class MainModule_ProvideBluetoothBroadcastSenderFactory implements Factory<IBluetoothBroadcastSender> {
    /**
     * Module whose provideBluetoothBroadcastSender builds the sender.
     */
    private final MainModule module;
    private final Provider<Context> contextProvider;
    /**
     * Source of the LocalBroadcastManager, which only the Bluetooth sender among MainModule's
     * senders requires.
     */
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public MainModule_ProvideBluetoothBroadcastSenderFactory(MainModule module, Provider<Context> contextProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public IBluetoothBroadcastSender get() {
        // Delegates to the static path so every caller follows one resolution sequence.
        return provideInstance(module, contextProvider, localBroadcastManagerProvider);
    }

    public static IBluetoothBroadcastSender provideInstance(MainModule module, Provider<Context> contextProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        // The Context is resolved before the LocalBroadcastManager, following Java's left-to-right
        // argument evaluation.
        return proxyProvideBluetoothBroadcastSender(module, contextProvider.get(), localBroadcastManagerProvider.get());
    }

    public static MainModule_ProvideBluetoothBroadcastSenderFactory create(MainModule module, Provider<Context> contextProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        // Builds a new factory on every call.
        return new MainModule_ProvideBluetoothBroadcastSenderFactory(module, contextProvider, localBroadcastManagerProvider);
    }

    public static IBluetoothBroadcastSender proxyProvideBluetoothBroadcastSender(MainModule instance, Context context, LocalBroadcastManager localBroadcastManager) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideBluetoothBroadcastSender(context, localBroadcastManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
