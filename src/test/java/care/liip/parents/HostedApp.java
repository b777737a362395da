package care.liip.parents;

import com.google.firebase.FirebaseApp;

import care.liip.parents.presentation.LiipParentsApp;

/**
 * The manifest's application as the device starts it: Android runs FirebaseInitProvider (a manifest
 * provider, which Robolectric does not create) before Application.onCreate.
 */
public class HostedApp extends LiipParentsApp {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
