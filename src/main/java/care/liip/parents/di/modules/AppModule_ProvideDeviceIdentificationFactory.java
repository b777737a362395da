package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.IDeviceIdentification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceIdentificationFactory implements Factory<IDeviceIdentification> {
  private final AppModule module;

  /**
   * Resolved lazily: the Context is requested only when get or provideInstance runs, never at
   * construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDeviceIdentificationFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDeviceIdentification get() {
    return provideInstance(module, contextProvider);
  }

  public static IDeviceIdentification provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvideDeviceIdentification(module, contextProvider.get());
  }

  public static AppModule_ProvideDeviceIdentificationFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDeviceIdentificationFactory(module, contextProvider);
  }

  public static IDeviceIdentification proxyProvideDeviceIdentification(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceIdentification(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
