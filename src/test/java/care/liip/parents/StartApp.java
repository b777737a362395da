package care.liip.parents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import care.liip.parents.presentation.LiipParentsApp;
import stubs.server.StandInServer;

/**
 * The start command (not part of the test run): starts the server stand-in of stubs/ on
 * 127.0.0.1:8089, then runs the app in its host, Robolectric, as a phone starts it: the manifest's
 * application, then the manifest's MAIN/LAUNCHER activity. It prints each screen the app reaches
 * and the texts that screen shows, until no further screen opens by itself.
 *   mvn -B test -Dtest=StartApp -Dredirect.test.output=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        assertTrue("the manifest's application", app instanceof LiipParentsApp);
        StandInServer server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.setNewAccountPrivileges(StandInServer.KNOWN_PRIVILEGES);
        server.start();
        try {
            say("server stand-in: http://127.0.0.1:" + server.getPort());
            say("application: " + LiipParentsApp.class.getName() + " (run as " + app.getClass().getName() + ")");

            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcher);
            intent.setClassName(app, launcher.activityInfo.name);
            // The launcher waits 5 s before its system diagnosis; later screens open at once or not at all.
            for (long wait = 15_000; intent != null; wait = 3_000) {
                Activity screen = open(intent);
                say("screen: " + screen.getClass().getSimpleName());
                List<String> texts = new ArrayList<>();
                texts(screen.getWindow().getDecorView(), texts);
                say(texts.isEmpty() ? "  (no text)" : "  " + String.join("\n  ", texts));
                intent = nextScreen(wait);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts within maxMs (the main looper runs with the wall clock), else null. */
    private Intent nextScreen(long maxMs) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            long before = System.currentTimeMillis();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName()) ? next : null;
    }

    /** The texts of the visible views, in layout order; an empty field shows its hint in brackets. */
    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.add(text.getText().toString());
            else if (view instanceof EditText && text.getHint() != null) out.add("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
