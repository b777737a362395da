/*
 * Registration screen: progress and action button toggles, moving to the next step, and passing
 * credentials on to account verification.
 */
package care.liip.parents.presentation.views.contracts;

import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.presentation.base.BaseView;

public interface RegisterView extends BaseView {

    void showProgress();

    void hideProgress();

    void enableActionButton();

    void disableActionButton();

    void nextRegisterStep();

    void navigateToAccountVerification(Credentials credentials);

}
