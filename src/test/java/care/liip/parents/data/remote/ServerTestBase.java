/*
 * Shared base for the remote-layer tests. Before each test it starts a new StandInServer on its
 * default port and gets the app from Robolectric, and after each test it stops the server.
 * register and login drive the app's own repository and account manager, and registerAndLogin
 * chains register, server.confirmUser and login. Box turns the app's asynchronous callbacks into
 * blocking results: the test thread idles the paused main looper until a callback sets done, then
 * checks for success or failure.
 */
package care.liip.parents.data.remote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.listeners.OnLoginComplete;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;


import kotlin.Unit;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Shared set-up of the remote-layer tests: the server stand-in, the app, and waiting for callbacks. */
public abstract class ServerTestBase {
    static final String PASSWORD = "secret-1";

    protected StandInServer server;
    protected LiipParentsApp app;

    @Before
    public void startServer() throws Exception {
        // A new server for each test keeps accounts created in one test out of the next.
        server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.start();
        app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers a parent account as the registration wizard sends it. */
    protected ParentAccount register(String email) {
        User user = new User();
        user.setEmail(email);
        user.setPassword(PASSWORD);
        user.setTimezone("Europe/Madrid");
        user.setLanguage("es");
        user.setCountry("ES");
        Baby baby = new Baby();
        baby.setName("Lucia");
        baby.setSurnames("Garcia");
        baby.setSex("F");
        // The birth date is 90 days before now: 90 × 24 × 3600 × 1000 = 7,776,000,000 ms. The L
        // suffix keeps the product in long, because it exceeds Integer.MAX_VALUE.
        baby.setDateOfBirth(new Date(System.currentTimeMillis() - 90L * 24 * 3600 * 1000));
        Device device = new Device();
        device.setName("Liip-0001");
        device.setAddress("00:11:22:33:44:55");
        device.setCode("-1");
        final Box<ParentAccount> box = new Box<>();
        app.getAppComponent().getAccountRestRespository().registerParentAccount(new ParentAccount(user, baby, device),
                new IAccountRestRepository.OnRegisterParentAccountComplete() {
                    public void onSuccess(ParentAccount account) { box.onSuccess(account); }
                    public void onFailure(RestError error) { box.fail(error); }
                });
        // ok() fails the test if registration fails, so callers always get a registered account
        // back.
        return box.ok();
    }

    /** Remote login as the login screen runs it (token, then account); the error, or null on success. */
    protected RestError login(String email, String password) {
        final Box<Object> box = new Box<>();
        app.getAppComponent().getAccountManager().loginRemote(email, password, new OnLoginComplete() {
            public void onSuccess() { box.onSuccess("ok"); }
            public void onFailure(RestError error) { box.fail(error); }
        });
        // Waits for either callback. After a success error stays null, and that null is the
        // success result callers check for.
        box.await();
        return (RestError) box.error;
    }

    /** A confirmed, logged-in account. */
    protected ParentAccount registerAndLogin(String email) {
        register(email);
        server.confirmUser(email);
        // Asserting null here stops the test at set-up if the login fails.
        assertNull(login(email, PASSWORD));
        return app.getAppComponent().getAccountManager().getCurrentAccount();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds with a 20 ms sleep each, about 10 s in all. Each round first drains
        // the main looper so that queued Volley deliveries run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt becomes an AssertionError, so the test fails instead of carrying on.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The condition is checked once more after the loop, so a condition met in the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Collects one callback; Volley delivers on the (paused) main looper, so waiting idles it. */
    public static class Box<T> implements OnActionComplete<T> {
        /**
         * The fields are volatile because the callback writes them and the polling loop reads
         * them. done is set after value or error, so a reader that sees done also sees the result.
         */
        volatile boolean done;
        volatile T value;
        volatile Object error;

        public void onSuccess(T value) { this.value = value; done = true; }

        public void onFailure(String message) { fail(message); }

        /**
         * A null error is stored as "(null)", so a non-null error always marks the box as failed.
         */
        public void fail(Object error) { this.error = error == null ? "(null)" : error; done = true; }

        /** For the Kotlin callbacks (value) -> Unit. */
        public Unit accept(T value) { onSuccess(value); return Unit.INSTANCE; }

        /** For the Kotlin callbacks (value?, error?) -> Unit. */
        public Unit accept(T value, Object error) {
            // Either argument may be null; a non-null error takes precedence over the value.
            if (error != null) fail(error); else onSuccess(value);
            return Unit.INSTANCE;
        }

        public Box<T> await() {
            waitFor(() -> done);
            return this;
        }

        public T ok() {
            await();
            // fail never stores null, so a null error means onSuccess was the callback that ran.
            assertNull("failed: " + error, error);
            return value;
        }

        public Object failure() {
            await();
            assertNotNull("succeeded: " + value, error);
            return error;
        }
    }
}
