/*
 * Supplies the BluetoothAdapter that AppModule.provideBluetoothAdapter returns for a Context.
 * get() resolves the context inside provideInstance, and the proxy method calls the module.
 * Because the result passes through checkNotNull, a null adapter surfaces as a
 * NullPointerException at get() rather than reaching the caller.
 */
package care.liip.parents.di.modules;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBluetoothAdapterFactory
    implements Factory<BluetoothAdapter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideBluetoothAdapterFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(module, contextProvider);
  }

  public static BluetoothAdapter provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    // The Context is taken from its provider on each call and handed to the module.
    return proxyProvideBluetoothAdapter(module, contextProvider.get());
  }

  public static AppModule_ProvideBluetoothAdapterFactory create(
      AppModule module, Provider<Context> contextProvider) {
    // Stores the module and provider only; the adapter is not looked up until get().
    return new AppModule_ProvideBluetoothAdapterFactory(module, contextProvider);
  }

  public static BluetoothAdapter proxyProvideBluetoothAdapter(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideBluetoothAdapter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
