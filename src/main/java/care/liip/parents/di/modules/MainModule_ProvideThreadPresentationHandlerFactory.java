/*
 * Supplies a ThreadPresentationHandler straight from MainModule.provideThreadPresentationHandler,
 * which takes no arguments. There are no providers to resolve, so each get() only calls the module
 * and checks the result for null.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.ThreadPresentationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideThreadPresentationHandlerFactory implements Factory<ThreadPresentationHandler> {
  private final MainModule module;

  public MainModule_ProvideThreadPresentationHandlerFactory(MainModule module) {  
    this.module = module;
  }

  @Override
  public ThreadPresentationHandler get() {  
    return provideInstance(module);
  }

  public static ThreadPresentationHandler provideInstance(MainModule module) {  
    // With no dependencies, provideInstance just forwards the module.
    return proxyProvideThreadPresentationHandler(module);
  }

  public static MainModule_ProvideThreadPresentationHandlerFactory create(MainModule module) {  
    return new MainModule_ProvideThreadPresentationHandlerFactory(module);
  }

  public static ThreadPresentationHandler proxyProvideThreadPresentationHandler(MainModule instance) {  
    // A null handler from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideThreadPresentationHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
