/*
 * Keeps the session of the logged-in parent. The ParentAccount and Terminal are cached in memory,
 * the auth token lives in ITokenRepository, and the current user id lives in AuthRepository. Login
 * either matches credentials against the local account store, or fetches a token remotely and then
 * downloads and stores the account with the password that was used. Both paths set the user id and
 * ask the app to create its account component; logout clears all of this and releases that
 * component. The account, baby, device and user getters all go through getCurrentAccount, which
 * reloads the account by user id whenever the cache is empty.
 */
package care.liip.parents.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import care.liip.parents.R;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.AuthRepository;
import care.liip.parents.data.local.repositories.contracts.IAccountRepository;
import care.liip.parents.data.local.repositories.contracts.ITokenRepository;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Terminal;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.listeners.OnLoginComplete;

import java.util.List;

import static care.liip.parents.presentation.ExtensionKt.log;

public class AccountManager implements IAccountManager {
    /**
     * In-memory cache of the current account, where null means not loaded or cleared;
     * getCurrentAccount refills it lazily while a user is logged.
     */
    private ParentAccount account;
    private Context context;
    private IAccountRepository accountRepository;
    private IAccountRestRepository accountRestRepository;
    private ITokenRepository tokenRepository;
    private SharedPreferences preferences;
    private PrivilegesConfiguration privilegesConfiguration;
    private AuthRepository authRepository;
    /**
     * Held only in memory: set by setCurrentTerminal, cleared by logout and never persisted here.
     */
    private Terminal terminal;

    public AccountManager(
            Context context,
            IAccountRepository accountRepository,
            IAccountRestRepository accountRestRepository,
            ITokenRepository tokenRepository,
            SharedPreferences preferences,
            PrivilegesConfiguration privilegesConfiguration,
            AuthRepository authRepository
    )
    {
        log(Log.DEBUG, this.getClass().getName(), "constructor");
        this.context = context;
        this.accountRepository = accountRepository;
        this.accountRestRepository = accountRestRepository;
        this.tokenRepository = tokenRepository;
        this.preferences = preferences;
        this.privilegesConfiguration = privilegesConfiguration;
        this.authRepository = authRepository;
    }

    public void setCurrentUserId(Long userId) {
        log(Log.DEBUG, this.getClass().getName(), "setCurrentUserId");
        authRepository.setCurrentUserId(userId);
    }

    public void logout() {
        log(Log.DEBUG, this.getClass().getName(), "logout");
        tokenRepository.clearToken();
        authRepository.unsetCurrentUserId();
        unsetCurrentAccount();
        this.terminal = null;
        LiipParentsApp liipParentsApp = LiipParentsApp.getApp(context);
        // Undoes the createAccountComponent call made on a successful login.
        liipParentsApp.releaseAccountComponent();
    }

    private Long getCurrentUserId() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentUserId");
        return authRepository.getCurrentUserId();
    }

    public boolean userIsLogged() {
        log(Log.DEBUG, this.getClass().getName(), "userIsLogged");
        return authRepository.userIsLogged();
    }

    public boolean isConnected() {
        log(Log.DEBUG, this.getClass().getName(), "isConnected");
        Token token = tokenRepository.getToken();
        // Here "connected" only means that the stored token has a non-null access token, and no
        // network check is made. The token returned by getToken is dereferenced directly, so it
        // must not be null.
        return token.getAccess_token() != null;
    }

    public void loginLocal(final String email, final String password, final OnLoginComplete onLoginComplete) {
        log(Log.DEBUG, this.getClass().getName(), "loginLocal");

        // Credentials are checked only against locally stored accounts, with no network call.
        ParentAccount account = accountRepository.findByEmailAndPass(email, password);
        if (account == null) {
            // A miss is reported as a RestError with code bad-credentials and a localized message,
            // the same failure type the remote path passes on.
            RestError restError = new RestError();
            restError.setCode("bad-credentials");
            restError.setMessage(context.getResources().getText(R.string.login_no_pass).toString());
            onLoginComplete.onFailure(restError);
        } else {
            // Any stored token is cleared, so an offline session starts without the previous
            // remote token.
            tokenRepository.clearToken();
            setCurrentUserId(account.getUser().getId());
            setCurrentAccount(account);
            // onSuccess runs before createAccountComponent, so code in the callback runs before
            // that component is created for this login.
            onLoginComplete.onSuccess();
            LiipParentsApp liipParentsApp = LiipParentsApp.getApp(context);
            liipParentsApp.createAccountComponent();
        }
    }

    public void loginRemote(final String email, final String password, final OnLoginComplete onLoginComplete) {
        log(Log.DEBUG, this.getClass().getName(), "loginRemote");
        // Runs two chained asynchronous steps: first it fetches a token with the credentials, then
        // it downloads the parent account. A failure at either step is passed to the caller
        // unchanged.
        accountRestRepository.getToken(email, password, new IAccountRestRepository.OnGetTokenComplete() {
            @Override
            public void onSuccess(Token token) {
                LiipParentsApp liipParentsApp = LiipParentsApp.getApp(context);
                // The account component is created here, before the token is saved, and created
                // again in the inner success callback, so createAccountComponent is called twice
                // on a successful remote login.
                liipParentsApp.createAccountComponent();
                tokenRepository.saveToken(token);
                // The password is passed along so that the stored account can later serve
                // loginLocal and refreshToken, which read it back from the user.
                synchronizeParentAccount(password, new OnLoginComplete() {
                    @Override
                    public void onSuccess() {
                        LiipParentsApp liipParentsApp = LiipParentsApp.getApp(context);
                        liipParentsApp.createAccountComponent();
                        onLoginComplete.onSuccess();
                    }

                    @Override
                    public void onFailure(RestError error) {
                        onLoginComplete.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(RestError error) {
                onLoginComplete.onFailure(error);
            }
        });
    }

    /**
     * Requests a new token with the email and password stored on the current account, so a current
     * account must exist; a null from getCurrentAccount would throw here.
     */
    public void refreshToken(final OnActionComplete<Token> onActionComplete) {
        log(Log.DEBUG, this.getClass().getName(), "refreshToken");
        User user = getCurrentAccount().getUser();
        accountRestRepository.getToken(user.getEmail(), user.getPassword(), new IAccountRestRepository.OnGetTokenComplete() {
            @Override
            public void onSuccess(Token token) {
                tokenRepository.saveToken(token);
                onActionComplete.onSuccess(token);
            }

            @Override
            public void onFailure(RestError restError) {
                // On failure the stored token is cleared, and only the error message string
                // reaches the callback.
                tokenRepository.clearToken();
                onActionComplete.onFailure(restError.getMessage());
            }
        });
    }

    private void synchronizeParentAccount(final String usedPassword, final OnLoginComplete onLoginComplete) {
        log(Log.DEBUG, this.getClass().getName(), "synchronizeParentAccount");
        accountRestRepository.getParentAccount(new IAccountRestRepository.OnGetParentAccountComplete() {
            @Override
            public void onSuccess(ParentAccount restAccount) {
                restAccount.getUser().setPassword(usedPassword);
                // The cache briefly holds the repository's saved copy, whose id becomes the
                // current user id. The cache is then emptied, so the next getCurrentAccount
                // reloads the account from storage.
                account = accountRepository.saveParentAccount(restAccount);
                setCurrentUserId(account.getUser().getId());
                unsetCurrentAccount();
                onLoginComplete.onSuccess();
            }

            @Override
            public void onFailure(RestError restError) {
                Log.d(getClass().getCanonicalName(), "Synchronize account error: " + restError.getMessage());
                // A failed download clears the token just saved by loginRemote, so a half-finished
                // login leaves no token behind.
                tokenRepository.clearToken();
                onLoginComplete.onFailure(restError);
            }
        });
    }

    private void setCurrentAccount(ParentAccount account) {
        log(Log.DEBUG, this.getClass().getName(), "setCurrentAccount");
        this.account = account;
    }

    private void unsetCurrentAccount() {
        log(Log.DEBUG, this.getClass().getName(), "unsetCurrentAccount");
        this.account = null;
    }

    public ParentAccount getCurrentAccount() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentAccount");
        // The account is looked up by the stored user id only when the cache is empty and a user
        // is logged. The getters below handle a null result.
        if (this.account == null && userIsLogged()) {
            this.account = accountRepository.findByUserId(getCurrentUserId());
        }
        return this.account;
    }

    public Baby getCurrentBaby() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentBaby");
        ParentAccount parentAccount = getCurrentAccount();
        return parentAccount != null ? parentAccount.getBaby() : null;
    }

    public Device getCurrentDevice() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentDevice");
        ParentAccount parentAccount = getCurrentAccount();
        return  parentAccount != null ? parentAccount.getDevice() : null;
    }

    @Override
    public String getLastValidDeviceInfoStatus() {
        // Read straight from the account repository; the cached account is not used.
        return accountRepository.getLastValidDeviceInfoStatus();
    }


    public User getCurrentUser() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentUser");
        ParentAccount parentAccount = getCurrentAccount();
        return parentAccount != null ? parentAccount.getUser() : null;
    }

    public void saveToken(Token token) {
        tokenRepository.saveToken(token);
    }

    @Override
    public Terminal getCurrentTerminal() {
        log(Log.DEBUG, this.getClass().getName(), "getCurrentTerminal");
        return this.terminal;
    }

    @Override
    public void setCurrentTerminal(Terminal terminal) {
        log(Log.DEBUG, this.getClass().getName(), "setCurrentTerminal");
        this.terminal = terminal;
    }

    @Override
    public void setPrivileges(List<Privilege> privileges) {
        log(Log.DEBUG, this.getClass().getName(), "setPrivileges");
        // Loads the account through getCurrentAccount first, so a logged user with a stored
        // account is required. saveAccount persists and caches the updated account before the app
        // configuration is refreshed from the new privileges.
        this.account = getCurrentAccount();
        this.account.setPrivileges(privileges);
        saveAccount(this.account);
        privilegesConfiguration.refreshAppConfigurationByPrivileges(privileges);
    }

    @Override
    public Token getToken() {
        log(Log.DEBUG, this.getClass().getName(), "getToken");
        return tokenRepository.getToken();
    }

    @Override
    public void saveAccount(ParentAccount account) {
        log(Log.DEBUG, this.getClass().getName(), "saveAccount");
        // The cache keeps the object passed in, whereas synchronizeParentAccount keeps the object
        // the repository returns.
        accountRepository.saveParentAccount(account);
        setCurrentAccount(account);
    }
}
