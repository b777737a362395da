package care.liip.parents.presentation.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;


import com.j256.ormlite.android.apptools.OpenHelperManager;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.listeners.OnLoginComplete;
import care.liip.parents.presentation.views.MainActivity;
import stubs.server.StandInServer;
import stubs.wearable.Wearable;

/**
 * Shared set-up of the main-screen tests: the server and wearable stand-ins, a registered parent
 * whose wearable is paired to this phone, the login, and the part Android plays for the app's
 * services (creating the services the app starts, destroying those it stops). Time runs on the
 * paused main looper in step with the wall clock, since the app mixes Handler delays with Date().
 */
final class MainWorld {
    static final String EMAIL = "parent@example.org";
    static final String PASSWORD = "secret-1";
    static final String WEARABLE_NAME = "Liip 0A1B";

    final Application app = RuntimeEnvironment.getApplication();
    final StandInServer server;
    final Wearable wearable;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    MainWorld() throws Exception {
        server = new StandInServer(8089);
        server.start();
        Wearable.prepareHost();
        wearable = new Wearable(WEARABLE_NAME, "C0:FF:EE:00:0A:1B");
        wearable.bond(app);
        register(4);
    }

    void stop() {
        for (ServiceController<? extends Service> s : services.values()) {
            try { s.destroy(); } catch (RuntimeException ignored) { }
        }
        server.stop();
    }

    /** The account as the registration screens leave it on the server: a baby some months old. */
    private void register(int babyMonths) throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -babyMonths);
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(birth.getTime());
        String body = "{\"user\":{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD
                + "\",\"timezone\":\"UTC\",\"language\":\"xx\",\"country\":\"XX\"},"
                + "\"baby\":{\"name\":\"Alba\",\"surnames\":\"Test\",\"sex\":\"female\",\"dateOfBirth\":\"" + date + "\"},"
                + "\"device\":{\"name\":\"" + WEARABLE_NAME + "\",\"code\":\"-1\",\"address\":\""
                + wearable.getDevice().getAddress() + "\"}}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/account/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue("register " + c.getResponseCode(), c.getResponseCode() == 200);
        server.confirmUser(EMAIL);
    }

    /** The rows of one table of the app's database, read as the app's repositories read them. */
    <T> List<T> rows(Class<T> type) throws Exception {
        try {
            return OpenHelperManager.getHelper(app, RepositoryHelper.class).getDao(type).queryForAll();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /** Waits (the app running) until the wall clock's second of the minute is within [from, to]. */
    void runUntilSecondOfMinute(int from, int to) {
        runUntil(() -> {
            int second = Calendar.getInstance().get(Calendar.SECOND);
            return second >= from && second <= to;
        }, 61_000);
    }

    /** What the server holds, read with the parent's own credentials (GET on its API). */
    JsonElement serverGet(String path) throws Exception {
        HttpURLConnection t = (HttpURLConnection) new URL("http://127.0.0.1:8089/auth/oauth/token").openConnection();
        t.setRequestMethod("POST");
        t.setDoOutput(true);
        t.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (StandInServer.DEFAULT_CLIENT_ID + ":" + StandInServer.DEFAULT_CLIENT_SECRET).getBytes(StandardCharsets.UTF_8)));
        t.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = t.getOutputStream()) {
            out.write(("grant_type=password&username=" + URLEncoder.encode(EMAIL, "UTF-8") + "&password=" + PASSWORD)
                    .getBytes(StandardCharsets.UTF_8));
        }
        String token = JsonParser.parseString(read(t)).getAsJsonObject().get("access_token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return JsonParser.parseString(read(c));
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in through the app's AccountManager, as the login screen does. */
    void login() {
        final boolean[] done = {false};
        LiipParentsApp.getApp(app).getAppComponent().getAccountManager().loginRemote(EMAIL, PASSWORD, new OnLoginComplete() {
            @Override
            public void onSuccess() { done[0] = true; }

            @Override
            public void onFailure(RestError error) { throw new AssertionError("login: " + error.getMessage()); }
        });
        assertTrue("logged in", runUntil(() -> done[0], 10_000));
    }

    ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        run(200);
        return main;
    }

    /** Lets time pass: the main looper's clock and the wall clock advance together. */
    void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    boolean runUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            step();
        }
        return condition.getAsBoolean();
    }

    private void step() {
        long before = System.currentTimeMillis();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
        serveServices();
    }

    /** Android's part: creates and starts the services the app started, destroys those it stopped. */
    @SuppressWarnings("unchecked")
    private void serveServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) controller.destroy();
        }
    }

    Service service(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = services.get(type.getName());
        return controller == null ? null : controller.get();
    }
}
