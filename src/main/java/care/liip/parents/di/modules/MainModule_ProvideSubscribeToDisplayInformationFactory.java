/*
 * Builds the SubscribeToDisplayInformation use case by resolving four dependencies and passing
 * them to MainModule.provideSubscribeToDisplayInformation. These are an ApplicationMode, a local
 * and a remote display-information repository, and a DisplayInformationBroadcastReceiver. Control
 * runs from get() to provideInstance, which resolves the providers, then to the proxy method,
 * which calls the module and checks the result. Nothing is cached, so each get() repeats the whole
 * resolution. The same use case type is consumed by the MainPresenter factory, which asks its own
 * provider for it.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository;
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository;
import care.liip.parents.domain.ApplicationMode;
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation;
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideSubscribeToDisplayInformationFactory implements Factory<SubscribeToDisplayInformation> {
  private final MainModule module;

  /**
   * Supplies the ApplicationMode that is passed to the module first.
   */
  private final Provider<ApplicationMode> applicationModeProvider;

  /**
   * Local and remote repositories are resolved separately, so either can be bound to a different
   * implementation without touching this class.
   */
  private final Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider;

  private final Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider;

  /**
   * Broadcast receiver for display information. It is the last argument resolved and passed on.
   */
  private final Provider<DisplayInformationBroadcastReceiver> displayInformationBroadcastReceiverProvider;

  public MainModule_ProvideSubscribeToDisplayInformationFactory(MainModule module,
      Provider<ApplicationMode> applicationModeProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider,
      Provider<DisplayInformationBroadcastReceiver> displayInformationBroadcastReceiverProvider) {  
    this.module = module;
    this.applicationModeProvider = applicationModeProvider;
    this.displayInformationLocalRepositoryProvider = displayInformationLocalRepositoryProvider;
    this.displayInformationRemoteRepositoryProvider = displayInformationRemoteRepositoryProvider;
    this.displayInformationBroadcastReceiverProvider = displayInformationBroadcastReceiverProvider;
  }

  @Override
  public SubscribeToDisplayInformation get() {  
    return provideInstance(module, applicationModeProvider, displayInformationLocalRepositoryProvider, displayInformationRemoteRepositoryProvider, displayInformationBroadcastReceiverProvider);
  }

  public static SubscribeToDisplayInformation provideInstance(MainModule module,
      Provider<ApplicationMode> applicationModeProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider,
      Provider<DisplayInformationBroadcastReceiver> displayInformationBroadcastReceiverProvider) {  
    // Resolves the four providers left to right in the order listed. A provider that throws leaves
    // the later ones unresolved and the module method uncalled.
    return proxyProvideSubscribeToDisplayInformation(module, applicationModeProvider.get(), displayInformationLocalRepositoryProvider.get(), displayInformationRemoteRepositoryProvider.get(), displayInformationBroadcastReceiverProvider.get());
  }

  public static MainModule_ProvideSubscribeToDisplayInformationFactory create(MainModule module,
      Provider<ApplicationMode> applicationModeProvider,
      Provider<DisplayInformationLocalRepository> displayInformationLocalRepositoryProvider,
      Provider<DisplayInformationRemoteRepository> displayInformationRemoteRepositoryProvider,
      Provider<DisplayInformationBroadcastReceiver> displayInformationBroadcastReceiverProvider) {  
    // Stores the providers without calling them. Resolution is deferred until get().
    return new MainModule_ProvideSubscribeToDisplayInformationFactory(module, applicationModeProvider, displayInformationLocalRepositoryProvider, displayInformationRemoteRepositoryProvider, displayInformationBroadcastReceiverProvider);
  }

  public static SubscribeToDisplayInformation proxyProvideSubscribeToDisplayInformation(
      MainModule instance, ApplicationMode applicationMode,
      DisplayInformationLocalRepository displayInformationLocalRepository,
      DisplayInformationRemoteRepository displayInformationRemoteRepository,
      DisplayInformationBroadcastReceiver displayInformationBroadcastReceiver) {  
    // Argument order must match the module method's parameter order: mode, local repository,
    // remote repository, receiver. A null result raises a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideSubscribeToDisplayInformation(applicationMode, displayInformationLocalRepository, displayInformationRemoteRepository, displayInformationBroadcastReceiver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
