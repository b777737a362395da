/*
 * Supplies a DisplayInformationBroadcastReceiver by passing a LocalBroadcastManager from its
 * provider to MainModule.provideDisplayInformationBroadcastReceiver. Unlike the device info
 * factories, it returns the concrete receiver class rather than an interface, and it takes the
 * broadcast manager rather than a Context. Each get resolves the manager and calls the module
 * afresh.
 */
package care.liip.parents.di.modules;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDisplayInformationBroadcastReceiverFactory implements Factory<DisplayInformationBroadcastReceiver> {
  private final MainModule module;

  /**
   * Asked for the LocalBroadcastManager on every get; whether the same manager comes back each
   * time is up to this provider.
   */
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public MainModule_ProvideDisplayInformationBroadcastReceiverFactory(MainModule module,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.module = module;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public DisplayInformationBroadcastReceiver get() {
    return provideInstance(module, localBroadcastManagerProvider);
  }

  public static DisplayInformationBroadcastReceiver provideInstance(MainModule module,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return proxyProvideDisplayInformationBroadcastReceiver(module, localBroadcastManagerProvider.get());
  }

  public static MainModule_ProvideDisplayInformationBroadcastReceiverFactory create(
      MainModule module, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new MainModule_ProvideDisplayInformationBroadcastReceiverFactory(module, localBroadcastManagerProvider);
  }

  public static DisplayInformationBroadcastReceiver proxyProvideDisplayInformationBroadcastReceiver(
      MainModule instance, LocalBroadcastManager localBroadcastManager) {
    // checkNotNull makes a null from the module fail here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDisplayInformationBroadcastReceiver(localBroadcastManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
