/*
 * Declares the check of a username and password, with the outcome delivered to a listener as
 * either success or a RestError.
 */
package care.liip.parents.presentation.interactors.contracts;

import care.liip.parents.domain.entities.RestError;

public interface AccountVerificationInteractor {
      void verifyAccountByCredentials(String username, String password, AccountVerificationListener listener);

    //region Listener
    interface AccountVerificationListener {
        void onSuccess();

        void onFailure(RestError restError);
    }
}
