/*
 * Exercises the login screen against the server through Entry. setUp opens a fresh LoginActivity
 * for each test. The helper type fills both fields, and Entry.click taps a view and then idles the
 * main looper. A success is judged by the MainActivity intent taken with nextScreen and by the
 * AccountManager state. A failure is judged by the latest toast and by no activity having been
 * started. Accounts are created on the server with entry.account, confirmed or not, before
 * anything is typed.
 */
package care.liip.parents.presentation.views.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.presentation.views.AccountVerificationActivity;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.SubscriptionRequiredActivity;
import stubs.server.StandInServer;
import stubs.wearable.Wearable;

/** The login screen: log in, its field checks, demo login, reset password, account verification. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String EMAIL = "parent@example.org";
    /**
     * The same password registers the account and is typed into the form, so a successful login
     * depends on both matching.
     */
    private static final String PASSWORD = "secret-1";
    private Entry entry;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        entry = new Entry();
        // Most tests use this screen; the offline test replaces it with a second one.
        login = entry.open(new Intent(entry.app, LoginActivity.class));
    }

    @After
    public void tearDown() {
        entry.stop();
    }

    @Test
    public void loginWithEmailAndPasswordSynchronizesAndOpensMain() {
        // Registers and confirms the account on the server first, so the typed credentials are
        // accepted.
        entry.account(EMAIL, PASSWORD, true);
        type(EMAIL, PASSWORD);
        entry.click(login, R.id.btn_login_next);

        // Waits up to 20 s because the login goes through the server and the initial
        // synchronisation; nextScreen also takes the intent off the queue.
        assertEquals(MainActivity.class.getName(), entry.nextScreen(20_000).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(entry.component().getAccountManager().userIsLogged());
        // the initial synchronisation brought the account's privileges
        assertEquals(StandInServer.KNOWN_PRIVILEGES.length, entry.component().getAccountManager().getCurrentAccount().getPrivileges().size());
    }

    @Test
    public void fieldChecksStopABadEmailAndAnEmptyPassword() {
        // With an empty password the button is disabled, but performClick still calls its
        // listener, so the click reaches the field check, which toasts the password message.
        type(EMAIL, "");
        assertFalse(login.findViewById(R.id.btn_login_next).isEnabled());
        entry.click(login, R.id.btn_login_next);
        assertEquals(login.getString(R.string.login_password), ShadowToast.getTextOfLatestToast());

        // An e-mail without "@" still enables the button, but the check on click rejects it.
        type("parent-at-example.org", PASSWORD);
        assertTrue(login.findViewById(R.id.btn_login_next).isEnabled());
        entry.click(login, R.id.btn_login_next);
        assertEquals(login.getString(R.string.login_user_wrong), ShadowToast.getTextOfLatestToast());

        // The condition is always false, so this just lets 500 ms pass to show that no screen is
        // started late.
        entry.runUntil(() -> false, 500);
        assertNull(shadowOf(entry.app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsReportedAndTheFormIsUsableAgain() {
        entry.account(EMAIL, PASSWORD, true);
        type(EMAIL, "not-the-password");
        entry.click(login, R.id.btn_login_next);

        // The server's answer arrives asynchronously, so the test waits for any toast before
        // reading it.
        assertTrue(entry.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10_000));
        assertEquals(login.getString(R.string.login_no_pass), ShadowToast.getTextOfLatestToast());
        // After the failure the field and the button are enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.login_editText_userName).isEnabled());
        assertTrue(login.findViewById(R.id.btn_login_next).isEnabled());
        assertNull(shadowOf(entry.app).getNextStartedActivity());
    }

    /** Offline, the typed credentials are checked against the stored account; a wrong password leaves the form usable. */
    @Test
    public void offlineLoginChecksTheTypedPasswordAgainstTheStoredAccount() throws Exception {
        // A first online login stores the account on the phone, and the offline check later
        // compares the typed password with it.
        entry.account(EMAIL, PASSWORD, true);
        type(EMAIL, PASSWORD);
        entry.click(login, R.id.btn_login_next);
        assertEquals(MainActivity.class.getName(), entry.nextScreen(20_000).getComponent().getClassName());
        // Logs out but keeps the stored account, then removes the active network so the next login
        // runs offline.
        entry.component().getAccountManager().logout();
        ConnectivityManager connectivity = (ConnectivityManager) entry.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        login = entry.open(new Intent(entry.app, LoginActivity.class));
        type(EMAIL, "not-the-password");
        entry.click(login, R.id.btn_login_next);
        // No wait is needed: the offline check answers as part of the click's looper run.
        assertEquals(login.getString(R.string.login_no_pass), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login_next).isEnabled());
        assertFalse(entry.component().getAccountManager().userIsLogged());

        type(EMAIL, PASSWORD);
        entry.click(login, R.id.btn_login_next);
        // A one-second bound suffices, since no server request is involved.
        assertEquals(MainActivity.class.getName(), entry.nextScreen(1_000).getComponent().getClassName());
    }

    /** From the launcher, the demo account the server holds: Main, then (unpaid, like every device) the subscription screen. */
    @Test
    public void demoLoginUsesTheCredentialsOfRemoteConfig() throws Exception {
        Wearable.prepareHost();   // the phone's Bluetooth, which Main needs
        // The launcher activity moves on to the login screen by itself; its intent is taken and
        // opened below.
        entry.launch();
        login = entry.open(entry.nextScreen(15_000));
        entry.click(login, R.id.login_tv_demo);
        Intent main = entry.nextScreen(20_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The logged-in user is the demo account the server holds, not one typed into the form.
        assertEquals(StandInServer.DEMO_EMAIL, entry.component().getAccountManager().getCurrentUser().getEmail());
        entry.open(main);
        assertEquals(SubscriptionRequiredActivity.class.getName(), entry.nextScreen(20_000).getComponent().getClassName());
    }

    @Test
    public void resetPasswordOpensTheServersPageInTheBrowser() {
        // The browser intent is started right in the click, with no wait; its address is the
        // server's base address with the reset path and language "en".
        entry.click(login, R.id.tv_reset_password);
        Intent browser = shadowOf(entry.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8089/auth/password/reset?language=en", browser.getDataString());
    }

    /** A new account can't log in until its e-mail is confirmed: the login hands over to verification. */
    @Test
    public void disabledAccountGoesToVerificationWithTheTypedCredentials() {
        // The account is left unconfirmed, so the server refuses the login and the app turns to
        // verification.
        entry.account(EMAIL, PASSWORD, false);
        type(EMAIL, PASSWORD);
        entry.click(login, R.id.btn_login_next);

        Intent next = entry.nextScreen(10_000);
        assertEquals(AccountVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The credentials travel as a serializable extra and carry exactly what was typed.
        Credentials credentials = (Credentials) next.getSerializableExtra("credentials");
        assertEquals(EMAIL, credentials.getEmail());
        assertEquals(PASSWORD, credentials.getPassword());
    }

    /**
     * Setting the text alone updates the button's enabled state, as the checks after calls to it
     * show, without any tap.
     */
    private void type(String email, String password) {
        ((EditText) login.findViewById(R.id.login_editText_userName)).setText(email);
        ((EditText) login.findViewById(R.id.login_editText_password)).setText(password);
    }
}
