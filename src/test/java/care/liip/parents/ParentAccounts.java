package care.liip.parents;

import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.User;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.listeners.OnLoginComplete;

/**
 * A parent on the server stand-in, as the tests' set-ups make one: registered through the app's own
 * REST repository (as the registration screens send it) and logged in through its AccountManager
 * (as the login screen does). The waiting is the caller's: its own clock, given as
 * (condition, maxMs) -> whether the condition came true in time.
 */
public final class ParentAccounts {
    private ParentAccounts() {
    }

    /**
     * A parent with a baby (Alba) born at the given date and a wearable; user settings that the app
     * has yet to sync from the phone (time zone UTC, language "xx", country "XX").
     */
    public static ParentAccount withWearable(String email, String password, String wearableName, String wearableAddress, Date birth) {
        User user = new User();
        user.setEmail(email);
        user.setPassword(password);
        user.setTimezone("UTC");
        user.setLanguage("xx");
        user.setCountry("XX");
        Baby baby = new Baby();
        baby.setName("Alba");
        baby.setSurnames("Test");
        baby.setSex("female");
        baby.setDateOfBirth(birth);
        Device device = new Device();
        device.setName(wearableName);
        device.setCode("-1");
        device.setAddress(wearableAddress);
        return new ParentAccount(user, baby, device);
    }

    /** Registers the account; returns it as the server answered. A refusal fails the test. */
    public static ParentAccount register(ParentAccount account, BiPredicate<BooleanSupplier, Long> wait) {
        AtomicReference<Object> result = new AtomicReference<>();
        app().getAccountRestRespository().registerParentAccount(account, new IAccountRestRepository.OnRegisterParentAccountComplete() {
            @Override public void onSuccess(ParentAccount parentAccount) { result.set(parentAccount); }
            @Override public void onFailure(RestError error) { result.set(error); }
        });
        assertTrue("registered", wait.test(() -> result.get() != null, 10_000L));
        if (!(result.get() instanceof ParentAccount)) throw new AssertionError("register: " + ((RestError) result.get()).getMessage());
        return (ParentAccount) result.get();
    }

    /** Logs in with the server (token, then account). A failure fails the test. */
    public static void login(String email, String password, BiPredicate<BooleanSupplier, Long> wait) {
        AtomicReference<Object> result = new AtomicReference<>();
        app().getAccountManager().loginRemote(email, password, new OnLoginComplete() {
            @Override public void onSuccess() { result.set(Boolean.TRUE); }
            @Override public void onFailure(RestError error) { result.set(error); }
        });
        assertTrue("logged in", wait.test(() -> result.get() != null, 10_000L));
        if (result.get() != Boolean.TRUE) throw new AssertionError("login: " + ((RestError) result.get()).getMessage());
    }

    private static AppComponent app() {
        return LiipParentsApp.getApp(RuntimeEnvironment.getApplication()).getAppComponent();
    }
}
