/*
 * Tests what opening the main screen triggers apart from the live readings: the subscription
 * check, syncing the user and terminal to the server, the baby photo flow, the scan permission and
 * Bluetooth requests, the link watchdog and the scan help. Every test builds a MainWorld, logs in
 * and opens MainActivity, then steers it by clicking views and by feeding permission and activity
 * results back by hand. Checks against the server go through serverGet, and checks against the app
 * go through its AppComponent. Waits use world.runUntil, so each condition is polled while looper
 * time advances.
 */
package care.liip.parents.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.SubscriptionRequiredActivity;

/** What opening the main screen does besides the live readings, and the actions it offers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainWorld world;

    @Before
    public void setUp() throws Exception {
        world = new MainWorld();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    /**
     * Reaches the app's dependency graph through the Robolectric application held by MainWorld,
     * the same instance MainActivity uses.
     */
    private AppComponent app() {
        return LiipParentsApp.getApp(world.app).getAppComponent();
    }

    /**
     * Each call fetches a fresh token and reads /account, then returns one member object such as
     * "user" or "baby". Checked exceptions become AssertionError so the method can run inside
     * runUntil lambdas.
     */
    private JsonObject serverAccount(String part) {
        try {
            return world.serverGet("/account").getAsJsonObject().getAsJsonObject(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The started activities of a screen, in order. */
    private static List<Intent> started(Activity activity) {
        List<Intent> all = new ArrayList<>();
        // Drains Robolectric's queue of started intents, so a second call on the same activity
        // returns only intents started since the first.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) all.add(i);
        return all;
    }

    /** With the server's unpaid answer the main screen gives way to the subscription screen, whose button logs out. */
    @Test
    public void unpaidSubscriptionLeadsToLogout() {
        // The device is not marked paid here, so the server's answer sends the main screen to the
        // subscription screen.
        world.login();
        MainActivity main = world.openMain().get();
        // The main screen is already finishing right after openMain's 200 ms.
        assertTrue(main.isFinishing());
        Intent subscription = started(main).get(0);
        assertEquals(SubscriptionRequiredActivity.class.getName(), subscription.getComponent().getClassName());

        SubscriptionRequiredActivity screen = Robolectric.buildActivity(SubscriptionRequiredActivity.class, subscription).setup().get();
        screen.findViewById(R.id.subscription_required_back_button).performClick();
        assertEquals(LoginActivity.class.getName(), started(screen).get(0).getComponent().getClassName());
        // The back button must both start the login screen and clear the logged-in state in the
        // AccountManager.
        assertFalse(app().getAccountManager().userIsLogged());
        assertTrue(screen.isFinishing());
    }

    /**
     * Opening the main screen registers this phone as a terminal, brings the user's language,
     * country and time zone to the server and refreshes the privileges; with the baby-edit
     * privilege the photo is picked, cropped to 256x256 and stored on the server.
     */
    @Test
    public void opensSyncsTheUserAndChangesTheBabyPhoto() throws Exception {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        // Grants the privilege on the server before login. The app only learns of it when it
        // refreshes privileges after the main screen opens.
        world.server.setPrivileges(MainWorld.EMAIL, "PRIVILEGE_BABY_EDIT");
        world.login();
        MainActivity main = world.openMain().get();

        assertTrue("privileges refreshed", world.runUntil(() -> app().getPrivilegesConfiguration().hasPrivilege("PRIVILEGE_BABY_EDIT"), 10_000));
        // The terminal is expected to be registered under this phone's ANDROID_ID, stored in the
        // terminal's imei field.
        String androidId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertTrue("terminal registered", world.runUntil(() -> app().getAccountManager().getCurrentTerminal() != null
                && androidId.equals(app().getAccountManager().getCurrentTerminal().getImei()), 10_000));
        // Waits for the language alone, then checks country and time zone against the JVM defaults
        // on a second read.
        assertTrue("user settings synced", world.runUntil(() -> Locale.getDefault().getLanguage()
                .equals(serverAccount("user").get("language").getAsString()), 10_000));
        JsonObject user = serverAccount("user");
        assertEquals(Locale.getDefault().getLanguage(), user.get("language").getAsString());
        assertEquals(Locale.getDefault().getCountry(), user.get("country").getAsString());
        assertEquals(TimeZone.getDefault().getID(), user.get("timezone").getAsString());

        // The photo: the camera and storage permissions are asked for first.
        main.findViewById(R.id.main_baby_image).performClick();
        // Lets the click's work run so the rationale dialog is showing before it is read.
        world.run(100);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        world.run(50);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Robolectric does not answer permission requests by itself. The grant is recorded on the
        // application and the result is passed to onRequestPermissionsResult by hand, with one
        // GRANTED entry for each requested permission.
        shadowOf(world.app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // After the permissions are granted, the main screen starts the crop activity for a
        // result.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop activity, once set up, asks for a picture through ACTION_GET_CONTENT. The test
        // answers with a 640x480 PNG file URI instead of a gallery.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(main, 640, 480))));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Hands the cropper's result intent back to the main screen as if the crop activity had
        // returned.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        assertTrue("photo shown", world.runUntil(() -> main.babyImage.getDrawable() instanceof BitmapDrawable, 10_000));
        // The server keeps the photo as Base64 PNG. A 640x480 input must come back as 256x256,
        // which proves the crop and resize ran before the upload.
        byte[] png = Base64.decode(serverAccount("baby").get("imageEncoded").getAsString(), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(stored);
        assertEquals(256, stored.getWidth());
        assertEquals(256, stored.getHeight());
    }

    /** Without the baby-edit privilege the photo is refused before any permission is asked for. */
    @Test
    public void babyPhotoNeedsTheEditPrivilege() {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.login();
        MainActivity main = world.openMain().get();
        // Gives the app a second to load privileges, which here contain none, before the click.
        world.run(1_000);
        main.findViewById(R.id.main_baby_image).performClick();
        world.run(100);
        assertEquals(app().getPresentationConfiguration().getNoPrivilegeMessage("PRIVILEGE_BABY_EDIT"), ShadowToast.getTextOfLatestToast());
        // Refusal must come first: no permission is requested and, below, no crop activity is
        // started.
        assertEquals(null, shadowOf(main).getLastRequestedPermission());
        assertFalse(started(main).stream().anyMatch(i -> i.getComponent() != null
                && CropImageActivity.class.getName().equals(i.getComponent().getClassName())));
    }

    /**
     * The scan needs the location permission and Bluetooth on: each is asked for in turn, and once
     * granted the app reconnects by itself; a link gone silent is dropped and made again.
     */
    @Test
    public void asksForScanPermissionAndBluetoothThenConnectsAndWatchesTheLink() {
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        // Both location permissions are denied and Bluetooth is off, so the scan has to ask for
        // each in turn.
        shadowOf(world.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        world.wearable.powerOn();
        world.login();
        MainActivity main = world.openMain().get();

        assertTrue("scan permission asked", world.runUntil(() -> shadowOf(main).getLastRequestedPermission() != null, 10_000));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(world.app).grantPermissions(request.requestedPermissions);
        // The results array has two entries, matching the two location permissions that are
        // expected to be requested.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // A one-element array lets the lambda keep the match. Each poll removes one
        // started-for-result intent, and any other action is dropped.
        final ShadowActivity.IntentForResult[] enable = {null};
        assertTrue("Bluetooth activation asked", world.runUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.intent.getAction())) enable[0] = next;
            return enable[0] != null;
        }, 10_000));
        // The adapter is switched on before the result is delivered, so the app finds Bluetooth
        // enabled when it handles RESULT_OK.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main).receiveResult(enable[0].intent, Activity.RESULT_OK, null);

        assertTrue("connected", world.runUntil(() -> world.wearable.isConnected(), 20_000));

        // A wearable silent for 150 s (standby, no command answered): the watchdog drops the link,
        // and the app connects again.
        assertTrue("standby reported", world.runUntil(() -> MainLiveTest.visible(main, R.id.main_btn_activate_sensors), 20_000));
        // idleFor advances the main looper directly rather than through world.run. 151 s is one
        // second past the silence limit.
        shadowOf(Looper.getMainLooper()).idleFor(151, TimeUnit.SECONDS);
        assertFalse(world.wearable.isConnected());
        assertTrue("connected again", world.runUntil(() -> world.wearable.isConnected(), 20_000));
    }

    /** The wearable is not found: after a while of scanning the user gets the scan help. */
    @Test
    public void givesScanHelpWhenTheWearableIsNotFound() {
        // No powerOn here, so the wearable is never found and the scan keeps running.
        world.server.setDevicePaid(MainWorld.EMAIL, true);
        world.login();
        world.openMain();
        String help = app().getPresentationConfiguration().getScanHelpMessage();
        // The wait allows up to 60 s of app time for the help dialog.
        assertTrue("scan help", world.runUntil(() -> help.equals(dialogMessage()), 60_000));
    }

    /**
     * Returns an empty string while no AlertDialog is showing or it has no message view, so the
     * polling condition stays false instead of throwing.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) return "";
        TextView message = d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** A picture as a gallery would give it: a PNG file of the given size. */
    private static File photo(Activity activity, int width, int height) throws Exception {
        // The same file name is used each time, so a second call overwrites the earlier picture in
        // the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
