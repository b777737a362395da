package care.liip.parents.presentation.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import care.liip.parents.R;
import care.liip.parents.presentation.views.MainActivity;
import stubs.wearable.Wearable;

/** The alerts about the wearable itself, raised by the background services of a primary phone. */
@RunWith(RobolectricTestRunner.class)
public class MainAlertsTest {
    private MainWorld world;

    @Before
    public void setUp() throws Exception {
        world = new MainWorld();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    private boolean notified(int title) {
        String text = world.app.getString(title);
        NotificationManager manager = (NotificationManager) world.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return true;
        }
        return false;
    }

    /** Alerts are for a measuring wearable: with its sensors in standby a low battery rings nothing. */
    @Test
    public void noAlertWhileTheSensorsAreInStandby() {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.wearable.setBattery(12).powerOn();
        world.login();
        MainActivity main = world.openMain().get();
        assertTrue("standby reported", world.runUntil(() -> MainLiveTest.visible(main, R.id.main_btn_activate_sensors), 30_000));
        world.run(1_000);
        assertFalse(notified(R.string.main_battery_title));
    }

    /**
     * A measuring wearable low on battery and off the baby: the low-battery alert at once, the
     * no-presence alert once its absence has lasted the configured minute, and when the wearable
     * goes off, the disconnection alert after the configured postponement.
     */
    @Test
    public void alertsLowBatteryNoPresenceAndDisconnection() {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.wearable.setMode(Wearable.MEASURE_CONTINUOUS).setBattery(12).setPresence(false).powerOn();
        world.login();
        world.openMain();

        assertTrue("low battery", world.runUntil(() -> notified(R.string.main_battery_title), 30_000));
        assertFalse(notified(R.string.notification_no_presence_title));
        world.run(60_000);
        // The wearable reports its measuring mode again (as after one of its pauses).
        world.wearable.sendStatus(Wearable.MEASURE_CONTINUOUS);
        assertTrue("no presence", world.runUntil(() -> notified(R.string.notification_no_presence_title), 5_000));

        assertFalse(notified(R.string.notification_disconnect_with_buffer_title));
        world.wearable.powerOff();
        world.run(1_000);
        // The disconnection of a measuring wearable is told after domain_disconnection_posponement_seconds (30).
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertTrue("disconnection", world.runUntil(() -> notified(R.string.notification_disconnect_with_buffer_title), 2_000));
    }
}
