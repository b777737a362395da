/*
 * Builds a steps pager adapter on each get from a fragment manager pulled from its provider,
 * delegating construction to RegisterModule.provideViewPagerAdapter. The fragment manager is
 * resolved only when get runs, so a failure in obtaining it, such as the module's activity cast,
 * surfaces at that moment. The adapter is null-checked before being returned.
 */
package care.liip.parents.di.modules;

import androidx.fragment.app.FragmentManager;

import care.liip.parents.presentation.adapters.RegisterViewStepsPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideViewPagerAdapterFactory implements Factory<RegisterViewStepsPagerAdapter> {
  private final RegisterModule module;

  /**
   * Source of the fragment manager given to each new adapter; read once per get.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  public RegisterModule_ProvideViewPagerAdapterFactory(RegisterModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public RegisterViewStepsPagerAdapter get() {
    return provideInstance(module, fragmentManagerProvider);
  }

  public static RegisterViewStepsPagerAdapter provideInstance(RegisterModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    // Fragment manager is fetched before the module method runs, so the adapter always receives a
    // resolved manager.
    return proxyProvideViewPagerAdapter(module, fragmentManagerProvider.get());
  }

  public static RegisterModule_ProvideViewPagerAdapterFactory create(RegisterModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new RegisterModule_ProvideViewPagerAdapterFactory(module, fragmentManagerProvider);
  }

  public static RegisterViewStepsPagerAdapter proxyProvideViewPagerAdapter(RegisterModule instance,
      FragmentManager fragmentManager) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(fragmentManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
