package care.liip.parents.presentation.upgrade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import care.liip.parents.HostServices;
import care.liip.parents.ParentAccounts;
import care.liip.parents.R;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.UpgradeActivity;
import stubs.server.StandInServer;
import stubs.wearable.Wearable;

/**
 * Shared set-up of the upgrade tests: server and wearable stand-ins, a confirmed, paid parent whose
 * wearable is bonded to this phone, the login, a DFU zip, and Android's part for the services the
 * app starts and stops. The paused main looper advances with the wall clock.
 * The DFU library (ArchiveInputStream) finds the zip's entries only in a process whose working
 * directory is "/", as an Android app's is: the tests that transfer need surefire's workingDirectory "/".
 */
final class UpgradeWorld {
    static final String EMAIL = "parent@example.org";
    static final String PASSWORD = "secret-1";
    static final String NAME = "Liip 0A1B";

    final Application app = RuntimeEnvironment.getApplication();
    final StandInServer server;
    final Wearable wearable;
    final byte[] image = new byte[2000];
    final HostServices host = new HostServices(app);
    /** The class names of the services the app started, in order. */
    final List<String> started = host.started;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    UpgradeWorld() throws Exception {
        server = new StandInServer(8089);
        server.start();
        Wearable.prepareHost();
        wearable = new Wearable(NAME, "C0:FF:EE:00:0A:1B");
        wearable.bond(app);
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        ParentAccounts.register(ParentAccounts.withWearable(EMAIL, PASSWORD, NAME, wearable.getDevice().getAddress(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-01-01")), this::runUntil);
        server.confirmUser(EMAIL);
        server.setDevicePaid(EMAIL, true);
    }

    void stop() {
        // Ends the screens too: their receivers would otherwise stay registered for the next test.
        for (ActivityController<? extends Activity> c : screens) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        host.destroyAll();
        server.stop();
    }

    /** A Secure DFU package as the server serves it: init packet and image under their usual names. */
    byte[] zip(byte[] image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("application.dat"));
            zip.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
            zip.putNextEntry(new ZipEntry("application.bin"));
            zip.write(image);
        }
        return bytes.toByteArray();
    }

    /** Logs in through the app's AccountManager, as the login screen does. */
    void login() {
        ParentAccounts.login(EMAIL, PASSWORD, this::runUntil);
    }

    /** Opens Main with the wearable on; waits for the prompt the firmware check leads to and says yes. */
    MainActivity acceptPrompt(int messageId) {
        wearable.powerOn();
        login();
        MainActivity main = open(MainActivity.class, null);
        String expected = main.getString(messageId);
        assertTrue("prompt " + expected, runUntil(() -> HostServices.dialogShows(expected), 60_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Accepts the firmware prompt on Main and opens the upgrade screen it asks for. */
    UpgradeActivity openUpgrade() {
        Intent intent = shadowOf(acceptPrompt(R.string.firmware_upgrade_available_alert_message)).getNextStartedActivity();
        return open(UpgradeActivity.class, intent);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    boolean runUntil(BooleanSupplier condition, long maxMs) {
        return host.runUntil(condition, maxMs);
    }

}
