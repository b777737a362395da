/*
 * Supplies an InformationPresenter by calling InformationViewModule.provideInformationPresenter
 * with a view, an interactor and a Wearable. The factory keeps the module and three providers.
 * Each get resolves them in that order and routes the results through
 * proxyProvideInformationPresenter. The proxy refuses a null presenter with a
 * NullPointerException. No result is cached, so every get repeats the provider calls and the
 * module call.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;
import care.liip.parents.presentation.presenters.contracts.InformationPresenter;
import care.liip.parents.presentation.views.contracts.InformationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for building {@link InformationPresenter}.
 */
public final class InformationViewModule_ProvideInformationPresenterFactory implements Factory<InformationPresenter> {
    /**
     * Module whose provideInformationPresenter builds the presenter.
     */
    private final InformationViewModule module;
    private final Provider<InformationView> viewProvider;
    /**
     * Resolved anew on every get; if it is backed by an unscoped factory, each presenter can
     * receive a different interactor.
     */
    private final Provider<InformationInteractor> interactorProvider;
    private final Provider<Wearable> wearableProvider;

    /**
     * Stores the four references as given, without validation.
     */
    public InformationViewModule_ProvideInformationPresenterFactory(InformationViewModule module, Provider<InformationView> viewProvider, Provider<InformationInteractor> interactorProvider, Provider<Wearable> wearableProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.wearableProvider = wearableProvider;
    }

    @Override
    public InformationPresenter get() {
        // Delegates to the static method so that get and direct callers follow the same steps.
        return provideInstance(module, viewProvider, interactorProvider, wearableProvider);
    }

    /**
     * The view is resolved before the interactor and the Wearable, following Java's left-to-right
     * argument evaluation; a failure in an earlier provider skips the later ones.
     */
    public static InformationPresenter provideInstance(InformationViewModule module,
                                                       Provider<InformationView> viewProvider,
                                                       Provider<InformationInteractor> interactorProvider,
                                                       Provider<Wearable> wearableProvider) {
        return proxyProvideInformationPresenter(module, viewProvider.get(), interactorProvider.get(), wearableProvider.get());
    }

    /**
     * Builds a new factory on every call.
     */
    public static InformationViewModule_ProvideInformationPresenterFactory create(InformationViewModule module,
                                                                                 Provider<InformationView> viewProvider,
                                                                                 Provider<InformationInteractor> interactorProvider,
                                                                                 Provider<Wearable> wearableProvider) {
        return new InformationViewModule_ProvideInformationPresenterFactory(module, viewProvider, interactorProvider, wearableProvider);
    }

    /**
     * Calls the module directly with values that are already resolved.
     */
    public static InformationPresenter proxyProvideInformationPresenter(InformationViewModule instance,
                                                                        InformationView view,
                                                                        InformationInteractor interactor,
                                                                        Wearable wearable) {
        // A null presenter from the module raises NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.provideInformationPresenter(view, interactor, wearable),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
