/*
 * Supplies a RunSystemDiagnosisForMobile to Dagger by delegating to
 * AppModule.provideRunSystemDiagnosisForMobile. get() forwards to provideInstance, which pulls a
 * MobileProvider and a SystemDiagnosisRemoteRepository from their providers and passes them to the
 * proxy method. The proxy method rejects a null result. Nothing is cached here, so every get()
 * calls the module method again.
 */
package care.liip.parents.di.modules;

import care.liip.parents.data.remote.repositories.contracts.SystemDiagnosisRemoteRepository;
import care.liip.parents.domain.MobileProvider;
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRunSystemDiagnosisForMobileFactory implements Factory<RunSystemDiagnosisForMobile> {
  /**
   * The module whose provide method builds the use case; it is held so that each get() can call it
   * again.
   */
  private final AppModule module;

  private final Provider<MobileProvider> mobileProvider;

  private final Provider<SystemDiagnosisRemoteRepository> systemDiagnosisRemoteRepositoryProvider;

  public AppModule_ProvideRunSystemDiagnosisForMobileFactory(AppModule module,
      Provider<MobileProvider> mobileProvider,
      Provider<SystemDiagnosisRemoteRepository> systemDiagnosisRemoteRepositoryProvider) {
    this.module = module;
    this.mobileProvider = mobileProvider;
    this.systemDiagnosisRemoteRepositoryProvider = systemDiagnosisRemoteRepositoryProvider;
  }

  @Override
  public RunSystemDiagnosisForMobile get() {
    // Each call resolves both dependencies anew through their providers, so any reuse of instances
    // comes from those providers and not from this factory.
    return provideInstance(module, mobileProvider, systemDiagnosisRemoteRepositoryProvider);
  }

  public static RunSystemDiagnosisForMobile provideInstance(AppModule module,
      Provider<MobileProvider> mobileProvider,
      Provider<SystemDiagnosisRemoteRepository> systemDiagnosisRemoteRepositoryProvider) {
    // Java evaluates arguments left to right, so the MobileProvider is obtained before the
    // repository.
    return proxyProvideRunSystemDiagnosisForMobile(module, mobileProvider.get(), systemDiagnosisRemoteRepositoryProvider.get());
  }

  public static AppModule_ProvideRunSystemDiagnosisForMobileFactory create(AppModule module,
      Provider<MobileProvider> mobileProvider,
      Provider<SystemDiagnosisRemoteRepository> systemDiagnosisRemoteRepositoryProvider) {
    return new AppModule_ProvideRunSystemDiagnosisForMobileFactory(module, mobileProvider, systemDiagnosisRemoteRepositoryProvider);
  }

  public static RunSystemDiagnosisForMobile proxyProvideRunSystemDiagnosisForMobile(

      AppModule instance, MobileProvider mobileProvider, SystemDiagnosisRemoteRepository systemDiagnosisRemoteRepository) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideRunSystemDiagnosisForMobile(mobileProvider, systemDiagnosisRemoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
