/*
 * Runs the main screen end to end under Robolectric, with a MainWorld that supplies the server, a
 * bonded wearable and the login. Each test gets a fresh MainWorld in setUp and stops it in
 * tearDown. The test marks the device paid, logs in and opens MainActivity. It then waits with
 * runUntil for each change instead of asserting at once, because the header, the readings and the
 * status only appear as looper time passes. The static helpers text and visible are also called
 * from MainScreenTest.
 */
package care.liip.parents.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import care.liip.parents.R;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.views.HelpWebView_Activity;
import care.liip.parents.presentation.views.MainActivity;

/** The main screen with the wearable at hand: its header, the live readings, the status and its help. */
@RunWith(RobolectricTestRunner.class)
public class MainLiveTest {
    /**
     * Replaced before every test, so no server, wearable or service state carries from one test to
     * the next.
     */
    private MainWorld world;

    @Before
    public void setUp() throws Exception {
        // Starts the server on port 8089, bonds the wearable to the app and registers the parent's
        // account. This is why setUp declares Exception.
        world = new MainWorld();
    }

    @After
    public void tearDown() {
        // Destroys the services the app started and stops the server, which frees port 8089 for
        // the next test's MainWorld.
        world.stop();
    }

    /**
     * Casts without a check, so an id that is missing or is not a TextView throws instead of
     * yielding an empty string.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns false for a missing view and for both INVISIBLE and GONE, which makes it usable as a
     * polling condition before the layout is filled.
     */
    static boolean visible(MainActivity main, int id) {
        View v = main.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * Scanning, then the wearable's state in the header (battery, presence, this phone as the
     * primary), switching its sensors to continuous measuring, the live readings and the status,
     * and the help page of that status.
     */
    @Test
    public void showsTheWearablesLiveStateAndStatusHelp() {
        // Without the paid flag the main screen finishes and moves to the subscription screen, as
        // unpaidSubscriptionLeadsToLogout shows.
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.login();
        MainActivity main = world.openMain().get();
        // Expected strings come from the app's own configuration, so the assertions follow its
        // labels rather than literal text.
        PresentationConfiguration config = LiipParentsApp.getApp(main).getAppComponent().getPresentationConfiguration();

        assertTrue("scanning shown", world.runUntil(() -> visible(main, R.id.header_main_connection_status)
                && config.getScanningLabel().equals(text(main, R.id.header_main_connection_status)), 10_000));

        // These values return below: 64 as the "64%" battery label, and 131, 97 and 36.8 as the
        // heart rate, SpO2 and temperature texts.
        world.wearable.setBattery(64).setVitals(131, 97, 36.8).powerOn();
        assertTrue("activate-sensors offered in standby",
                world.runUntil(() -> visible(main, R.id.main_btn_activate_sensors), 30_000));
        // Once the wearable is reached, the scanning label that was visible above must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.header_main_connection_status).getVisibility());
        assertEquals("64%", text(main, R.id.header_main_battery_label));
        // A 64% level is expected to pick battery_80, so changing how levels map to icons breaks
        // this line.
        assertEquals(R.drawable.battery_80, drawableId(main, R.id.header_main_battery_icon));
        assertEquals(R.drawable.checkbox_circle_selected, drawableId(main, R.id.main_img_presence));
        assertEquals(R.drawable.primario, drawableId(main, R.id.main_img_applicationType));

        main.findViewById(R.id.main_btn_activate_sensors).performClick();
        // The wait ends when the wearable's mode becomes "01", which the message treats as
        // measuring. The next line also requires that exact command string among those it
        // received.
        assertTrue("wearable measuring", world.runUntil(() -> "01".equals(world.wearable.getMode()), 5_000));
        assertTrue(world.wearable.getCommands().contains("101;01;60"));
        assertTrue("HR shown", world.runUntil(() -> "131".equals(text(main, R.id.tv_hr)), 30_000));
        assertEquals("97", text(main, R.id.main_tv_spo2));
        assertEquals("36.8", text(main, R.id.tv_temperature));
        // With these readings the status button shows the unstable_data tag message, and the help
        // page below is looked up by the same tag.
        assertEquals(config.getTagMessage("unstable_data"), text(main, R.id.status_button));

        main.findViewById(R.id.status_button).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so it can be read
        // only once.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpWebView_Activity.class.getName(), help.getComponent().getClassName());
        String url = config.getStatusMessageTagOrDefaultUrl("unstable_data");
        assertEquals(url, help.getStringExtra("custom-help-url"));
        // Building the help activity from the captured intent checks that the URL extra actually
        // reaches the WebView, not only the intent.
        WebView web = Robolectric.buildActivity(HelpWebView_Activity.class, help).setup().get().findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Fails if the ImageView has no drawable. Otherwise it returns the resource id the shadow
     * records for the drawable, so the value can be compared with R.drawable constants.
     */
    private static int drawableId(MainActivity main, int id) {
        ImageView image = main.findViewById(id);
        assertNotNull(image.getDrawable());
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
