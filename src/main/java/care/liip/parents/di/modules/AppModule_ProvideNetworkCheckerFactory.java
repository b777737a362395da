/*
 * Supplies a NetworkChecker to Dagger by passing an Android ConnectivityManager to
 * AppModule.provideNetworkChecker(). get() resolves the ConnectivityManager provider each time, so
 * the manager comes from its own binding rather than being looked up from a Context here. The
 * module's result is checked for null before it is returned.
 */
package care.liip.parents.di.modules;

import android.net.ConnectivityManager;

import care.liip.parents.presentation.base.NetworkChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkCheckerFactory implements Factory<NetworkChecker> {
  private final AppModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AppModule_ProvideNetworkCheckerFactory(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkChecker get() {
    return provideInstance(module, connectivityManagerProvider);
  }

  public static NetworkChecker provideInstance(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // The ConnectivityManager is obtained per call and not kept; this factory stores only the
    // provider.
    return proxyProvideNetworkChecker(module, connectivityManagerProvider.get());
  }

  public static AppModule_ProvideNetworkCheckerFactory create(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new AppModule_ProvideNetworkCheckerFactory(module, connectivityManagerProvider);
  }

  /**
   * Accepts an already resolved ConnectivityManager, skipping the provider.
   */
  public static NetworkChecker proxyProvideNetworkChecker(AppModule instance,
      ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(
        instance.provideNetworkChecker(connectivityManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
