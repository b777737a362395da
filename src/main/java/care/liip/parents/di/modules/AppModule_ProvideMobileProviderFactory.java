/*
 * Supplies a MobileProvider to Dagger from an Android Context and a FirebaseInstanceId. get()
 * resolves the Context provider first, then the FirebaseInstanceId provider, and passes both to
 * AppModule.provideMobileProvider(). Nothing is cached here, so each get() resolves both providers
 * and calls the module again. A null result throws NullPointerException.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.MobileProvider;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMobileProviderFactory implements Factory<MobileProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Firebase instance ID comes from its own binding and is resolved on each get(); this
   * factory does not fetch it itself.
   */
  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  public AppModule_ProvideMobileProviderFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
  }

  @Override
  public MobileProvider get() {
    return provideInstance(module, contextProvider, firebaseInstanceIdProvider);
  }

  public static MobileProvider provideInstance(AppModule module,
      Provider<Context> contextProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    // Argument order follows provideMobileProvider's parameters. If the Context provider fails,
    // the Firebase lookup never runs.
    return proxyProvideMobileProvider(module, contextProvider.get(), firebaseInstanceIdProvider.get());
  }

  public static AppModule_ProvideMobileProviderFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    return new AppModule_ProvideMobileProviderFactory(module, contextProvider, firebaseInstanceIdProvider);
  }

  public static MobileProvider proxyProvideMobileProvider(AppModule instance, Context context,
      FirebaseInstanceId firebaseInstanceId) {
    return Preconditions.checkNotNull(
        instance.provideMobileProvider(context, firebaseInstanceId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
