/*
 * Builds a registration interactor on each get by first pulling one instance from each of four
 * providers (account manager, account REST repository, user event logger, app event saver) and
 * passing them to RegisterModule.provideRegisterInteractor. The providers are stored as given and
 * only read when get runs, so which dependency instances arrive depends on how each provider is
 * set up. The built interactor passes through a non-null check before it is returned.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.interactors.contracts.RegisterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterInteractorFactory implements Factory<RegisterInteractor> {
  private final RegisterModule module;

  /**
   * Providers rather than instances are kept, so each dependency is resolved at every get instead
   * of once when the factory is created.
   */
  private final Provider<IAccountManager> accountManagerProvider;

  private final Provider<IAccountRestRepository> accountRestRepositoryProvider;

  private final Provider<LogUserEvent> logUserEventProvider;

  private final Provider<SaveAppEvent> saveAppEventProvider;

  public RegisterModule_ProvideRegisterInteractorFactory(RegisterModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LogUserEvent> logUserEventProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRestRepositoryProvider = accountRestRepositoryProvider;
    this.logUserEventProvider = logUserEventProvider;
    this.saveAppEventProvider = saveAppEventProvider;
  }

  @Override
  public RegisterInteractor get() {
    return provideInstance(module, accountManagerProvider, accountRestRepositoryProvider, logUserEventProvider, saveAppEventProvider);
  }

  public static RegisterInteractor provideInstance(RegisterModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LogUserEvent> logUserEventProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    // The four get calls run left to right in argument order, so the account manager is resolved
    // first; if any provider throws, the module method is never reached.
    return proxyProvideRegisterInteractor(module, accountManagerProvider.get(), accountRestRepositoryProvider.get(), logUserEventProvider.get(), saveAppEventProvider.get());
  }

  /**
   * Only stores the module and providers; no dependency is resolved here.
   */
  public static RegisterModule_ProvideRegisterInteractorFactory create(RegisterModule module,
      Provider<IAccountManager> accountManagerProvider,
      Provider<IAccountRestRepository> accountRestRepositoryProvider,
      Provider<LogUserEvent> logUserEventProvider, Provider<SaveAppEvent> saveAppEventProvider) {
    return new RegisterModule_ProvideRegisterInteractorFactory(module, accountManagerProvider, accountRestRepositoryProvider, logUserEventProvider, saveAppEventProvider);
  }

  /**
   * Static entry for callers that already hold the four instances; it calls the module method
   * directly and applies the non-null check to its result.
   */
  public static RegisterInteractor proxyProvideRegisterInteractor(RegisterModule instance,
      IAccountManager mAccountManager, IAccountRestRepository mAccountRestRepository,
      LogUserEvent mLogUserEvent, SaveAppEvent mSaveAppEvent) {
    return Preconditions.checkNotNull(instance.provideRegisterInteractor(mAccountManager, mAccountRestRepository, mLogUserEvent, mSaveAppEvent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
