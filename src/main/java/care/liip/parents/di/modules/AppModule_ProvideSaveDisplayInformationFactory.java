/*
 * Supplies a SaveDisplayInformation built by AppModule.provideSaveDisplayInformation from a local
 * and a remote display-information repository. The factory keeps the module and one provider per
 * repository. get() passes them to provideInstance, which resolves both repositories and hands
 * them to the proxy method. The proxy method can also be called on its own with ready instances,
 * and it rejects a null module result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSaveDisplayInformationFactory implements Factory<SaveDisplayInformation> {
  private final AppModule module;

  /**
   * Source of the local repository; it is asked before the remote one in provideInstance.
   */
  private final Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider;

  private final Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider;

  public AppModule_ProvideSaveDisplayInformationFactory(AppModule module,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider) {
    this.module = module;
    this.displayInformationLocalRepositoryProvider = displayInformationLocalRepositoryProvider;
    this.displayInformationRemoteRepositoryProvider = displayInformationRemoteRepositoryProvider;
  }

  @Override
  public SaveDisplayInformation get() {
    // Builds through the module on every call; this class keeps no instance of its own.
    return provideInstance(module, displayInformationLocalRepositoryProvider, displayInformationRemoteRepositoryProvider);
  }

  public static SaveDisplayInformation provideInstance(AppModule module,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider) {
    // Both repositories are resolved before the module method runs, so if either provider fails
    // the module is never called.
    return proxyProvideSaveDisplayInformation(module, displayInformationLocalRepositoryProvider.get(), displayInformationRemoteRepositoryProvider.get());
  }

  public static AppModule_ProvideSaveDisplayInformationFactory create(AppModule module,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider) {
    return new AppModule_ProvideSaveDisplayInformationFactory(module, displayInformationLocalRepositoryProvider, displayInformationRemoteRepositoryProvider);
  }

  public static SaveDisplayInformation proxyProvideSaveDisplayInformation(

      AppModule instance, DisplayInformationLocalRepository displayInformationLocalRepository,
      DisplayInformationRemoteRepository displayInformationRemoteRepository) {
    // checkNotNull throws NullPointerException with this message if provideSaveDisplayInformation
    // returns null.
    return Preconditions.checkNotNull(instance.provideSaveDisplayInformation(displayInformationLocalRepository, displayInformationRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
