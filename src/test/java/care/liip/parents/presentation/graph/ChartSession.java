package care.liip.parents.presentation.graph;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

import care.liip.parents.ParentAccounts;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.GraphActivity;
import care.liip.parents.presentation.views.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/**
 * A parent (baby of six months) registered on the stand-in server and logged in through the app's
 * AccountManager, with summaries stored through the app's own repositories; the chart screen is
 * opened from the main screen, or with the Intent MainActivity.navigateToGraph builds.
 */
final class ChartSession {
    static final String EMAIL = "charts@example.com";
    static final String PASSWORD = "secret-1";

    final StandInServer server;
    final AppComponent app;
    final Baby baby;

    ChartSession() throws Exception {
        app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication()).getAppComponent();
        server = new StandInServer(8089);
        server.start();
        try {
            baby = login();
        } catch (Exception | AssertionError e) {
            server.stop();
            throw e;
        }
    }

    private Baby login() {
        ParentAccount account = new ParentAccount();
        User user = new User();
        user.setEmail(EMAIL);
        user.setPassword(PASSWORD);
        Baby newBaby = new Baby();
        newBaby.setName("Lucia");
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -6);
        birth.add(Calendar.DAY_OF_MONTH, -1);
        newBaby.setDateOfBirth(birth.getTime());
        Device device = new Device();
        device.setCode("LIIP-0001");
        account.setUser(user);
        account.setBaby(newBaby);
        account.setDevice(device);
        ParentAccounts.register(account, ChartSession::idleUntil);
        server.confirmUser(EMAIL);
        server.setDevicePaid(EMAIL, true);
        ParentAccounts.login(EMAIL, PASSWORD, ChartSession::idleUntil);
        return app.getAccountManager().getCurrentBaby();
    }

    /** Runs what the main looper has posted until the condition holds (Volley answers there). */
    private static boolean idleUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    void stop() {
        server.stop();
    }

    /** A per-minute summary, minutesAgo minutes before the current minute. */
    Date storeMinute(int minutesAgo, double hr, double spo2, double temperature) {
        Date at = ago(Calendar.MINUTE, minutesAgo);
        app.getVitalSignalsResumedByMinuteRepository().saveList(Collections.singletonList(
                new VitalSignalsResumedByMinute(null, null, at, hr, spo2, temperature, baby)));
        return at;
    }

    /** A per-hour summary, hoursAgo hours before the current hour. */
    Date storeHour(int hoursAgo, double hr, double spo2, double temperature) {
        return storeHour(ago(Calendar.HOUR_OF_DAY, hoursAgo), hr, spo2, temperature);
    }

    Date storeHour(Date at, double hr, double spo2, double temperature) {
        VitalSignalsResumedByHour row = new VitalSignalsResumedByHour();
        row.setDatetime(at);
        row.setHr(hr);
        row.setSpO2(spo2);
        row.setTemperature(temperature);
        row.setBaby(baby);
        app.getVitalSignalsResumedByHourRepository().saveList(Collections.singletonList(row));
        return row.getDatetime();
    }

    /** The start of the current minute (or hour), moved back by amount of that unit. */
    static Date ago(int unit, int amount) {
        Calendar c = Calendar.getInstance();
        if (unit != Calendar.MINUTE) c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(unit, -amount);
        return c.getTime();
    }

    /** The main screen, on a phone whose Bluetooth is on and allowed. */
    static MainActivity openMain() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setAddress("00:11:22:33:44:55");
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A tap on a vital sign of the main screen, and the screen it starts. */
    static GraphActivity openFromMain(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return start(intent);
    }

    /** As MainActivity.navigateToGraph starts it. */
    static GraphActivity open(String graphicType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphActivity.class);
        intent.putExtra("graphic-type", graphicType);
        return start(intent);
    }

    private static GraphActivity start(Intent intent) {
        GraphActivity activity = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
