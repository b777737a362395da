/*
 * Screen contract for account verification: progress display, enabling or disabling its action,
 * and navigation to the main screen.
 */
package care.liip.parents.presentation.views.contracts;

import care.liip.parents.presentation.base.BaseView;

public interface AccountVerificationView extends BaseView {

    String PARAMETER_CREDENTIALS = "credentials";

    void showProgress(String message);

    void hideProgress();

    void navigateToMain();

    void enableAction();

    void disableAction();

}
