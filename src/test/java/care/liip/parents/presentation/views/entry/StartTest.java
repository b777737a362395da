/*
 * Runs the app's start under Robolectric through one Entry per test: each test launches the
 * launcher activity, takes the Intent it starts from nextScreen, and in the diagnosis cases opens
 * that Intent and clicks its buttons. The diagnosis cases set the verdict on entry.server before
 * launch. The restart cases first store an account and log it in with ParentAccounts.login, driven
 * by entry::runUntil, then rerun the application's onCreate, so that launch sees the state a
 * returning user leaves behind.
 */
package care.liip.parents.presentation.views.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import care.liip.parents.ParentAccounts;
import care.liip.parents.R;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.SplashActivity;
import care.liip.parents.presentation.views.SystemDiagnosisActivity;

/** The app's start: components, the launcher's 5 s system diagnosis and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Replaced in setUp before every test and stopped in tearDown after it, so no two tests share
     * one Entry.
     */
    private Entry entry;

    @Before
    public void setUp() throws Exception {
        entry = new Entry();
    }

    @After
    public void tearDown() {
        entry.stop();
    }

    @Test
    public void launcherDiagnosesThePhoneAndSendsANewUserToLogin() throws Exception {
        LiipParentsApp app = LiipParentsApp.getApp(entry.app);
        // Both components must exist as soon as the application object is there, before any screen
        // is launched.
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getAccountComponent());

        Activity splash = entry.launch();
        assertTrue(splash instanceof SplashActivity);
        Intent next = entry.nextScreen(15_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after handing over to login, so it does not stay on the
        // back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void errorVerdictShowsTheDiagnosisAndCloseEndsTheApp() throws Exception {
        // A required app version with an ERROR verdict must send the launcher to the diagnosis
        // screen instead of login.
        entry.server.requireAppVersion("99.0", "ERROR", "This version is no longer supported");
        entry.launch();
        Intent next = entry.nextScreen(15_000);
        Activity diagnosis = entry.open(next);

        assertTrue(diagnosis instanceof SystemDiagnosisActivity);
        assertEquals("This version is no longer supported", text(diagnosis, R.id.system_diagnosis_text));
        // ERROR offers the store button and hides continue; the warning test below checks the
        // other side, with close hidden.
        assertEquals(View.VISIBLE, diagnosis.findViewById(R.id.system_diagnosis_btn_google_play).getVisibility());
        assertEquals(View.GONE, diagnosis.findViewById(R.id.system_diagnosis_btn_continue).getVisibility());
        entry.click(diagnosis, R.id.system_diagnosis_btn_close);
        assertTrue(diagnosis.isFinishing());
    }

    @Test
    public void warningVerdictLetsTheUserContinueToLogin() throws Exception {
        entry.server.setDiagnosisNotice("WARNING", "Service maintenance tonight");
        entry.launch();
        Activity diagnosis = entry.open(entry.nextScreen(15_000));

        assertEquals("Service maintenance tonight", text(diagnosis, R.id.system_diagnosis_text));
        assertEquals(View.GONE, diagnosis.findViewById(R.id.system_diagnosis_btn_close).getVisibility());
        entry.click(diagnosis, R.id.system_diagnosis_btn_continue);
        // Continue itself must start login; a shorter limit than the launch needed is enough here.
        assertEquals(LoginActivity.class.getName(), entry.nextScreen(1_000).getComponent().getClassName());
    }

    /** A logged-in user starts the app again: the start is recorded and the stored login refreshed. */
    @Test
    public void restartWithAStoredUserLogsInAgainAndOpensMain() throws Exception {
        restartLoggedIn();
        RepositoryHelper db = OpenHelperManager.getHelper(entry.app, RepositoryHelper.class);
        // After the rerun onCreate, exactly one AppCreateEvent row is expected, so a start
        // recorded twice fails here.
        assertEquals(1, db.getDao(RemoteLog.class).queryForEq("message", "AppCreateEvent").size());

        entry.launch();
        assertEquals(MainActivity.class.getName(), entry.nextScreen(20_000).getComponent().getClassName());
    }

    /** Offline, the diagnosis can't be had (it counts as OK) and the stored account logs in locally. */
    @Test
    public void offlineRestartLogsTheStoredUserInLocally() throws Exception {
        restartLoggedIn();
        entry.server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) entry.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Besides the stopped server, the phone reports no active network, so the app sees itself
        // as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        entry.launch();
        assertEquals(MainActivity.class.getName(), entry.nextScreen(20_000).getComponent().getClassName());
        // A null access token shows that the stored account was logged in locally, with no token
        // from the server.
        assertEquals(null, entry.component().getAccountManager().getToken().getAccess_token());
    }

    private void restartLoggedIn() {
        entry.account("parent@example.org", "secret-1", true);
        // The login is driven through Entry's runUntil rather than a plain blocking wait.
        ParentAccounts.login("parent@example.org", "secret-1", entry::runUntil);
        entry.app.onCreate();   // the process starts again; database and preferences stay
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
