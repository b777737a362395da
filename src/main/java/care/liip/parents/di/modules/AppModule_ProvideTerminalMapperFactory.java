/*
 * Supplies a TerminalMapper from AppModule.provideTerminalMapper, which takes no dependencies;
 * get(), provideInstance and the proxy method form one chain that ends in a null check.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.mapfactories.TerminalMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTerminalMapperFactory implements Factory<TerminalMapper> {
  private final AppModule module;

  public AppModule_ProvideTerminalMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TerminalMapper get() {
    return provideInstance(module);
  }

  public static TerminalMapper provideInstance(AppModule module) {
    return proxyProvideTerminalMapper(module);
  }

  public static AppModule_ProvideTerminalMapperFactory create(AppModule module) {
    return new AppModule_ProvideTerminalMapperFactory(module);
  }

  public static TerminalMapper proxyProvideTerminalMapper(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null; each call reaches
    // the module again.
    return Preconditions.checkNotNull(instance.provideTerminalMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
