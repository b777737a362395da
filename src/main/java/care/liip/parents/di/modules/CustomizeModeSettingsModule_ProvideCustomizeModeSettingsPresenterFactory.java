/*
 * Builds a CustomizeModeSettingsPresenter for Dagger from a Context, the settings view and the
 * settings interactor, each held behind a Provider. Calling get passes the providers to
 * provideInstance, which resolves them in that order and hands the values to
 * proxyProvideCustomizeModeSettingsPresenter. That method calls
 * CustomizeModeSettingsModule.provideCustomizeModeSettingsPresenter, which returns a new
 * CustomizeModeSettingsPresenterImpl. A null return ends in NullPointerException with the stated
 * message, and create only wraps the constructor.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor;
import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter;
import care.liip.parents.presentation.views.contracts.CustomizeModeSettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory implements Factory<CustomizeModeSettingsPresenter> {
  private final CustomizeModeSettingsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CustomizeModeSettingsView> customizeModeSettingsViewProvider;
  /**
   * Whether the presenter gets a shared or a fresh interactor depends on this provider; this class
   * asks it once per get.
   */
  private final Provider<CustomizeModeSettingsInteractor> customizeModeSettingsInteractorProvider;

  public CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory(CustomizeModeSettingsModule module, Provider<Context> contextProvider, Provider<CustomizeModeSettingsView> customizeModeSettingsViewProvider, Provider<CustomizeModeSettingsInteractor> customizeModeSettingsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.customizeModeSettingsViewProvider = customizeModeSettingsViewProvider;
    this.customizeModeSettingsInteractorProvider = customizeModeSettingsInteractorProvider;
  }

  @Override
  public CustomizeModeSettingsPresenter get() {
    return provideInstance(module, contextProvider, customizeModeSettingsViewProvider, customizeModeSettingsInteractorProvider);
  }

  public static CustomizeModeSettingsPresenter provideInstance(CustomizeModeSettingsModule module, Provider<Context> contextProvider, Provider<CustomizeModeSettingsView> customizeModeSettingsViewProvider, Provider<CustomizeModeSettingsInteractor> customizeModeSettingsInteractorProvider) {
    // All three providers are resolved before the module runs, so an exception from any of them
    // propagates out of get before a presenter is built.
    return proxyProvideCustomizeModeSettingsPresenter(module, contextProvider.get(), customizeModeSettingsViewProvider.get(), customizeModeSettingsInteractorProvider.get());
  }

  public static CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory create(CustomizeModeSettingsModule module, Provider<Context> contextProvider, Provider<CustomizeModeSettingsView> customizeModeSettingsViewProvider, Provider<CustomizeModeSettingsInteractor> customizeModeSettingsInteractorProvider) {
    return new CustomizeModeSettingsModule_ProvideCustomizeModeSettingsPresenterFactory(module, contextProvider, customizeModeSettingsViewProvider, customizeModeSettingsInteractorProvider);
  }

  /**
   * Static, so a caller already holding the module and resolved arguments can build a presenter
   * without Provider objects.
   */
  public static CustomizeModeSettingsPresenter proxyProvideCustomizeModeSettingsPresenter(CustomizeModeSettingsModule instance, Context context, CustomizeModeSettingsView view, CustomizeModeSettingsInteractor interactor) {
    return Preconditions.checkNotNull(instance.provideCustomizeModeSettingsPresenter(context, view, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
