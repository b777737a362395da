/*
 * Supplies a StatusBroadcastSender that AccountModule builds from an Android Context. get()
 * forwards the module and the context provider to provideInstance. provideInstance resolves the
 * context and passes it to the proxy, which calls the module and rejects a null result.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.StatusBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideStatusBroadcastSenderFactory implements Factory<StatusBroadcastSender> {
  private final AccountModule module;

  /**
   * The Context is looked up only when a sender is requested, not when this factory is made.
   */
  private final Provider<Context> contextProvider;

  public AccountModule_ProvideStatusBroadcastSenderFactory(AccountModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StatusBroadcastSender get() {
    // No caching: each call asks the module for a sender again.
    return provideInstance(module, contextProvider);
  }

  public static StatusBroadcastSender provideInstance(AccountModule module, Provider<Context> contextProvider) {
    return proxyProvideStatusBroadcastSender(module, contextProvider.get());
  }

  public static AccountModule_ProvideStatusBroadcastSenderFactory create(AccountModule module,
      Provider<Context> contextProvider) {
    return new AccountModule_ProvideStatusBroadcastSenderFactory(module, contextProvider);
  }

  public static StatusBroadcastSender proxyProvideStatusBroadcastSender(AccountModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStatusBroadcastSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
