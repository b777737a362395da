/*
 * Supplies a PresentationConfiguration by calling AppModule.providePresentationConfiguration with
 * a FirebaseRemoteConfig, Android Resources, a Locale and an ICvsConfiguration. get() routes
 * through provideInstance, which resolves the four providers and passes their values to
 * proxyProvidePresentationConfiguration, where the module result is checked for null. Providers
 * are only read inside get(), so creating the factory does not create any dependency.
 */
package care.liip.parents.di.modules;

import android.content.res.Resources;

import care.liip.core.config.ICvsConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Provider for PresentationConfiguration.
 */
public final class AppModule_ProvidePresentationConfigurationFactory implements Factory<PresentationConfiguration> {
  private final AppModule module;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The Locale is taken from its provider at each get(), so a configuration built later reflects
   * whatever locale that provider returns at that moment.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<ICvsConfiguration> cvsConfigurationProvider;

  public AppModule_ProvidePresentationConfigurationFactory(AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Resources> resourcesProvider, Provider<Locale> localeProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.localeProvider = localeProvider;
    this.cvsConfigurationProvider = cvsConfigurationProvider;
  }

  @Override
  public PresentationConfiguration get() {
    // Every call reaches the module again; this factory keeps no previous result.
    return provideInstance(
        module,
        firebaseRemoteConfigProvider,
        resourcesProvider,
        localeProvider,
        cvsConfigurationProvider);
  }

  public static PresentationConfiguration provideInstance(AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Resources> resourcesProvider,
      Provider<Locale> localeProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider) {
    // Providers are resolved left to right: remote config, resources, locale, then CVS
    // configuration; an exception from any of them stops the chain before the module is called.
    return proxyProvidePresentationConfiguration(
        module,
        firebaseRemoteConfigProvider.get(),
        resourcesProvider.get(),
        localeProvider.get(),
        cvsConfigurationProvider.get());
  }

  public static AppModule_ProvidePresentationConfigurationFactory create(AppModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Resources> resourcesProvider,
      Provider<Locale> localeProvider,
      Provider<ICvsConfiguration> cvsConfigurationProvider) {
    // Stores the providers without calling any of them.
    return new AppModule_ProvidePresentationConfigurationFactory(
        module,
        firebaseRemoteConfigProvider,
        resourcesProvider,
        localeProvider,
        cvsConfigurationProvider);
  }

  public static PresentationConfiguration proxyProvidePresentationConfiguration(AppModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig, Resources resources, Locale locale,
      ICvsConfiguration cvsConfiguration) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.providePresentationConfiguration(firebaseRemoteConfig, resources, locale, cvsConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
