/*
 * Supplies the PediatricianListPresenter to Dagger by resolving six dependencies and passing them
 * to PediatricianListModule.providePediatricianListPresenter: the list view, the use cases that
 * fetch the pediatrician list and that authorize or unauthorize a pediatrician for the current
 * baby device, the account manager, and Android Resources. The factory stores only the module and
 * one Provider per dependency. get() hands these to provideInstance, which calls each Provider
 * once, in parameter order, and gives the values to the proxy. The proxy rejects a null presenter
 * with a NullPointerException. No presenter is cached, so each get() resolves every dependency
 * again.
 */
package care.liip.parents.di.modules;

import android.content.res.Resources;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.domain.usecases.contracts.GetPediatricianList;
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter;
import care.liip.parents.presentation.views.contracts.PediatricianListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PediatricianListModule_ProvidePediatricianListPresenterFactory implements Factory<PediatricianListPresenter> {
  private final PediatricianListModule module;

  /**
   * Like every Provider field here, this one is resolved only inside provideInstance, once per
   * get(), and never at construction.
   */
  private final Provider<PediatricianListView> viewProvider;

  private final Provider<GetPediatricianList> getPediatricianListProvider;

  /**
   * The authorize and unauthorize use cases come through separate Providers. Their module methods
   * take the same inputs, an account manager and a REST repository, but this factory resolves each
   * one independently.
   */
  private final Provider<AuthorizePediatricianForCurrentBabyDevice> authorizePediatricianForCurrentBabyDeviceProvider;

  private final Provider<UnauthorizePediatricianForCurrentBabyDevice> unauthorizePediatricianForCurrentBabyDeviceProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  /**
   * The factory does nothing with Resources except hand it to the module along with the other
   * values.
   */
  private final Provider<Resources> resourcesProvider;

  public PediatricianListModule_ProvidePediatricianListPresenterFactory(PediatricianListModule module, Provider<PediatricianListView> viewProvider, Provider<GetPediatricianList> getPediatricianListProvider, Provider<AuthorizePediatricianForCurrentBabyDevice> authorizePediatricianForCurrentBabyDeviceProvider, Provider<UnauthorizePediatricianForCurrentBabyDevice> unauthorizePediatricianForCurrentBabyDeviceProvider, Provider<IAccountManager> accountManagerProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.getPediatricianListProvider = getPediatricianListProvider;
    this.authorizePediatricianForCurrentBabyDeviceProvider = authorizePediatricianForCurrentBabyDeviceProvider;
    this.unauthorizePediatricianForCurrentBabyDeviceProvider = unauthorizePediatricianForCurrentBabyDeviceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PediatricianListPresenter get() {
    // Passes the Providers themselves, not resolved values, so the resolution order is decided in
    // provideInstance.
    return provideInstance(module, viewProvider, getPediatricianListProvider, authorizePediatricianForCurrentBabyDeviceProvider, unauthorizePediatricianForCurrentBabyDeviceProvider, accountManagerProvider, resourcesProvider);
  }

  public static PediatricianListPresenter provideInstance(PediatricianListModule module, Provider<PediatricianListView> viewProvider, Provider<GetPediatricianList> getPediatricianListProvider, Provider<AuthorizePediatricianForCurrentBabyDevice> authorizePediatricianForCurrentBabyDeviceProvider, Provider<UnauthorizePediatricianForCurrentBabyDevice> unauthorizePediatricianForCurrentBabyDeviceProvider, Provider<IAccountManager> accountManagerProvider, Provider<Resources> resourcesProvider) {
    // The get() calls run left to right: view, list use case, authorize, unauthorize, account
    // manager, then resources. If one throws, the later Providers are not resolved and the module
    // is not called.
    return proxyProvidePediatricianListPresenter(module, viewProvider.get(), getPediatricianListProvider.get(), authorizePediatricianForCurrentBabyDeviceProvider.get(), unauthorizePediatricianForCurrentBabyDeviceProvider.get(), accountManagerProvider.get(), resourcesProvider.get());
  }

  public static PediatricianListModule_ProvidePediatricianListPresenterFactory create(PediatricianListModule module, Provider<PediatricianListView> viewProvider, Provider<GetPediatricianList> getPediatricianListProvider, Provider<AuthorizePediatricianForCurrentBabyDevice> authorizePediatricianForCurrentBabyDeviceProvider, Provider<UnauthorizePediatricianForCurrentBabyDevice> unauthorizePediatricianForCurrentBabyDeviceProvider, Provider<IAccountManager> accountManagerProvider, Provider<Resources> resourcesProvider) {
    // Stores the module and Providers unchecked; a missing dependency only fails on the first
    // get().
    return new PediatricianListModule_ProvidePediatricianListPresenterFactory(module, viewProvider, getPediatricianListProvider, authorizePediatricianForCurrentBabyDeviceProvider, unauthorizePediatricianForCurrentBabyDeviceProvider, accountManagerProvider, resourcesProvider);
  }

  public static PediatricianListPresenter proxyProvidePediatricianListPresenter(PediatricianListModule instance, PediatricianListView view, GetPediatricianList getPediatricianList, AuthorizePediatricianForCurrentBabyDevice authorizePediatricianForCurrentBabyDevice, UnauthorizePediatricianForCurrentBabyDevice unauthorizePediatricianForCurrentBabyDevice, IAccountManager accountManager, Resources resources) {
    // A null presenter from the module becomes a NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.providePediatricianListPresenter(view, getPediatricianList, authorizePediatricianForCurrentBabyDevice, unauthorizePediatricianForCurrentBabyDevice, accountManager, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
