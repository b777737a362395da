/*
 * Builds a ChangeDevicePresenter for Dagger from three dependencies, each held as a Provider: a
 * Context, the ChangeDeviceView and the ChangeDeviceForCurrentAccount use case. On get,
 * provideInstance resolves all three. proxyProvideChangeDevicePresenter then passes them to
 * ChangeDeviceModule.provideChangeDevicePresenter, which builds a new ChangeDevicePresenterImpl. A
 * null from the module ends in NullPointerException with the stated message.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount;
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter;
import care.liip.parents.presentation.views.contracts.ChangeDeviceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeDeviceModule_ProvideChangeDevicePresenterFactory implements Factory<ChangeDevicePresenter> {
  private final ChangeDeviceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ChangeDeviceView> viewProvider;
  /**
   * Each get asks this provider anew; whether that yields a shared use case depends on the
   * provider passed in.
   */
  private final Provider<ChangeDeviceForCurrentAccount> changeDeviceForCurrentAccountProvider;

  public ChangeDeviceModule_ProvideChangeDevicePresenterFactory(ChangeDeviceModule module, Provider<Context> contextProvider, Provider<ChangeDeviceView> viewProvider, Provider<ChangeDeviceForCurrentAccount> changeDeviceForCurrentAccountProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.changeDeviceForCurrentAccountProvider = changeDeviceForCurrentAccountProvider;
  }

  @Override
  public ChangeDevicePresenter get() {
    return provideInstance(module, contextProvider, viewProvider, changeDeviceForCurrentAccountProvider);
  }

  public static ChangeDevicePresenter provideInstance(ChangeDeviceModule module, Provider<Context> contextProvider, Provider<ChangeDeviceView> viewProvider, Provider<ChangeDeviceForCurrentAccount> changeDeviceForCurrentAccountProvider) {
    // Context, view and use case are resolved in that order, matching the parameter order of the
    // module method.
    return proxyProvideChangeDevicePresenter(module, contextProvider.get(), viewProvider.get(), changeDeviceForCurrentAccountProvider.get());
  }

  public static ChangeDeviceModule_ProvideChangeDevicePresenterFactory create(ChangeDeviceModule module, Provider<Context> contextProvider, Provider<ChangeDeviceView> viewProvider, Provider<ChangeDeviceForCurrentAccount> changeDeviceForCurrentAccountProvider) {
    return new ChangeDeviceModule_ProvideChangeDevicePresenterFactory(module, contextProvider, viewProvider, changeDeviceForCurrentAccountProvider);
  }

  /**
   * Static, so a caller holding the module and ready-made arguments can skip the Provider layer.
   */
  public static ChangeDevicePresenter proxyProvideChangeDevicePresenter(ChangeDeviceModule instance, Context context, ChangeDeviceView view, ChangeDeviceForCurrentAccount usecase) {
    return Preconditions.checkNotNull(instance.provideChangeDevicePresenter(context, view, usecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
