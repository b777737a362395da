/*
 * Contract for asking the server whether a firmware upgrade exists for a version string; any
 * Firmware found arrives through OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Firmware;

public interface IFirmwareRestRepository {

    Void checkUpgrade(String version, OnActionComplete<Firmware> onCheckOverComplete);

}
