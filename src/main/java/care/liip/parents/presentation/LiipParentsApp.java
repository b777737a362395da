/*
 * Application entry point that builds the app-wide dependency graph and an account-scoped subgraph
 * on top of it, and records lifecycle events. The account subgraph can be dropped and rebuilt
 * during the process's life. Each create or release first saves an app event, whose failure is
 * only logged. It also installs a default font for inflated views.
 */
package care.liip.parents.presentation;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.R;
import care.liip.parents.di.components.AccountComponent;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerAppComponent;
import care.liip.parents.di.modules.AccountModule;
import care.liip.parents.di.modules.AppModule;
import care.liip.parents.domain.entities.appEvent.AppCreateAccountComponentEvent;
import care.liip.parents.domain.entities.appEvent.AppCreateEvent;
import care.liip.parents.domain.entities.appEvent.AppEvent;
import care.liip.parents.domain.entities.appEvent.AppReleaseAccountComponentEvent;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import kotlin.Unit;

public class LiipParentsApp extends Application {

    private AccountComponent accountComponent;

    private AppComponent appComponent;

    private CommunicationManager communicationManager;

    @Override
    public void onCreate() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "onCreate");
        super.onCreate();

        // The app component must exist before any event is registered or the account component is
        // built, because both use it.
        setupAppComponent();
        registerAppEvent(new AppCreateEvent());

        createAccountComponent();

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Oxygen-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    private void setupAppComponent() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "setupAppComponent");
        this.appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Casts the application context, so it works only when this class is the app's Application.
     */
    public static LiipParentsApp getApp(Context context) {
        return (LiipParentsApp) context.getApplicationContext();
    }

    /**
     * Replaces any previous account subgraph with a fresh one derived from the app component.
     */
    public AccountComponent createAccountComponent() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "createAccountComponent");
        registerAppEvent(new AppCreateAccountComponentEvent());
        this.accountComponent = appComponent.plus(new AccountModule());
        return accountComponent;
    }

    /**
     * After this call, getAccountComponent returns null until createAccountComponent runs again;
     * the wearable is reset at the same time.
     */
    public void releaseAccountComponent() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "releaseAccountComponent");
        registerAppEvent(new AppReleaseAccountComponentEvent());
        this.accountComponent = null;
        appComponent.getWearable().reset();
    }

    public AccountComponent getAccountComponent() {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "getAccountComponent");
        return accountComponent;
    }

    /**
     * Saving runs through a callback that only logs a failure's message. Returning Unit.INSTANCE
     * satisfies the Kotlin function type, and the event is not retried.
     */
    private void registerAppEvent(AppEvent appEvent) {
        appComponent
                .getSaveAppEvent()
                .invoke(appEvent,(event, throwable) -> {
                    if (throwable != null) {
                        Log.e(this.getClass().getSimpleName(), String.valueOf(throwable.getMessage()));
                    }
                    return Unit.INSTANCE;
                });
    }
}
