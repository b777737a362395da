/*
 * Contract that supplies a Terminal entity on request.
 */
package care.liip.parents.domain;

import care.liip.parents.domain.entities.Terminal;

public interface ITerminalProvider {

    Terminal getTerminal();
}
