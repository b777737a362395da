/*
 * Supplies the InformationView returned by InformationViewModule.provideInformationView, with no
 * other dependencies. Every get calls the module again and rejects a null result.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.views.contracts.InformationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for building {@link InformationView}.
 */
public final class InformationViewModule_ProvideInformationViewFactory implements Factory<InformationView> {
    /**
     * Module whose provideInformationView yields the view; it is the only state this factory
     * holds.
     */
    private final InformationViewModule module;

    public InformationViewModule_ProvideInformationViewFactory(InformationViewModule module) {
        this.module = module;
    }

    @Override
    public InformationView get() {
        return provideInstance(module);
    }

    /**
     * The module is the only input here, so no providers are consulted.
     */
    public static InformationView provideInstance(InformationViewModule module) {
        return proxyProvideInformationView(module);
    }

    public static InformationViewModule_ProvideInformationViewFactory create(InformationViewModule module) {
        return new InformationViewModule_ProvideInformationViewFactory(module);
    }

    public static InformationView proxyProvideInformationView(InformationViewModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideInformationView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
