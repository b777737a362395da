package care.liip.parents.presentation.views.entry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import care.liip.parents.ParentAccounts;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.presentation.LiipParentsApp;
import stubs.server.StandInServer;

/**
 * Shared set-up of the entry-screen tests: the server stand-in, the launcher from the manifest,
 * the screens it opens, taps, and time that runs on the paused main looper with the wall clock.
 */
final class Entry {
    final Application app = RuntimeEnvironment.getApplication();
    final StandInServer server;

    Entry() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.setNewAccountPrivileges(StandInServer.KNOWN_PRIVILEGES);
        server.start();
    }

    void stop() {
        server.stop();
    }

    AppComponent component() {
        return LiipParentsApp.getApp(app).getAppComponent();
    }

    /** The manifest's MAIN/LAUNCHER activity, opened as the home screen opens it. */
    Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("a launcher activity in the manifest", launcher);
        main.setClassName(app, launcher.activityInfo.name);
        return open(main);
    }

    /** Opens the activity the intent names (created, started, resumed, visible). */
    @SuppressWarnings("unchecked")
    Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap on the view, then the main looper runs what it posted. */
    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) until the app starts another activity and returns its intent, taken off the queue. */
    Intent nextScreen(long maxMs) {
        assertTrue("a screen was started", runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, maxMs));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets time pass: the main looper's clock and the wall clock advance together. */
    boolean runUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            long before = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    /** An account on the server, registered through the app's own REST repository, confirmed or not. */
    void account(String email, String password, boolean confirmed) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -3);
        ParentAccounts.register(ParentAccounts.withWearable(email, password, "Liip 0A1B", "C0:FF:EE:00:0A:1B", birth.getTime()),
                this::runUntil);
        if (confirmed) server.confirmUser(email);
    }
}
