package care.liip.parents.presentation.main;

import care.liip.parents.HostServices;
import care.liip.parents.ParentAccounts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import com.j256.ormlite.android.apptools.OpenHelperManager;

import care.liip.parents.data.local.config.RepositoryHelper;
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
    final HostServices host = new HostServices(app);

    MainWorld() throws Exception {
        server = new StandInServer(8089);
        server.start();
        Wearable.prepareHost();
        wearable = new Wearable(WEARABLE_NAME, "C0:FF:EE:00:0A:1B");
        wearable.bond(app);
        register(4);
    }

    void stop() {
        host.destroyAll();
        server.stop();
    }

    /** The account as the registration screens leave it on the server: a baby some months old. */
    private void register(int babyMonths) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -babyMonths);
        ParentAccounts.register(ParentAccounts.withWearable(EMAIL, PASSWORD, WEARABLE_NAME,
                wearable.getDevice().getAddress(), birth.getTime()), this::runUntil);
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
        ParentAccounts.login(EMAIL, PASSWORD, this::runUntil);
    }

    ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        run(200);
        return main;
    }

    /** Lets time pass: the main looper's clock and the wall clock advance together. */
    void run(long ms) {
        host.run(ms);
    }

    boolean runUntil(BooleanSupplier condition, long maxMs) {
        return host.runUntil(condition, maxMs);
    }


    Service service(Class<? extends Service> type) {
        return host.get(type);
    }
}
