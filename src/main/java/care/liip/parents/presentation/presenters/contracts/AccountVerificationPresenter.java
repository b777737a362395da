/*
 * Presenter contract that takes credentials through a setter and verifies the account with them,
 * on top of the base presenter.
 */
package care.liip.parents.presentation.presenters.contracts;

import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.presentation.base.BasePresenter;

public interface AccountVerificationPresenter extends BasePresenter {
    void setCredentials(Credentials resetCredentials);
    void verifyAccountByCredentials();
}
