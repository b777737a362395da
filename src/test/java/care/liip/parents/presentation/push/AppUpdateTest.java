/*
 * Checks that, on a platform from Android 8 on, an app update makes the app's package-replaced
 * receiver log that it leaves the services to the next start, and that it starts none of the app's
 * own services. The test logs in through TwoPhones and drains the services that login requested.
 * It then resolves the receiver from the manifest as the system would, invokes it, and inspects
 * the receiver's log tag and the started-service queue. Each test builds its own TwoPhones and
 * stops it afterwards.
 */
package care.liip.parents.presentation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import care.liip.parents.presentation.broadcasts.ReplaceAppBroadcastReceiver;

/**
 * Job: restart the services after the app is updated (ReplaceAppBroadcastReceiver, manifest-only).
 * The restart itself is done below Android 8 only; the configured platform (API 35) is above it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private TwoPhones phones;

    @Before
    public void setUp() throws Exception {
        phones = new TwoPhones();
    }

    @After
    public void tearDown() {
        phones.stop();
    }

    @Test
    public void fromAndroid8TheUpdateLeavesTheServicesToTheNextStart() throws Exception {
        phones.loginToMain();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes each intent it returns, so this empty loop drains what
        // login requested and the final loop sees only starts caused by the broadcast.
        while (shadowOf(app).getNextStartedService() != null) { }

        // Android's part: the system broadcast goes to the receivers the manifest declares for it.
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
        // setPackage limits the query to this app's receivers, and exactly one must be declared
        // for the action; adding or removing one in the manifest fails the assertion.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(replaced, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, replaced);
        // Runs main-looper work the receiver may have posted before the log is read.
        TwoPhones.idle();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ReplaceAppBroadcastReceiver.class.getSimpleName());
        // Exactly one line under the receiver's simple class name; its message doubles as the
        // failure text on the next line.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("Android 8"));
        // The prefix filter ignores services of other packages, so only a start of one of the
        // app's own services fails the test.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().startsWith("care.liip."));
        }
    }
}
