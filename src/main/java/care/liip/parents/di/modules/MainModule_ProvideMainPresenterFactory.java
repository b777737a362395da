/*
 * Builds a MainPresenter on request by routing eleven providers through
 * MainModule.provideMainPresenter. The constructor only stores the module and the providers. Each
 * get() passes them to provideInstance, which resolves every provider and hands the objects to
 * proxyProvideMainPresenter. That method calls the module and rejects a null result. Nothing is
 * cached here, so every get() resolves all eleven dependencies again and runs the module method
 * again. All fields are final and set once, so an instance holds no changing state.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation;
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration;
import care.liip.parents.presentation.base.ThreadPresentationHandler;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.interactors.contracts.MainInteractor;
import care.liip.parents.presentation.presenters.contracts.MainPresenter;
import care.liip.parents.presentation.views.contracts.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  /**
   * Module whose provideMainPresenter does the construction. It is never checked for null, so a
   * null module fails with a NullPointerException on the first get(), not at construction.
   */
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MainView> viewProvider;

  private final Provider<PresentationConfiguration> presentationConfigurationProvider;

  private final Provider<MainInteractor> interactorProvider;

  private final Provider<ThreadPresentationHandler> threadPresentationHandlerProvider;

  /**
   * Supplies the ITerminalProvider that proxyProvideMainPresenter receives under the parameter
   * name displayIdWrapper. Renaming either side does not affect the pairing, because arguments
   * match by position.
   */
  private final Provider<ITerminalProvider> terminalProvider;

  private final Provider<LogUserEvent> logUserEventProvider;

  private final Provider<CurrentUserConfigurationHasChanged> currentUserConfigurationHasChangedProvider;

  private final Provider<UpdateCurrentUserConfiguration> updateCurrentUserConfigurationProvider;

  private final Provider<SaveAppEvent> saveAppEventProvider;

  private final Provider<SubscribeToDisplayInformation> subscribeToDisplayInformationProvider;

  /**
   * Stores references only and calls no provider, so a dependency that fails to resolve surfaces
   * on the first get(), not here.
   */
  public MainModule_ProvideMainPresenterFactory(MainModule module,
      Provider<Context> contextProvider, Provider<MainView> viewProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<MainInteractor> interactorProvider,
      Provider<ThreadPresentationHandler> threadPresentationHandlerProvider,
      Provider<ITerminalProvider> terminalProvider, Provider<LogUserEvent> logUserEventProvider,
      Provider<CurrentUserConfigurationHasChanged> currentUserConfigurationHasChangedProvider,
      Provider<UpdateCurrentUserConfiguration> updateCurrentUserConfigurationProvider,
      Provider<SaveAppEvent> saveAppEventProvider,
      Provider<SubscribeToDisplayInformation> subscribeToDisplayInformationProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.presentationConfigurationProvider = presentationConfigurationProvider;
    this.interactorProvider = interactorProvider;
    this.threadPresentationHandlerProvider = threadPresentationHandlerProvider;
    this.terminalProvider = terminalProvider;
    this.logUserEventProvider = logUserEventProvider;
    this.currentUserConfigurationHasChangedProvider = currentUserConfigurationHasChangedProvider;
    this.updateCurrentUserConfigurationProvider = updateCurrentUserConfigurationProvider;
    this.saveAppEventProvider = saveAppEventProvider;
    this.subscribeToDisplayInformationProvider = subscribeToDisplayInformationProvider;
  }

  @Override
  public MainPresenter get() {  
    // Delegates to the static path with the stored fields, so the instance route and the static
    // route build the presenter the same way.
    return provideInstance(module, contextProvider, viewProvider, presentationConfigurationProvider,
        interactorProvider, threadPresentationHandlerProvider, terminalProvider,
        logUserEventProvider, currentUserConfigurationHasChangedProvider,
        updateCurrentUserConfigurationProvider, saveAppEventProvider,
        subscribeToDisplayInformationProvider);
  }

  /**
   * Java evaluates the get() calls left to right, from context through
   * subscribeToDisplayInformation. If one provider throws, the providers after it are not called
   * and the module method is never reached.
   */
  public static MainPresenter provideInstance(MainModule module,
      Provider<Context> contextProvider, Provider<MainView> viewProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<MainInteractor> interactorProvider,
      Provider<ThreadPresentationHandler> threadPresentationHandlerProvider,
      Provider<ITerminalProvider> terminalProvider, Provider<LogUserEvent> logUserEventProvider,
      Provider<CurrentUserConfigurationHasChanged> currentUserConfigurationHasChangedProvider,
      Provider<UpdateCurrentUserConfiguration> updateCurrentUserConfigurationProvider,
      Provider<SaveAppEvent> saveAppEventProvider,
      Provider<SubscribeToDisplayInformation> subscribeToDisplayInformationProvider) {  
    return proxyProvideMainPresenter(module, contextProvider.get(), viewProvider.get(),
        presentationConfigurationProvider.get(), interactorProvider.get(),
        threadPresentationHandlerProvider.get(), terminalProvider.get(), logUserEventProvider.get(),
        currentUserConfigurationHasChangedProvider.get(),
        updateCurrentUserConfigurationProvider.get(), saveAppEventProvider.get(),
        subscribeToDisplayInformationProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order. Swapping two providers of
   * the same type here would go unnoticed by the type checker.
   */
  public static MainModule_ProvideMainPresenterFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<MainView> viewProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<MainInteractor> interactorProvider,
      Provider<ThreadPresentationHandler> threadPresentationHandlerProvider,
      Provider<ITerminalProvider> terminalProvider, Provider<LogUserEvent> logUserEventProvider,
      Provider<CurrentUserConfigurationHasChanged> currentUserConfigurationHasChangedProvider,
      Provider<UpdateCurrentUserConfiguration> updateCurrentUserConfigurationProvider,
      Provider<SaveAppEvent> saveAppEventProvider,
      Provider<SubscribeToDisplayInformation> subscribeToDisplayInformationProvider) {  
    return new MainModule_ProvideMainPresenterFactory(module, contextProvider, viewProvider,
        presentationConfigurationProvider, interactorProvider, threadPresentationHandlerProvider,
        terminalProvider, logUserEventProvider, currentUserConfigurationHasChangedProvider,
        updateCurrentUserConfigurationProvider, saveAppEventProvider,
        subscribeToDisplayInformationProvider);
  }

  /**
   * Takes already resolved objects, so a caller that holds them can build the presenter without
   * any providers. The terminal provider arrives as displayIdWrapper and is forwarded in the same
   * position.
   */
  public static MainPresenter proxyProvideMainPresenter(MainModule instance, Context context,
      MainView view, PresentationConfiguration presentationConfiguration,
      MainInteractor interactor, ThreadPresentationHandler threadPresentationHandler,
      ITerminalProvider displayIdWrapper, LogUserEvent logUserEvent,
      CurrentUserConfigurationHasChanged currentUserConfigurationHasChanged,
      UpdateCurrentUserConfiguration updateCurrentUserConfiguration, SaveAppEvent saveAppEvent,
      SubscribeToDisplayInformation subscribeToDisplayInformation) {  
    // Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
    // module method returns null. Otherwise it returns that presenter unchanged.
    return Preconditions.checkNotNull(instance.provideMainPresenter(context, view,
        presentationConfiguration, interactor, threadPresentationHandler, displayIdWrapper,
        logUserEvent, currentUserConfigurationHasChanged, updateCurrentUserConfiguration,
        saveAppEvent, subscribeToDisplayInformation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
