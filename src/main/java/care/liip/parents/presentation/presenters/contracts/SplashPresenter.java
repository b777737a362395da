/*
 * Presenter contract for the splash screen, covering creation and a login refresh from a user name
 * and password.
 */
package care.liip.parents.presentation.presenters.contracts;

public interface SplashPresenter {
    void refreshLogin(String username, String password);
    void onCreate();
}
