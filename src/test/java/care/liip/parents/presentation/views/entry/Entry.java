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

import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.User;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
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
        User user = new User();
        user.setEmail(email);
        user.setPassword(password);
        user.setTimezone("Europe/Madrid");
        user.setLanguage("en");
        user.setCountry("ES");
        Baby baby = new Baby();
        baby.setName("Alba");
        baby.setSurnames("Test");
        baby.setSex("female");
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -3);
        baby.setDateOfBirth(birth.getTime());
        Device device = new Device();
        device.setName("Liip 0A1B");
        device.setAddress("C0:FF:EE:00:0A:1B");
        device.setCode("-1");
        ParentAccount account = new ParentAccount();
        account.setUser(user);
        account.setBaby(baby);
        account.setDevice(device);
        final Object[] result = {null};
        component().getAccountRestRespository().registerParentAccount(account, new IAccountRestRepository.OnRegisterParentAccountComplete() {
            @Override public void onSuccess(ParentAccount parentAccount) { result[0] = parentAccount; }
            @Override public void onFailure(RestError restError) { result[0] = restError; }
        });
        assertTrue("registered", runUntil(() -> result[0] != null, 10_000) && result[0] instanceof ParentAccount);
        if (confirmed) server.confirmUser(email);
    }
}
