package care.liip.parents;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import care.liip.parents.data.remote.repositories.AuthorizationHeaderFactory;
import care.liip.parents.presentation.LiipParentsApp;

/**
 * The manifest's application as a device starts it: Android runs FirebaseInitProvider (a manifest
 * provider, which Robolectric does not create) before Application.onCreate, and a device always has
 * an ANDROID_ID (Robolectric has none). Each test is a new process on a device; here the app's
 * process-wide singletons (ORMLite's helper, the authorization header factory) would outlive it.
 */
public class HostedApp extends LiipParentsApp {
    @Override
    public void onCreate() {
        OpenHelperManager.setHelper(null);
        try {
            java.lang.reflect.Field singleton = AuthorizationHeaderFactory.class.getDeclaredField("authorizationHeaderFactory");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
