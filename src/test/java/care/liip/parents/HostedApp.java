package care.liip.parents;

import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.FirebaseApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.services.DfuServiceHandler;

import java.lang.reflect.Field;

/**
 * The manifest's application as a device starts it: Android runs FirebaseInitProvider (a manifest
 * provider, which Robolectric does not create) before Application.onCreate, and a device always has
 * an ANDROID_ID (Robolectric has none). Each test is a new process on a device; here process-wide
 * state would outlive it: ORMLite's helper, the app's authorization header factory and DFU handler,
 * and Butterknife's click debouncer, which re-arms itself by a post that Robolectric drops between
 * tests.
 */
public class HostedApp extends LiipParentsApp {
    @Override
    public void onCreate() {
        OpenHelperManager.setHelper(null);
        reset(AuthorizationHeaderFactory.class, "authorizationHeaderFactory", null);
        reset(DfuServiceHandler.class, "dfuServiceHandler", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }

    private static void reset(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
