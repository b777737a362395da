/*
 * Presenter contract for logging in with a user name and password, reusing a remembered login,
 * demo mode, or setting an action status.
 */
package care.liip.parents.presentation.presenters.contracts;

public interface LoginPresenter {
    void rememberLogin();
    void login(String userName, String password);
    void demoLogin();
    void setActionStatus(String statusIntent, String status);
}
