package care.liip.parents.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.parents.R;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.HelpWebView_Activity;
import care.liip.parents.presentation.views.MainActivity;
import stubs.wearable.Wearable;

/**
 * The background work on a primary phone, from the main screen's start: the wearable's buffer
 * (what it measured while away) is downloaded and each of its minutes evaluated; the per-minute
 * evaluation goes on live, stores a status and a summary and raises an alert for a bad reading;
 * the periodic sync brings device info, vital signals, statuses, summaries and the remote log
 * (with the app-event journal) to the server, and prunes the history past its limits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBackgroundTest {
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private static final double HR_NORMAL = 130, HR_TACHYCARDIA = 190, SPO2 = 98, TEMPERATURE = 36.8;

    private MainWorld world;

    @Before
    public void setUp() throws Exception {
        world = new MainWorld();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    /** Samples the wearable kept, one every stepMs from start. */
    private static void measured(Wearable wearable, long start, int count, long stepMs, double hr) {
        for (int i = 0; i < count; i++) wearable.addStoredSample(new Date(start + i * stepMs), hr, SPO2, TEMPERATURE);
    }

    private <T> T row(Class<T> type, Predicate<T> which) throws Exception {
        for (T t : world.rows(type)) if (which.test(t)) return t;
        return null;
    }

    private boolean has(Class<?> type, Predicate<Object> which) {
        try {
            for (Object t : world.rows(type)) if (which.test(t)) return true;
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Set<Long> serverTimes(String path) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        Set<Long> times = new HashSet<>();
        for (JsonElement e : world.serverGet(path + "?lastSynchronized=2000-01-01T00:00:00.000%2B0000").getAsJsonArray()) {
            times.add(format.parse(e.getAsJsonObject().get("datetime").getAsString()).getTime());
        }
        return times;
    }

    @Test
    public void downloadsTheBufferEvaluatesEachMinuteAlertsAndSyncs() throws Exception {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.server.setPrivileges(MainWorld.EMAIL, "PRIVILEGE_REMOTE_LOG");
        world.login();
        // The buffer's last minute must still be the current one when it arrives (see below).
        world.runUntilSecondOfMinute(15, 25);

        // While away from the phone the wearable measured: two old spells (9 days and 3 hours
        // ago), then four normal minutes and, since two minutes before the current one, a
        // tachycardia that goes on.
        long now = System.currentTimeMillis();
        long m0 = now - now % MINUTE;
        assertTrue("test set-up: room in the current minute", now - m0 >= 15_000 && now - m0 <= 30_000);
        Wearable wearable = world.wearable.setMode(Wearable.MEASURE_CONTINUOUS).setVitals(HR_TACHYCARDIA, SPO2, TEMPERATURE);
        measured(wearable, m0 - 9 * DAY, 10, 1000, HR_NORMAL);
        measured(wearable, m0 - 3 * HOUR, 10, 1000, HR_NORMAL);
        for (int k = 6; k >= 3; k--) measured(wearable, m0 - k * MINUTE, 20, 3000, HR_NORMAL);
        for (int k = 2; k >= 1; k--) measured(wearable, m0 - k * MINUTE, 20, 3000, HR_TACHYCARDIA);
        measured(wearable, m0, (int) ((now - m0) / 5000) * 5, 1000, HR_TACHYCARDIA);
        wearable.powerOn();
        MainActivity main = world.openMain().get();

        // The buffer: downloaded, stored, and each finished minute evaluated (a minute's status
        // is dated at its end). The normal minutes give a normal HR; two bad minutes are not yet
        // enough for an HR gravity.
        assertTrue("buffer downloaded", world.runUntil(() -> wearable.getStoredCount() == 0
                && has(Status.class, s -> ((Status) s).getDatetime().getTime() == m0), 40_000));
        assertTrue(wearable.getCommands().stream().anyMatch(c -> c.startsWith("202")));
        assertTrue(System.currentTimeMillis() < m0 + MINUTE);
        assertEquals(Gravity.NORMALITY, row(Status.class, s -> s.getDatetime().getTime() == m0 - 2 * MINUTE).getHrGravity());
        assertEquals(Gravity.UNSTABLE_DATA, row(Status.class, s -> s.getDatetime().getTime() == m0).getHrGravity());
        assertTrue(has(VitalSignals.class, v -> ((VitalSignals) v).getDatetime().getTime() < m0 - 8 * DAY));

        // The live evaluation at the minute's end: the third bad minute makes it ACUTE, worse
        // than before, so it is stored with its summary and the alert rings.
        assertTrue("minute evaluated", world.runUntil(() -> has(Status.class, s -> ((Status) s).getDatetime().getTime() == m0 + MINUTE), 70_000));
        Status live = row(Status.class, s -> s.getDatetime().getTime() == m0 + MINUTE);
        assertEquals(Gravity.ACUTE, live.getGlobalGravity());
        assertEquals(Evolution.AGGRAVATE, live.getEvolution());
        assertEquals(HR_TACHYCARDIA, live.getHrValue(), 0.5);
        assertTrue(has(VitalSignalsResumedByMinute.class, v -> ((VitalSignalsResumedByMinute) v).getDatetime().getTime() == m0));
        String acute = world.app.getString(R.string.notification_status_acute_title);
        assertTrue("alert", world.runUntil(() -> notified(acute), 5_000));
        String shown = LiipParentsApp.getApp(main).getAppComponent().getPresentationConfiguration().getTagMessage(live.getDescription());
        assertTrue("status on the main screen", world.runUntil(() -> shown.equals(MainLiveTest.text(main, R.id.status_button)), 10_000));
        // Its help: the default help page, as the status has no page of its own.
        main.findViewById(R.id.status_button).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpWebView_Activity.class.getName(), help.getComponent().getClassName());
        assertEquals(LiipParentsApp.getApp(main).getAppComponent().getPresentationConfiguration().getHelpUrl(),
                help.getStringExtra("custom-help-url"));
        // After the download the wearable waits in mode 11 with an empty memory; the app's next
        // info request sets it measuring, and the live readings show again.
        assertTrue("live HR after the download", world.runUntil(() -> "190".equals(MainLiveTest.text(main, R.id.tv_hr)), 60_000));

        // The periodic sync: everything on the server, the remote log and the journal uploaded;
        // the history beyond its limits (2 hours of summaries, 8 days of the rest) pruned.
        assertTrue("summaries uploaded", world.runUntil(() -> serverMinutes().contains(m0), 60_000));
        JsonObject account = world.serverGet("/account").getAsJsonObject();
        long baby = account.getAsJsonObject("baby").get("id").getAsLong();
        long device = account.getAsJsonObject("device").get("id").getAsLong();
        Set<Long> minutes = serverTimes("/babies/" + baby + "/vitalsignals/minutes");
        assertTrue(minutes.contains(m0 - 3 * MINUTE) && minutes.contains(m0 - 3 * HOUR));
        assertTrue(serverTimes("/babies/" + baby + "/statuses").contains(m0 + MINUTE));
        JsonObject info = world.serverGet("/devices/" + device + "/info").getAsJsonObject();
        assertEquals(100, info.get("battery").getAsInt());
        assertTrue(info.get("connected").getAsBoolean());
        assertTrue("buffered signals uploaded", world.rows(VitalSignals.class).stream()
                .filter(v -> v.getDatetime().getTime() < m0 && v.getDatetime().getTime() > m0 - 8 * DAY)
                .allMatch(v -> v.getSynchronizedAt() != null));
        // Once uploaded, what is past its limit goes at the next vital-signals sync.
        assertTrue("history pruned", world.runUntil(() ->
                !has(VitalSignalsResumedByMinute.class, v -> ((VitalSignalsResumedByMinute) v).getDatetime().getTime() < m0 - 2 * HOUR)
                && !has(VitalSignals.class, v -> ((VitalSignals) v).getDatetime().getTime() < m0 - 8 * DAY)
                && !has(Status.class, v -> ((Status) v).getDatetime().getTime() < m0 - 8 * DAY), 30_000));
        assertTrue(has(VitalSignals.class, v -> Math.abs(((VitalSignals) v).getDatetime().getTime() - (m0 - 3 * HOUR)) < MINUTE));
        assertTrue(has(Status.class, v -> Math.abs(((Status) v).getDatetime().getTime() - (m0 - 3 * HOUR)) <= MINUTE));
        List<RemoteLog> logs = world.rows(RemoteLog.class);
        assertTrue(logs.stream().anyMatch(l -> "AppEvent".equals(l.getTag()) && "DeviceBufferDownloadEndEvent".equals(l.getMessage())
                && l.getSynchronizedAt() != null));
        assertTrue(logs.stream().anyMatch(l -> "CONNECTION".equals(l.getTag()) && l.getSynchronizedAt() != null));
    }

    private Set<Long> serverMinutes() {
        try {
            long baby = world.serverGet("/account").getAsJsonObject().getAsJsonObject("baby").get("id").getAsLong();
            return serverTimes("/babies/" + baby + "/vitalsignals/minutes");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean notified(String title) {
        NotificationManager manager = (NotificationManager) world.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return true;
        }
        return false;
    }
}
