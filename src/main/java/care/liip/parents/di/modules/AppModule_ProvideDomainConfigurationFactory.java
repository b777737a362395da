package care.liip.parents.di.modules;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.presentation.configuration.DomainConfiguration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideDomainConfigurationFactory implements Factory<DomainConfiguration> {
  private final AppModule module;

  /**
   * Remote config is only an input: this factory neither fetches nor activates values, it just
   * passes the instance along.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * The Locale comes from the graph rather than being read here, so whatever binding supplies it
   * decides which locale the configuration receives.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public AppModule_ProvideDomainConfigurationFactory(
      AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Locale> localeProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.localeProvider = localeProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public DomainConfiguration get() {
    return provideInstance(
        module, firebaseRemoteConfigProvider, localeProvider, accountManagerProvider);
  }

  public static DomainConfiguration provideInstance(
      AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Locale> localeProvider,
      Provider<IAccountManager> accountManagerProvider) {
    // Resolution order is remote config, then locale, then account manager; a failure in an
    // earlier provider prevents the later ones from being called.
    return proxyProvideDomainConfiguration(
        module, firebaseRemoteConfigProvider.get(), localeProvider.get(), accountManagerProvider.get());
  }

  public static AppModule_ProvideDomainConfigurationFactory create(
      AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Locale> localeProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new AppModule_ProvideDomainConfigurationFactory(
        module, firebaseRemoteConfigProvider, localeProvider, accountManagerProvider);
  }

  public static DomainConfiguration proxyProvideDomainConfiguration(
      AppModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig,
      Locale locale,
      IAccountManager accountManager) {
    return Preconditions.checkNotNull(
        instance.provideDomainConfiguration(firebaseRemoteConfig, locale, accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
