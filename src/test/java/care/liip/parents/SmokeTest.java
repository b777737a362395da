package care.liip.parents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        LiipParentsApp app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication());
        assertNotNull(app.getAppComponent());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NEXT: " + shadowOf(a).getNextStartedActivity());
    }
}
