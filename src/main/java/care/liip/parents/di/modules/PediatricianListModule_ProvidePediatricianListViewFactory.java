/*
 * Supplies the PediatricianListView to Dagger by calling
 * PediatricianListModule.providePediatricianListView; get() passes through provideInstance to the
 * proxy, which turns a null view into a NullPointerException.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.PediatricianListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PediatricianListModule_ProvidePediatricianListViewFactory implements Factory<PediatricianListView> {
  private final PediatricianListModule module;

  public PediatricianListModule_ProvidePediatricianListViewFactory(PediatricianListModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get(), so whether callers share one view instance is decided by the
   * module and not by this factory.
   */
  @Override
  public PediatricianListView get() {
    return provideInstance(module);
  }

  public static PediatricianListView provideInstance(PediatricianListModule module) {
    return proxyProvidePediatricianListView(module);
  }

  public static PediatricianListModule_ProvidePediatricianListViewFactory create(PediatricianListModule module) {
    return new PediatricianListModule_ProvidePediatricianListViewFactory(module);
  }

  public static PediatricianListView proxyProvidePediatricianListView(PediatricianListModule instance) {
    // checkNotNull throws with this message if the module hands back null for the view.
    return Preconditions.checkNotNull(instance.providePediatricianListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
