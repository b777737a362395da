/*
 * Drives the account flows end to end through the app's real account repository and account
 * manager against the StandInServer that ServerTestBase starts. Each test registers over REST
 * first, then logs in via login(), which returns a RestError, or null on success. Login is only
 * expected to succeed after server.confirmUser. Success is checked by reading the current account
 * and token back from the account manager, not from the callbacks, so the tests rely on
 * loginRemote storing the fetched account before it reports success.
 */
package care.liip.parents.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account jobs against the server stand-in: register, log in, update user and baby. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestBase {

    @Test
    public void registeredAccountStaysDisabledUntilConfirmedThenLogsIn() {
        // Registration returns the account with server-assigned remote ids, and the baby's id is
        // kept to compare after login.
        ParentAccount registered = register("ana@example.org");
        assertNotNull(registered.getUser().getRemoteId());
        assertNotNull(registered.getDevice().getRemoteId());

        // Before confirmation the server refuses the login, and the parser maps that refusal to
        // the "account-disabled" code.
        assertEquals("account-disabled", login("ana@example.org", PASSWORD).getCode());

        server.confirmUser("ana@example.org");
        assertNull(login("ana@example.org", PASSWORD));
        // login() only reports success or an error, so the stored account is read back from the
        // app-wide account manager.
        IAccountManager accountManager = app.getAppComponent().getAccountManager();
        ParentAccount account = accountManager.getCurrentAccount();
        assertEquals("ana@example.org", account.getUser().getEmail());
        assertEquals(registered.getBaby().getRemoteId(), account.getBaby().getRemoteId());
        assertNotNull(accountManager.getToken().getAccess_token());
        // The server answers every device as needing a subscription that is not paid.
        assertTrue(account.getDevice().getSubscription());
        assertFalse(account.getDevice().getSubscriptionActive());
    }

    @Test
    public void wrongPasswordIsBadCredentials() {
        register("ben@example.org");
        server.confirmUser("ben@example.org");
        assertEquals("bad-credentials", login("ben@example.org", "wrong").getCode());
        // An unknown e-mail gets the same code as a wrong password, so the two cases can't be told
        // apart by code.
        assertEquals("bad-credentials", login("nobody@example.org", PASSWORD).getCode());
    }

    @Test
    public void updatesUserAndBabyOnTheServer() {
        ParentAccount account = registerAndLogin("eva@example.org");
        // The account component is fetched only after login, since the updates below are sent with
        // the token that login stored.
        IAccountRestRepository rest = app.getAccountComponent().getAccountRestRespository();

        User user = account.getUser();
        user.setPassword("new-secret");
        user.setLanguage("en");
        // updateUser hands back the user, and equality means the callback returns an object equal
        // to the one sent.
        assertEquals(user, new Box<User>() {{ rest.updateUser(user, this); }}.ok());
        Baby baby = account.getBaby();
        baby.setName("Marta");
        new Box<Baby>() {{ rest.updateBaby(baby, this); }}.ok();

        // Logging in again proves the password change reached the server: the old password fails
        // and the new one succeeds. That second login also reloads the current account, so the new
        // language and baby name are read as the server now holds them.
        assertEquals("bad-credentials", login("eva@example.org", PASSWORD).getCode());
        assertNull(login("eva@example.org", "new-secret"));
        ParentAccount reread = app.getAppComponent().getAccountManager().getCurrentAccount();
        assertEquals("en", reread.getUser().getLanguage());
        assertEquals("Marta", reread.getBaby().getName());
    }
}
