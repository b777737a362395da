/*
 * Contract for sending a Terminal to the server for a User. isNewTerminal answers synchronously
 * with a boolean, while save and saveNewTerminal report their Terminal result through
 * OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Terminal;
import care.liip.parents.domain.entities.User;

public interface ITerminalRestRepository {

    public boolean isNewTerminal(Terminal terminal);

    public void save(User user, Terminal terminal, OnActionComplete<Terminal> onSaveComplete);

    public void saveNewTerminal(User user, Terminal terminal, OnActionComplete<Terminal> onAddComplete);
}
