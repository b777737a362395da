package care.liip.parents.presentation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.parents.ParentAccounts;
import care.liip.parents.R;
import care.liip.parents.data.remote.dtos.DeviceInfoDTO;
import care.liip.parents.data.remote.dtos.DisplayInformationDTO;
import care.liip.parents.data.remote.dtos.StatusDTO;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.services.FcmService;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import stubs.server.StandInServer;
import stubs.wearable.Wearable;

/**
 * Shared set-up: an account on the server stand-in, this phone logged in through the app, and the
 * user's other phone (the primary, bound to the wearable) uploading to the server over HTTP.
 */
final class TwoPhones {
    /**
     * Credentials used both by the app's login and by the other phone's token request; OTHER_IMEI
     * is the other phone's id, distinct from the "this-phone" ANDROID_ID.
     */
    static final String EMAIL = "parent@example.com", PASSWORD = "secret123", OTHER_IMEI = "other-phone";
    /**
     * Dates carry milliseconds and a numeric zone offset; every DTO the helpers send or push is
     * serialised with this Gson.
     */
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    final StandInServer server;
    final LiipParentsApp app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication());
    final ParentAccount account;
    /**
     * Fetched on the first upload and reused for every later one.
     */
    private String otherPhoneToken;

    TwoPhones() throws Exception {
        // Display information is compared with this id to tell whether this phone holds the
        // wearable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        Wearable.prepareHost();
        server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.start();
        // The account is registered before it is confirmed and marked paid, since both calls
        // address it by email.
        account = register();
        server.confirmUser(EMAIL);
        server.setDevicePaid(EMAIL, true);
    }

    private ParentAccount register() {
        // Paired 60 days ago: 60L * 24 * 3600 * 1000 = 5,184,000,000 ms, computed in long because
        // it exceeds the int range.
        return ParentAccounts.register(ParentAccounts.withWearable(EMAIL, PASSWORD, "Liip 0A1B", "C0:FF:EE:00:0A:1B",
                new Date(System.currentTimeMillis() - 60L * 24 * 3600 * 1000)), (condition, maxMs) -> {
            // waitFor fails the test on timeout instead of returning, so reaching the return means
            // the condition held.
            waitFor(condition);
            return true;
        });
    }

    /** Login screen → Main; returns the Main screen, set up. */
    MainActivity loginToMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_editText_userName)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.login_editText_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login_next).performClick();
        // Waits for the server's login reply and the screen it leads to.
        Intent main = next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main is built from the intent the login screen started, so its extras reach Main.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Runs work Main posted during setup before the test inspects it.
        idle();
        return mainActivity;
    }

    /** What the other phone uploads: POST of a JSON body to the api path, with its own token. */
    void upload(String apiPath, Object body) throws Exception {
        String base = "http://127.0.0.1:" + server.getPort();
        // The first call obtains a token with a password grant, using the client id and secret as
        // HTTP Basic credentials.
        if (otherPhoneToken == null) {
            String form = "grant_type=password&username=" + URLEncoder.encode(EMAIL, "UTF-8") + "&password=" + PASSWORD;
            String basic = Base64.getEncoder().encodeToString((StandInServer.DEFAULT_CLIENT_ID + ":"
                    + StandInServer.DEFAULT_CLIENT_SECRET).getBytes(StandardCharsets.UTF_8));
            otherPhoneToken = JsonParser.parseString(post(base + "/auth/oauth/token", "Basic " + basic,
                    "application/x-www-form-urlencoded", form)).getAsJsonObject().get("access_token").getAsString();
        }
        // Every api call is a JSON POST with the other phone's bearer token.
        post(base + "/api" + apiPath, "Bearer " + otherPhoneToken, "application/json", GSON.toJson(body));
    }

    private static String post(String url, String authorization, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, with the URL as the message.
        assertEquals(url, 200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A push of the server to this phone, for the given user (the data and notification parts as FCM delivers them). */
    static RemoteMessage.Builder push(long userId) {
        // user_id travels as a string in the data map; FcmService compares it with the logged-in
        // user.
        return new RemoteMessage.Builder("terminal").addData("user_id", String.valueOf(userId));
    }

    /** The host's part (Firebase): hands the push to the app's messaging service. */
    static void deliver(RemoteMessage message) {
        // setupService builds a fresh FcmService for each delivery, and idle lets the broadcasts
        // and UI updates it posts run before the caller asserts.
        Robolectric.setupService(FcmService.class).onMessageReceived(message);
        idle();
    }

    /** What the other phone computes and uploads or pushes: a status, its device info, its display. */
    static StatusDTO status(Date datetime, double hr) {
        StatusDTO status = new StatusDTO();
        // A new random id per call, so separate calls give distinct statuses, while reusing one
        // JSON string repeats the same status.
        status.setId(UUID.randomUUID());
        status.setDatetime(datetime);
        status.setHrValue(hr);
        status.setSpO2Value(97.0);
        status.setTemperatureValue(36.6);
        status.setGlobalGravity(Gravity.NORMALITY);
        status.setDescription("normality");
        return status;
    }

    static DeviceInfoDTO deviceInfo(int battery) {
        DeviceInfoDTO dto = new DeviceInfoDTO();
        dto.setDatetime(new Date());
        dto.setVersion("1.0.0");
        dto.setStatus("01");
        dto.setBattery(battery);
        dto.setPresence(true);
        dto.setConnected(true);
        dto.setConnectedIMEI(OTHER_IMEI);
        return dto;
    }

    static DisplayInformationDTO display(String imei, int battery, double hr) {
        DisplayInformationDTO display = new DisplayInformationDTO();
        display.setConnectedImei(imei);
        display.setBatteryLevel(battery);
        display.setBatteryLoading(false);
        display.setSensorsEnabled(true);
        display.setPresence(true);
        display.setHr(hr);
        display.setSpO2(97.0);
        display.setTemperature(36.6);
        return display;
    }

    /** Every local broadcast of these actions from now on. */
    static List<Intent> listen(String... actions) {
        // Filled as broadcasts arrive; the receiver is never unregistered, so it keeps collecting
        // for the rest of the test.
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { received.add(intent); }
        }, filter);
        return received;
    }

    /** The next activity the given one started (waits for server replies). */
    static Intent next(Activity activity) {
        // Peeking leaves the intent queued; the next line removes and returns it.
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass (bounded): the main looper's clock runs with the wall clock. */
    static void waitFor(BooleanSupplier condition) {
        // A bound of 15 seconds of wall time.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            long before = System.currentTimeMillis();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            // Advances the looper by the real time slept, so delayed tasks fall due as they would
            // on a device.
            shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
        }
        // On timeout the condition is checked once more, and the test fails with "timed out" if it
        // still does not hold.
        assertTrue("timed out", condition.getAsBoolean());
    }

    void stop() {
        server.stop();
    }
}
