/*
 * Pins down behaviour the remote layer depends on. It covers how server error bodies and Volley
 * errors become RestError codes, how the access token is renewed or cleared, and that a pull of
 * statuses only brings rows newer than what is stored locally. Each test logs in through
 * ServerTestBase, then calls repositories, the error parser or the status synchronizer directly,
 * and waits on a Box for the callback. The last test needs its steps in order: the local status is
 * uploaded first, so the later pull has a newest local row to count from.
 */
package care.liip.parents.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import care.liip.parents.R;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.di.components.AccountComponent;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** The rules the remote layer rests on: error mapping, the bearer token, lastSynchronized. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRulesTest extends ServerTestBase {

    @Test
    public void errorBodiesMapToRestErrors() {
        ParentAccount account = registerAndLogin("map@example.org");
        // The same e-mail again: 409 with UserAlreadyExistsException in the body.
        Box<Object> again = new Box<>();
        // The already registered account is re-sent through the app-level repository. Its callback
        // interface is not OnActionComplete, so an anonymous adapter forwards to the Box.
        app.getAppComponent().getAccountRestRespository().registerParentAccount(account,
                new IAccountRestRepository.OnRegisterParentAccountComplete() {
                    public void onSuccess(ParentAccount parentAccount) { again.onSuccess(parentAccount); }
                    public void onFailure(RestError error) { again.fail(error); }
                });
        // Box.failure returns Object; the cast holds because this callback only passes a RestError
        // to fail.
        assertEquals("user-already-exists", ((RestError) again.failure()).getCode());

        // A body the parser does not know (403 on another account's user) is an unknown error.
        User other = register("other@example.org").getUser();
        IAccountRestRepository rest = app.getAccountComponent().getAccountRestRespository();
        // The account-scoped repository reports failures as a message string, so the expected
        // value is the localised unknown-error text, not a code.
        assertEquals(app.getString(R.string.exception_unknown), new Box<User>() {{ rest.updateUser(other, this); }}.failure());

        // No name resolution (a phone without network): Volley's NoConnectionError.
        IRestErrorParser parser = app.getAppComponent().getRestErrorParser();
        // Calling the parser directly covers the offline case without any network: an
        // UnknownHostException wrapped in NoConnectionError yields the network-error code and its
        // localised message.
        RestError offline = parser.parse(new NoConnectionError(new UnknownHostException("Unable to resolve host")));
        assertEquals("network-error", offline.getCode());
        assertEquals(app.getString(R.string.network_error), offline.getMessage());
        // A VolleyError with neither a message nor a response falls back to the unknown-error
        // code.
        assertEquals("unknown-error", parser.parse(new VolleyError((String) null)).getCode());
    }

    @Test
    public void refreshRenewsTheBearerAndAFailedRefreshDropsIt() {
        ParentAccount account = registerAndLogin("bearer@example.org");
        IAccountManager accountManager = app.getAppComponent().getAccountManager();
        IAccountRestRepository rest = app.getAccountComponent().getAccountRestRespository();
        String first = accountManager.getToken().getAccess_token();

        // A refresh must obtain a different access token from the one login stored, and a request
        // sent with the new token still succeeds.
        new Box<Token>() {{ accountManager.refreshToken(this); }}.ok();
        assertNotEquals(first, accountManager.getToken().getAccess_token());
        getAccount(rest).ok();

        // The password changes elsewhere (another phone): the stored one no longer gets a token.
        User changed = new User();
        changed.setRemoteId(account.getUser().getRemoteId());
        changed.setPassword("changed-elsewhere");
        new Box<User>() {{ rest.updateUser(changed, this); }}.ok();
        // The refresh uses the stored login password, which no longer matches, so it fails and the
        // account manager clears the access token.
        new Box<Token>() {{ accountManager.refreshToken(this); }}.failure();
        assertNull(accountManager.getToken().getAccess_token());
        // The cleared token goes out as "Bearer null": the server answers 401.
        assertEquals("unknown-error", ((RestError) getAccount(rest).failure()).getCode());
    }

    @Test
    public void downloadsOnlyWhatWasSynchronizedAfterTheNewestLocalRow() {
        ParentAccount account = registerAndLogin("since@example.org");
        AccountComponent component = app.getAccountComponent();
        // Saving locally and then pushing with synchronizeRemoteFromLocal puts one row both on the
        // server and in the local store.
        component.getStatusRepository().save(status(account, 100.0));
        new Box<List<PersistedEntity<Status>>>() {{ component.getStatusSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();

        // Another phone of the account uploads a status; this phone then pulls from the server.
        Status fromOtherPhone = status(account, 150.0);
        // The status sent straight through the REST repository needs its own id, and that id is
        // how it is found among the pulled rows.
        fromOtherPhone.setId(UUID.randomUUID());
        new Box<List<Status>>() {{ app.getAppComponent().getStatusRestRepository().saveList(account.getBaby(), Collections.singletonList(fromOtherPhone), this); }}.ok();
        List<PersistedEntity<Status>> pulled = new Box<List<PersistedEntity<Status>>>() {{
            component.getStatusSynchronizer().synchronizeLocalFromRemote(false, this); }}.ok();
        // Exactly one row comes back, the other phone's; the row this phone uploaded itself is not
        // downloaded again.
        assertEquals(1, pulled.size());
        assertEquals(fromOtherPhone.getId(), pulled.get(0).getEntity().getId());
        // A second pull is expected to bring nothing, since the row just pulled is now the newest
        // local row.
        assertEquals(0, new Box<List<PersistedEntity<Status>>>() {{
            component.getStatusSynchronizer().synchronizeLocalFromRemote(false, this); }}.ok().size());
    }

    /**
     * Sends the request at once but does not wait, so the caller picks ok() or failure() on the
     * returned Box.
     */
    private Box<Object> getAccount(IAccountRestRepository rest) {
        Box<Object> box = new Box<>();
        rest.getParentAccount(new IAccountRestRepository.OnGetParentAccountComplete() {
            public void onSuccess(ParentAccount parentAccount) { box.onSuccess(parentAccount); }
            public void onFailure(RestError error) { box.fail(error); }
        });
        return box;
    }

    /**
     * Builds an unsaved status for the account's baby, timestamped now, with the given hr value;
     * no id is set here.
     */
    private static Status status(ParentAccount account, double hr) {
        Status status = new Status();
        status.setBaby(account.getBaby());
        status.setDatetime(new Date());
        status.setHrValue(hr);
        return status;
    }
}
