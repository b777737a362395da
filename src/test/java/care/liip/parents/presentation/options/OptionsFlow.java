package care.liip.parents.presentation.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;
import java.util.function.BooleanSupplier;

import care.liip.parents.HostServices;
import care.liip.parents.ParentAccounts;
import care.liip.parents.R;
import care.liip.parents.di.components.AccountComponent;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.Options_Activity;
import stubs.server.StandInServer;
import stubs.wearable.Wearable;

/**
 * Shared set-up of the options tests: the server and wearable stand-ins, an account registered and
 * paid for, logged in through the login screen, and Android's part for the services the app starts
 * and stops. Time runs on the paused main looper in step with the wall clock.
 */
final class OptionsFlow {
    static final String EMAIL = "parent@example.com", PASSWORD = "secret123";

    final Application app = RuntimeEnvironment.getApplication();
    final StandInServer server;
    final Wearable wearable;
    MainActivity main;
    final HostServices host = new HostServices(app);

    OptionsFlow(String... privileges) throws Exception {
        Wearable.prepareHost();
        // A phone plays its apps' bundled sounds; Robolectric's media player knows only those it is told of.
        for (int sound : new int[]{R.raw.alerta, R.raw.customize_alerta, R.raw.notificacion}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                    Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.start();
        server.setNewAccountPrivileges(privileges);
        wearable = new Wearable("Liip 0A1B", "C0:FF:EE:00:0A:1B");
        wearable.bond(app);
        register(EMAIL);
    }

    AppComponent component() {
        return LiipParentsApp.getApp(app).getAppComponent();
    }

    AccountComponent account() {
        return LiipParentsApp.getApp(app).getAccountComponent();
    }

    /** A parent with this phone's wearable, confirmed and paid for. */
    void register(String email) {
        User user = new User();
        user.setEmail(email);
        user.setPassword(PASSWORD);
        Baby baby = new Baby();
        baby.setName("Lua");
        baby.setSurnames("Perez");
        baby.setSex("female");
        baby.setDateOfBirth(new Date(System.currentTimeMillis() - 90L * 24 * 3600 * 1000));
        Device device = new Device();
        device.setName("Liip 0A1B");
        device.setAddress(wearable.getDevice().getAddress());
        ParentAccounts.register(new ParentAccount(user, baby, device), host::runUntil);
        server.confirmUser(email);
        server.setDevicePaid(email, true);
    }

    /** Login screen → main screen → its menu; returns the options screen, resumed. */
    Options_Activity openOptions() {
        openMain();
        return menu();
    }

    MainActivity openMain() {
        return openMain(EMAIL);
    }

    /** Logs in on the login screen, which opens the main screen. */
    MainActivity openMain(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_editText_userName)).setText(email);
        ((EditText) login.findViewById(R.id.login_editText_password)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login_next));
        main = open(login, MainActivity.class);
        run(300);
        return main;
    }

    /** Powers the measuring wearable on, logs in and waits until the app has it connected and its state read. */
    MainActivity openMainConnected() {
        wearable.setMode(Wearable.MEASURE_CONTINUOUS).powerOn();
        openMain();
        until(() -> component().getWearable().isConnected()
                && component().getAccountManager().getCurrentAccount().getDeviceInfo() != null);
        return main;
    }

    Options_Activity menu() {
        click(main.findViewById(R.id.main_btn_menu));
        return open(main, Options_Activity.class);
    }

    /** Builds and resumes the screen that the given one started (waiting for it), checking its class. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    Intent next(Activity activity, Class<? extends Activity> expected) {
        Intent[] started = {null};
        // Requests to the system's own screens (no component here) are not what is waited for.
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** A tap, then the frame after it (ButterKnife ignores a second tap within the same frame). */
    void click(View view) {
        view.performClick();
        run(30);
    }

    /** Lets time pass: the main looper's clock and the wall clock advance together. */
    void run(long ms) {
        host.run(ms);
    }

    void until(BooleanSupplier condition) {
        assertTrue("timed out", host.runUntil(condition, 20_000));
    }


    boolean serviceRunning(Class<? extends Service> type) {
        return host.get(type) != null;
    }

    void stop() {
        host.destroyAll();
        server.stop();
    }
}
