/*
 * Checks a username and password through the account manager's remote login and relays the outcome
 * to an account-verification listener, mapping success and failure one to one.
 */
package care.liip.parents.presentation.interactors;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor;
import care.liip.parents.presentation.listeners.OnLoginComplete;

public class AccountVerificationInteractorImpl implements AccountVerificationInteractor {

    private IAccountManager accountManager;

    public AccountVerificationInteractorImpl(IAccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void verifyAccountByCredentials(String username, String password, AccountVerificationListener accountVerificationListener) {
        // The anonymous OnLoginComplete adapts the login result; the listener is captured, so it
        // must stay usable until the remote call answers.
        accountManager.loginRemote(username, password, new OnLoginComplete() {
            @Override
            public void onSuccess() {
                accountVerificationListener.onSuccess();
            }

            @Override
            public void onFailure(RestError error) {
                error.setMessage(error.getMessage());
                accountVerificationListener.onFailure(error);
            }
        });
    }
}
