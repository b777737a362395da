/*
 * Contract for the parent account session. It declares local and remote login with results sent to
 * OnLoginComplete, token refresh through OnActionComplete, and saving the token. It also covers
 * logout, the connected state, and access to the current account, user, baby, device and terminal.
 * Further methods set the current user id, the terminal and the privileges, and return the last
 * valid device info status.
 */
package care.liip.parents.domain;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.Terminal;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.listeners.OnLoginComplete;

import java.util.List;

public interface IAccountManager {
    boolean userIsLogged();

    void loginLocal(String username, String psw, OnLoginComplete listener);

    void loginRemote(String username, String psw, OnLoginComplete listener);

    void refreshToken(OnActionComplete<Token> onActionComplete);

    void logout();

    boolean isConnected();

    ParentAccount getCurrentAccount();

    User getCurrentUser();

    Token getToken();

    void saveToken(Token token);

    Baby getCurrentBaby();

    Device getCurrentDevice();

    Terminal getCurrentTerminal();

    void saveAccount(ParentAccount account);

    void setCurrentTerminal(Terminal terminal);

    String getLastValidDeviceInfoStatus();

    void setCurrentUserId(Long userId);

    void setPrivileges(List<Privilege> list);
}
