/*
 * Supplies VitalSignalsBroadcastSender by taking one Context from its provider and passing it to
 * AccountModule.provideVitalSignalsBroadcastSender; nothing is cached, so each get() resolves the
 * Context and calls the module again.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.VitalSignalsBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideVitalSignalsBroadcastSenderFactory implements Factory<VitalSignalsBroadcastSender> {
  private final AccountModule module;
  private final Provider<Context> contextProvider;

  public AccountModule_ProvideVitalSignalsBroadcastSenderFactory(AccountModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public VitalSignalsBroadcastSender get() {
    return provideInstance(module, contextProvider);
  }

  public static VitalSignalsBroadcastSender provideInstance(AccountModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved here, at call time, not when the factory is built.
    return proxyProvideVitalSignalsBroadcastSender(module, contextProvider.get());
  }

  public static AccountModule_ProvideVitalSignalsBroadcastSenderFactory create(AccountModule module,
      Provider<Context> contextProvider) {
    return new AccountModule_ProvideVitalSignalsBroadcastSenderFactory(module, contextProvider);
  }

  public static VitalSignalsBroadcastSender proxyProvideVitalSignalsBroadcastSender(
      AccountModule instance, Context context) {
    // A null from the module method is turned into a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideVitalSignalsBroadcastSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
