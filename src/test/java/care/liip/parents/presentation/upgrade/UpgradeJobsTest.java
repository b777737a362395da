/*
 * Runs a firmware upgrade end to end and checks the case where the firmware needs a newer app. In
 * each test the server offers a firmware, Main shows a prompt that the test accepts, and the
 * intent that Main starts either opens UpgradeActivity or points to the store. setUp builds a new
 * UpgradeWorld and tearDown stops it, so the server, the wearable and any opened screens do not
 * carry over between tests. Each wait is bounded: runUntil returns false on timeout, so the
 * assertTrue around it fails with its label.
 */
package care.liip.parents.presentation.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import care.liip.parents.R;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.services.DfuService;
import care.liip.parents.presentation.services.ServicesCoordinator;
import care.liip.parents.presentation.views.UpgradeActivity;

/** Jobs 16, 17 and 42: the firmware prompt on the main screen, the upgrade screen and the DFU transfer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    private UpgradeWorld w;

    @Before
    public void setUp() throws Exception {
        w = new UpgradeWorld();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    @Test
    public void newerFirmwareIsPromptedAndSentToTheWearableInItsBootloader() throws Exception {
        w.server.addFirmware("2.0.0", w.zip(w.image), "4.0.0", "1.0.0");
        // Without power the upgrade screen stops at the power rule (see UpgradeRulesTest), and the
        // transfer would never start.
        w.wearable.setPower(true);
        // acceptPrompt opens Main, waits for the dialog with this message and presses its positive
        // button; the activity Main then starts is the upgrade screen, carrying the offered
        // version.
        Intent intent = shadowOf(w.acceptPrompt(R.string.firmware_upgrade_available_alert_message)).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2.0.0", intent.getStringExtra("VERSION"));

        UpgradeActivity upgrade = w.open(UpgradeActivity.class, intent);
        assertTrue("wearable in its bootloader", w.runUntil(w.wearable::isInBootloader, 30_000));
        assertTrue("203 sent", w.wearable.getCommands().contains("203;"));
        w.wearable.setVersion("2.0.0");   // what the new firmware reports once it runs
        View done = upgrade.findViewById(R.id.upgrade_activity_ib_complete);
        assertTrue("upgrade complete", w.runUntil(() -> done.getVisibility() == View.VISIBLE, 60_000));
        // The account stored by the app now holds the version the wearable reported after the
        // transfer.
        assertEquals("2.0.0", LiipParentsApp.getApp(w.app).getAppComponent().getAccountManager()
                .getCurrentAccount().getDeviceInfo().getVersion());
        assertEquals(1, w.wearable.getCompletedUpgrades());
        assertArrayEquals(w.image, w.wearable.getReceivedFirmware());
        // Compares positions in the ordered list of started services: the last ServicesCoordinator
        // start must come after the first DfuService start.
        assertTrue("coordinator restarted", w.started.lastIndexOf(ServicesCoordinator.class.getName())
                > w.started.indexOf(DfuService.class.getName()));
        assertEquals(100, ((ProgressBar) upgrade.findViewById(R.id.upgrade_activity_pb_start)).getProgress());
        // The screen closes on its own within two seconds of completion and leaves the completed
        // toast.
        assertTrue("closed", w.runUntil(upgrade::isFinishing, 2_000));
        assertEquals(upgrade.getString(R.string.upgrade_activity_message_completed), ShadowToast.getTextOfLatestToast());

        // The app connects to the upgraded wearable again and asks for its information.
        assertTrue("201 after the upgrade", w.runUntil(() -> {
            List<String> commands = w.wearable.getCommands();
            // "203;" was asserted present earlier, so lastIndexOf is not -1 and the sublist holds
            // only commands sent after the last one.
            return commands.subList(commands.lastIndexOf("203;"), commands.size()).contains("201;");
        }, 60_000));
    }

    @Test
    public void firmwareNeedingANewerAppAsksForTheAppUpdate() throws Exception {
        // Only the third argument differs from the first test, and raising it to "9.1" turns the
        // prompt into the app-update one.
        w.server.addFirmware("2.0.0", w.zip(w.image), "9.1", "1.0.0");
        Intent store = shadowOf(w.acceptPrompt(R.string.firmware_app_upgrade_required_alert_message)).getNextStartedActivity();
        // The positive button opens the store page for the app's own package instead of the
        // upgrade screen.
        assertEquals("market://details?id=care.liip.parents", store.getDataString());
    }
}
