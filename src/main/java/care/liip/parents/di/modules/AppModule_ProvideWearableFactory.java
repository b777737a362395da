/*
 * Supplies a Wearable to Dagger's object graph by calling AppModule.provideWearable each time get
 * runs. A null check turns a null result into a NullPointerException carrying the given message.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.Wearable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWearableFactory implements Factory<Wearable> {
  private final AppModule module;

  public AppModule_ProvideWearableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Wearable get() {
    // Nothing is cached here, so every call reaches the module method again.
    return provideInstance(module);
  }

  public static Wearable provideInstance(AppModule module) {
    return proxyProvideWearable(module);
  }

  public static AppModule_ProvideWearableFactory create(AppModule module) {
    return new AppModule_ProvideWearableFactory(module);
  }

  public static Wearable proxyProvideWearable(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideWearable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
