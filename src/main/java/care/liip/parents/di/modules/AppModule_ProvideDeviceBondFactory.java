/*
 * Supplies a DeviceBond to the dependency graph by calling AppModule.provideDeviceBond with a
 * Context taken from its provider on each get, then rejecting a null result. Instances come from
 * create or the constructor, while provideInstance and proxyProvideDeviceBond are static so
 * callers can follow the same path without holding a factory object.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.base.DeviceBond;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceBondFactory implements Factory<DeviceBond> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeviceBondFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceBond get() {
    return provideInstance(module, contextProvider);
  }

  public static DeviceBond provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched again on every call, and nothing in this class caches either it or
    // the DeviceBond.
    return proxyProvideDeviceBond(module, contextProvider.get());
  }

  public static AppModule_ProvideDeviceBondFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDeviceBondFactory(module, contextProvider);
  }

  public static DeviceBond proxyProvideDeviceBond(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceBond(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
