/*
 * Login screen contract: input and action toggles, progress, separate success callbacks for remote
 * and local login, a failure message, and passing credentials on to account verification.
 */
package care.liip.parents.presentation.views.contracts;

import android.content.Context;

import care.liip.parents.domain.entities.Credentials;

/**
 * Shows the Login Screen.
 */
public interface LoginView {

    void enableInputs();

    void disableInputs();

    void enableAction();

    void disableAction();

    void showProgress(String message);

    void hideProgress();

    void onRemoteLoginSuccess();

    void onLocalLoginSuccess();

    void onLoginFailure(String message);

    void navigateToAccountVerification(Credentials credentials);

    Context getViewContext();

}
