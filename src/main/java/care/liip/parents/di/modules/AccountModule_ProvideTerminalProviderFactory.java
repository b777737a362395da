/*
 * Supplies the ITerminalProvider binding by resolving an ApplicationType, a Context, an
 * IDeviceIdentification, a Gson and a FirebaseInstanceId from providers and passing them, in that
 * order, to AccountModule.provideTerminalProvider. get() goes through provideInstance to
 * proxyProvideTerminalProvider, and nothing is cached, so each get() calls all five providers and
 * the module method again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.ITerminalProvider;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideTerminalProviderFactory implements Factory<ITerminalProvider> {
  private final AccountModule module;
  private final Provider<ApplicationType> applicationTypeProvider;
  private final Provider<Context> contextProvider;
  private final Provider<IDeviceIdentification> deviceIdentificationProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  /**
   * Stores references only; no provider is called and no argument is null-checked until get().
   */
  public AccountModule_ProvideTerminalProviderFactory(AccountModule module,
      Provider<ApplicationType> applicationTypeProvider, Provider<Context> contextProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<Gson> gsonProvider, Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    this.module = module;
    this.applicationTypeProvider = applicationTypeProvider;
    this.contextProvider = contextProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
    this.gsonProvider = gsonProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
  }

  @Override public ITerminalProvider get() {
    return provideInstance(module, applicationTypeProvider, contextProvider, deviceIdentificationProvider, gsonProvider, firebaseInstanceIdProvider);
  }

  public static ITerminalProvider provideInstance(AccountModule module,
      Provider<ApplicationType> applicationTypeProvider, Provider<Context> contextProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<Gson> gsonProvider, Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    // Arguments evaluate left to right, so applicationTypeProvider runs first and
    // firebaseInstanceIdProvider last; an exception from one stops the later providers and the
    // module call.
    return proxyProvideTerminalProvider(module, applicationTypeProvider.get(), contextProvider.get(), deviceIdentificationProvider.get(), gsonProvider.get(), firebaseInstanceIdProvider.get());
  }

  public static AccountModule_ProvideTerminalProviderFactory create(AccountModule module,
      Provider<ApplicationType> applicationTypeProvider, Provider<Context> contextProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider,
      Provider<Gson> gsonProvider, Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    return new AccountModule_ProvideTerminalProviderFactory(module, applicationTypeProvider, contextProvider, deviceIdentificationProvider, gsonProvider, firebaseInstanceIdProvider);
  }

  /**
   * Only member that calls the module; its argument order must track provideTerminalProvider's
   * parameter list.
   */
  public static ITerminalProvider proxyProvideTerminalProvider(AccountModule instance,
      ApplicationType applicationType, Context context,
      IDeviceIdentification deviceIdentification, Gson gson,
      FirebaseInstanceId firebaseInstanceId) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // ITerminalProvider reaching callers.
    return Preconditions.checkNotNull(instance.provideTerminalProvider(applicationType, context, deviceIdentification, gson, firebaseInstanceId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
