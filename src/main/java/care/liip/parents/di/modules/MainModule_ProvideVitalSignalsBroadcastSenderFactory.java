/*
 * Produces an IVitalSignalsBroadcastSender from a resolved Context through
 * MainModule.provideVitalSignalsBroadcastSender, and rejects a null result. Each get() fetches the
 * context and calls the module again, since nothing is stored between calls.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideVitalSignalsBroadcastSenderFactory implements Factory<IVitalSignalsBroadcastSender> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideVitalSignalsBroadcastSenderFactory(MainModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IVitalSignalsBroadcastSender get() {  
    return provideInstance(module, contextProvider);
  }

  public static IVitalSignalsBroadcastSender provideInstance(MainModule module,
      Provider<Context> contextProvider) {  
    // The context is read at call time, so building the factory does not require the context to
    // exist yet.
    return proxyProvideVitalSignalsBroadcastSender(module, contextProvider.get());
  }

  public static MainModule_ProvideVitalSignalsBroadcastSenderFactory create(MainModule module,
      Provider<Context> contextProvider) {  
    return new MainModule_ProvideVitalSignalsBroadcastSenderFactory(module, contextProvider);
  }

  public static IVitalSignalsBroadcastSender proxyProvideVitalSignalsBroadcastSender(
      MainModule instance, Context context) {  
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of handing null on.
    return Preconditions.checkNotNull(instance.provideVitalSignalsBroadcastSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
