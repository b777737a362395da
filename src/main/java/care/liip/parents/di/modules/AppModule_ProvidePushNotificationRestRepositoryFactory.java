/*
 * Supplies an IPushNotificationRestRepository by calling
 * AppModule.providePushNotificationRestRepository with an Android Context, a Gson instance, a
 * FirebaseInstanceId and a DataConfiguration. get() passes the providers to provideInstance, which
 * resolves them in that order. The values go on to proxyProvidePushNotificationRestRepository,
 * where a null module result is rejected.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPushNotificationRestRepository.
 */
public final class AppModule_ProvidePushNotificationRestRepositoryFactory implements Factory<IPushNotificationRestRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Gson is supplied by the graph, so the repository uses whatever serializer instance that
   * binding returns.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * The Firebase instance-id handle is injected rather than fetched here, which leaves the graph
   * to decide how it is obtained.
   */
  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  /**
   * Passed to the module as pushNotificationRestConfiguration.
   */
  private final Provider<DataConfiguration> dataConfigurationProvider;

  public AppModule_ProvidePushNotificationRestRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.dataConfigurationProvider = dataConfigurationProvider;
  }

  @Override
  public IPushNotificationRestRepository get() {
    return provideInstance(
        module, contextProvider, gsonProvider, firebaseInstanceIdProvider, dataConfigurationProvider);
  }

  public static IPushNotificationRestRepository provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    // Resolution stops at the first provider that throws; the module is reached only if all four
    // succeed.
    return proxyProvidePushNotificationRestRepository(
        module,
        contextProvider.get(),
        gsonProvider.get(),
        firebaseInstanceIdProvider.get(),
        dataConfigurationProvider.get());
  }

  public static AppModule_ProvidePushNotificationRestRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<DataConfiguration> dataConfigurationProvider) {
    return new AppModule_ProvidePushNotificationRestRepositoryFactory(
        module, contextProvider, gsonProvider, firebaseInstanceIdProvider, dataConfigurationProvider);
  }

  /**
   * Values are matched to the module method by position, so this parameter order must follow its
   * signature.
   */
  public static IPushNotificationRestRepository proxyProvidePushNotificationRestRepository(
      AppModule instance, Context context, Gson gson, FirebaseInstanceId firebaseInstanceId,
      DataConfiguration pushNotificationRestConfiguration) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePushNotificationRestRepository(context, gson, firebaseInstanceId, pushNotificationRestConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
