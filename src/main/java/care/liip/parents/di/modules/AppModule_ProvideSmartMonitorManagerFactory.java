/*
 * Supplies a SmartMonitorManager by passing an Android Context from its provider to
 * AppModule.provideSmartMonitorManager, with a null check on the result; each get() runs this path
 * again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.devicecommunication.SmartMonitorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSmartMonitorManagerFactory implements Factory<SmartMonitorManager> {
  private final AppModule module;

  /**
   * Source of the Context; it is resolved on each get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSmartMonitorManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartMonitorManager get() {
    return provideInstance(module, contextProvider);
  }

  public static SmartMonitorManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSmartMonitorManager(module, contextProvider.get());
  }

  public static AppModule_ProvideSmartMonitorManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSmartMonitorManagerFactory(module, contextProvider);
  }

  public static SmartMonitorManager proxyProvideSmartMonitorManager(AppModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSmartMonitorManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
