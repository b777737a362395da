/*
 * Produces an IStatusBroadcastSender from a resolved Context through
 * MainModule.provideStatusBroadcastSender, and rejects a null result. Each get() fetches the
 * context again and calls the module again, because nothing is stored between calls.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideStatusBroadcastSenderFactory implements Factory<IStatusBroadcastSender> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideStatusBroadcastSenderFactory(MainModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IStatusBroadcastSender get() {  
    return provideInstance(module, contextProvider);
  }

  public static IStatusBroadcastSender provideInstance(MainModule module,
      Provider<Context> contextProvider) {  
    // The context is obtained at call time, not at construction, so the factory can be built
    // before the context is available.
    return proxyProvideStatusBroadcastSender(module, contextProvider.get());
  }

  public static MainModule_ProvideStatusBroadcastSenderFactory create(MainModule module,
      Provider<Context> contextProvider) {  
    return new MainModule_ProvideStatusBroadcastSenderFactory(module, contextProvider);
  }

  public static IStatusBroadcastSender proxyProvideStatusBroadcastSender(MainModule instance,
      Context context) {  
    // Throws a NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStatusBroadcastSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
