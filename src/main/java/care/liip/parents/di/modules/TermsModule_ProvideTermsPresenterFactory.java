/*
 * Dagger Factory that produces a TermsPresenter by pulling a TermsView and a
 * PresentationConfiguration from their providers and passing them to
 * TermsModule.provideTermsPresenter. get and provideInstance resolve both dependencies on every
 * call. proxyProvideTermsPresenter then invokes the module and rejects a null result, and create
 * is the static way to build the factory.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.contracts.TermsPresenter;
import care.liip.parents.presentation.views.contracts.TermsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsModule_ProvideTermsPresenterFactory implements Factory<TermsPresenter> {
  private final TermsModule module;

  private final Provider<TermsView> viewProvider;

  private final Provider<PresentationConfiguration> configurationProvider;

  public TermsModule_ProvideTermsPresenterFactory(
      TermsModule module,
      Provider<TermsView> viewProvider,
      Provider<PresentationConfiguration> configurationProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TermsPresenter get() {
    return provideInstance(module, viewProvider, configurationProvider);
  }

  public static TermsPresenter provideInstance(
      TermsModule module,
      Provider<TermsView> viewProvider,
      Provider<PresentationConfiguration> configurationProvider) {
    // Both providers are queried on every call, the view first and then the configuration, so
    // their own scoping decides whether the same instances come back.
    return proxyProvideTermsPresenter(module, viewProvider.get(), configurationProvider.get());
  }

  public static TermsModule_ProvideTermsPresenterFactory create(
      TermsModule module,
      Provider<TermsView> viewProvider,
      Provider<PresentationConfiguration> configurationProvider) {
    return new TermsModule_ProvideTermsPresenterFactory(module, viewProvider, configurationProvider);
  }

  public static TermsPresenter proxyProvideTermsPresenter(
      TermsModule instance, TermsView view, PresentationConfiguration configuration) {
    // A null presenter from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideTermsPresenter(view, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
