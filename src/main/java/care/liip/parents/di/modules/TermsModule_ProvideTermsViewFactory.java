/*
 * Dagger Factory that returns the TermsView held by a TermsModule. Both get and provideInstance go
 * through proxyProvideTermsView, which calls the module's provideTermsView.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.TermsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsModule_ProvideTermsViewFactory implements Factory<TermsView> {
  private final TermsModule module;

  public TermsModule_ProvideTermsViewFactory(TermsModule module) {
    this.module = module;
  }

  @Override
  public TermsView get() {
    return provideInstance(module);
  }

  public static TermsView provideInstance(TermsModule module) {
    return proxyProvideTermsView(module);
  }

  public static TermsModule_ProvideTermsViewFactory create(TermsModule module) {
    return new TermsModule_ProvideTermsViewFactory(module);
  }

  public static TermsView proxyProvideTermsView(TermsModule instance) {
    // If the module was built with a null view, checkNotNull throws here instead of injecting
    // null.
    return Preconditions.checkNotNull(
        instance.provideTermsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
