/*
 * Supplies a UserEventRemoteRepository built by AppModule.provideUserEventRemoteRepository from a
 * FirebaseAnalytics instance. get passes the stored provider to provideInstance, which resolves
 * FirebaseAnalytics and calls the proxy method. The proxy method invokes the module and rejects
 * null. No result is kept, so each get resolves the analytics instance and calls the module again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.UserEventRemoteRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserEventRemoteRepositoryFactory implements Factory<UserEventRemoteRepository> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvideUserEventRemoteRepositoryFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public UserEventRemoteRepository get() {
    return provideInstance(module, firebaseAnalyticsProvider);
  }

  public static UserEventRemoteRepository provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The FirebaseAnalytics instance comes from the provider on every call, so this factory holds
    // no analytics instance of its own.
    return proxyProvideUserEventRemoteRepository(module, firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvideUserEventRemoteRepositoryFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvideUserEventRemoteRepositoryFactory(module, firebaseAnalyticsProvider);
  }

  public static UserEventRemoteRepository proxyProvideUserEventRemoteRepository(AppModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideUserEventRemoteRepository(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
