/*
 * Supplies ApplicationMode by taking an ApplicationType from its provider and passing it to
 * AccountModule.provideApplicationMode. Calls run from get to provideInstance to the proxy method,
 * and the proxy throws NullPointerException if the module returns null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.ApplicationType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideApplicationModeFactory implements Factory<ApplicationMode> {
  private final AccountModule module;

  /**
   * The application type is resolved only when get is called, and again on every call, because
   * nothing here caches it.
   */
  private final Provider<ApplicationType> applicationTypeProvider;

  public AccountModule_ProvideApplicationModeFactory(
      AccountModule module, Provider<ApplicationType> applicationTypeProvider) {
    this.module = module;
    this.applicationTypeProvider = applicationTypeProvider;
  }

  @Override
  public ApplicationMode get() {
    return provideInstance(module, applicationTypeProvider);
  }

  public static ApplicationMode provideInstance(
      AccountModule module, Provider<ApplicationType> applicationTypeProvider) {
    return proxyProvideApplicationMode(module, applicationTypeProvider.get());
  }

  public static AccountModule_ProvideApplicationModeFactory create(
      AccountModule module, Provider<ApplicationType> applicationTypeProvider) {
    return new AccountModule_ProvideApplicationModeFactory(module, applicationTypeProvider);
  }

  public static ApplicationMode proxyProvideApplicationMode(
      AccountModule instance, ApplicationType applicationType) {
    // The null check enforces that the non-@Nullable module method never hands null to consumers.
    return Preconditions.checkNotNull(
        instance.provideApplicationMode(applicationType),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
