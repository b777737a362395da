/*
 * Produces a CustomizeModeSettingsInteractor for Dagger by resolving an ICustomizeModeRepository
 * from its provider and passing it to
 * CustomizeModeSettingsModule.provideCustomizeModeSettingsInteractor, which wraps it in a new
 * CustomizeModeSettingsInteractorImpl. get forwards to provideInstance, which resolves the
 * repository at call time. provideInstance then calls proxyProvideCustomizeModeSettingsInteractor,
 * which applies the null check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory implements Factory<CustomizeModeSettingsInteractor> {
  private final CustomizeModeSettingsModule module;
  /**
   * Kept as a Provider so the repository is looked up on each get rather than once when the
   * factory is created.
   */
  private final Provider<ICustomizeModeRepository> customizeModeRepositoryProvider;

  public CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory(CustomizeModeSettingsModule module, Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    this.module = module;
    this.customizeModeRepositoryProvider = customizeModeRepositoryProvider;
  }

  @Override
  public CustomizeModeSettingsInteractor get() {
    return provideInstance(module, customizeModeRepositoryProvider);
  }

  public static CustomizeModeSettingsInteractor provideInstance(CustomizeModeSettingsModule module, Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    return proxyProvideCustomizeModeSettingsInteractor(module, customizeModeRepositoryProvider.get());
  }

  public static CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory create(CustomizeModeSettingsModule module, Provider<ICustomizeModeRepository> customizeModeRepositoryProvider) {
    return new CustomizeModeSettingsModule_ProvideCustomizeModeSettingsInteractorFactory(module, customizeModeRepositoryProvider);
  }

  public static CustomizeModeSettingsInteractor proxyProvideCustomizeModeSettingsInteractor(CustomizeModeSettingsModule instance, ICustomizeModeRepository customizeModeRepository) {
    // A null from the module becomes a NullPointerException here, so callers never receive a null
    // interactor.
    return Preconditions.checkNotNull(instance.provideCustomizeModeSettingsInteractor(customizeModeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
