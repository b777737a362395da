/*
 * Produces the DataConfiguration that AppModule.provideDataConfiguration builds from a
 * FirebaseRemoteConfig. get() resolves the remote config in provideInstance, and the proxy method
 * then calls the module and rejects null. DataConfiguration is also an input of the account REST
 * repository factory. This class caches nothing, so each get() queries the provider and calls the
 * module again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.configuration.DataConfiguration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataConfigurationFactory
    implements Factory<DataConfiguration> {
  private final AppModule module;

  /**
   * Resolved only inside provideInstance, so FirebaseRemoteConfig is not requested until a
   * DataConfiguration is.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppModule_ProvideDataConfigurationFactory(
      AppModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public DataConfiguration get() {
    return provideInstance(module, firebaseRemoteConfigProvider);
  }

  public static DataConfiguration provideInstance(
      AppModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // Each call obtains the remote config from its provider and hands it to the module.
    return proxyProvideDataConfiguration(module, firebaseRemoteConfigProvider.get());
  }

  public static AppModule_ProvideDataConfigurationFactory create(
      AppModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new AppModule_ProvideDataConfigurationFactory(module, firebaseRemoteConfigProvider);
  }

  public static DataConfiguration proxyProvideDataConfiguration(
      AppModule instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    // checkNotNull passes a non-null configuration through and throws NullPointerException with
    // the message otherwise.
    return Preconditions.checkNotNull(
        instance.provideDataConfiguration(firebaseRemoteConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
