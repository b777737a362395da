/*
 * Supplies the device communication MessageFormat to Dagger by calling
 * AppModule.provideMessageFormat() on each get(). No dependencies are taken and nothing is cached.
 */
package care.liip.parents.di.modules;

import care.liip.devicecommunication.mappers.MessageFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMessageFormatFactory implements Factory<MessageFormat> {
  private final AppModule module;

  public AppModule_ProvideMessageFormatFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MessageFormat get() {
    return provideInstance(module);
  }

  public static MessageFormat provideInstance(AppModule module) {
    return proxyProvideMessageFormat(module);
  }

  public static AppModule_ProvideMessageFormatFactory create(AppModule module) {
    return new AppModule_ProvideMessageFormatFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so no injection site
   * receives a null MessageFormat.
   */
  public static MessageFormat proxyProvideMessageFormat(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMessageFormat(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
