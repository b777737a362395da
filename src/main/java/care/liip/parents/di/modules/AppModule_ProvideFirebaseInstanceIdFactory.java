package care.liip.parents.di.modules;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseInstanceIdFactory implements Factory<FirebaseInstanceId> {
  private final AppModule module;

  public AppModule_ProvideFirebaseInstanceIdFactory(AppModule module) {
    // The module reference is the factory's only state and is fixed at construction.
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    return provideInstance(module);
  }

  public static FirebaseInstanceId provideInstance(AppModule module) {
    return proxyProvideFirebaseInstanceId(module);
  }

  public static AppModule_ProvideFirebaseInstanceIdFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseInstanceIdFactory(module);
  }

  public static FirebaseInstanceId proxyProvideFirebaseInstanceId(AppModule instance) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFirebaseInstanceId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
