/*
 * Supplies an InformationInteractor by calling InformationViewModule.provideInformationInteractor
 * with a Context, an account manager and a firmware-upgrade checker. The factory keeps one
 * provider per dependency. On each get it resolves them in parameter order and hands the results
 * to the static proxy, which rejects a null result. No instance is kept between calls.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for building {@link InformationInteractor}
 */
public final class InformationViewModule_ProvideInformationInteractorFactory implements Factory<InformationInteractor> {
    /**
     * Module that performs the actual construction in provideInformationInteractor.
     */
    private final InformationViewModule module;
    private final Provider<Context> contextProvider;
    private final Provider<IAccountManager> accountManagerProvider;
    /**
     * Queried on every get, so any work this provider does, such as running another factory, is
     * repeated each time.
     */
    private final Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider;

    /**
     * Keeps references only; nothing is resolved until get is called.
     */
    public InformationViewModule_ProvideInformationInteractorFactory(
            InformationViewModule module,
            Provider<Context> contextProvider,
            Provider<IAccountManager> accountManagerProvider,
            Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.checkFirmwareUpgradeProvider = checkFirmwareUpgradeProvider;
    }

    @Override
    public InformationInteractor get() {
        // Delegates to the static path so that get and direct callers share one resolution
        // sequence.
        return provideInstance(
                module,
                contextProvider,
                accountManagerProvider,
                checkFirmwareUpgradeProvider);
    }

    public static InformationInteractor provideInstance(
            InformationViewModule module,
            Provider<Context> contextProvider,
            Provider<IAccountManager> accountManagerProvider,
            Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider) {
        // Context is resolved first, then the account manager, then the checker, following Java's
        // left-to-right argument evaluation.
        return proxyProvideInformationInteractor(
                module,
                contextProvider.get(),
                accountManagerProvider.get(),
                checkFirmwareUpgradeProvider.get());
    }

    /**
     * Creates a new factory per call around the given module and providers.
     */
    public static InformationViewModule_ProvideInformationInteractorFactory create(
            InformationViewModule module,
            Provider<Context> contextProvider,
            Provider<IAccountManager> accountManagerProvider,
            Provider<ICheckFirmwareUpgrade> checkFirmwareUpgradeProvider) {
        return new InformationViewModule_ProvideInformationInteractorFactory(
                module,
                contextProvider,
                accountManagerProvider,
                checkFirmwareUpgradeProvider);
    }

    /**
     * Invokes the module method with concrete values and no providers.
     */
    public static InformationInteractor proxyProvideInformationInteractor(
            InformationViewModule instance,
            Context context,
            IAccountManager accountManager,
            ICheckFirmwareUpgrade checkFirmwareUpgrade) {
        // Throws NullPointerException with this message if the module returns null, since the
        // binding is not declared @Nullable.
        return Preconditions.checkNotNull(
                instance.provideInformationInteractor(context, accountManager, checkFirmwareUpgrade),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
