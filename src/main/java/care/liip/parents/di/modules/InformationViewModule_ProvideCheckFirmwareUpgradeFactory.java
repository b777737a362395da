/*
 * Supplies an ICheckFirmwareUpgrade to Dagger by delegating to
 * InformationViewModule.provideCheckFirmwareUpgrade. The component builds one factory through
 * create, which keeps the module and four providers. Each get then resolves the account manager,
 * the local and remote firmware repositories and the app identification from those providers, in
 * that order. It passes them to the module method through proxyProvideCheckFirmwareUpgrade.
 * Nothing is cached here, so every get asks each provider and the module again. A null from the
 * module becomes a NullPointerException and is never returned to the caller.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for building {@link ICheckFirmwareUpgrade}
 */
public final class InformationViewModule_ProvideCheckFirmwareUpgradeFactory implements Factory<ICheckFirmwareUpgrade> {
    /**
     * Module whose provideCheckFirmwareUpgrade builds the value; the same module instance serves
     * every get.
     */
    private final InformationViewModule module;
    private final Provider<IAccountManager> accountManagerProvider;
    private final Provider<IFirmwareRepository> firmwareRepositoryProvider;
    private final Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider;
    private final Provider<IAppIdentification> appIdentificationProvider;

    /**
     * Stores the references as given with no null check, so a null provider only fails later, when
     * get dereferences it.
     */
    public InformationViewModule_ProvideCheckFirmwareUpgradeFactory(
            InformationViewModule module,
            Provider<IAccountManager> accountManagerProvider,
            Provider<IFirmwareRepository> firmwareRepositoryProvider,
            Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
            Provider<IAppIdentification> appIdentificationProvider) {
        this.module = module;
        this.accountManagerProvider = accountManagerProvider;
        this.firmwareRepositoryProvider = firmwareRepositoryProvider;
        this.firmwareRestRepositoryProvider = firmwareRestRepositoryProvider;
        this.appIdentificationProvider = appIdentificationProvider;
    }

    @Override
    public ICheckFirmwareUpgrade get() {
        // Forwards the stored providers to the static path, so the dependencies are resolved fresh
        // on each call.
        return provideInstance(
                module,
                accountManagerProvider,
                firmwareRepositoryProvider,
                firmwareRestRepositoryProvider,
                appIdentificationProvider);
    }

    public static ICheckFirmwareUpgrade provideInstance(
            InformationViewModule module,
            Provider<IAccountManager> accountManagerProvider,
            Provider<IFirmwareRepository> firmwareRepositoryProvider,
            Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
            Provider<IAppIdentification> appIdentificationProvider) {
        // Java evaluates these arguments left to right, so the providers are queried in
        // declaration order before the module method runs; an exception from one provider stops
        // the later ones.
        return proxyProvideCheckFirmwareUpgrade(
                module,
                accountManagerProvider.get(),
                firmwareRepositoryProvider.get(),
                firmwareRestRepositoryProvider.get(),
                appIdentificationProvider.get());
    }

    /**
     * Static entry point used in place of the constructor; it returns a new factory on each call.
     */
    public static InformationViewModule_ProvideCheckFirmwareUpgradeFactory create(
            InformationViewModule module,
            Provider<IAccountManager> accountManagerProvider,
            Provider<IFirmwareRepository> firmwareRepositoryProvider,
            Provider<IFirmwareRestRepository> firmwareRestRepositoryProvider,
            Provider<IAppIdentification> appIdentificationProvider) {
        return new InformationViewModule_ProvideCheckFirmwareUpgradeFactory(
                module,
                accountManagerProvider,
                firmwareRepositoryProvider,
                firmwareRestRepositoryProvider,
                appIdentificationProvider);
    }

    /**
     * Takes dependencies that are already resolved, so it can be called without any providers.
     */
    public static ICheckFirmwareUpgrade proxyProvideCheckFirmwareUpgrade(
            InformationViewModule instance,
            IAccountManager accountManager,
            IFirmwareRepository firmwareRepository,
            IFirmwareRestRepository firmwareRestRepository,
            IAppIdentification appIdentification) {
        // Dagger's Preconditions.checkNotNull returns the value unchanged when it is non-null and
        // otherwise throws NullPointerException with this message, because the binding is not
        // marked @Nullable.
        return Preconditions.checkNotNull(
                instance.provideCheckFirmwareUpgrade(accountManager, firmwareRepository, firmwareRestRepository, appIdentification),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
