/*
 * Declares local firmware storage: fetching the last entry, finding by version string, saving, and
 * an existence check.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Firmware;

public interface IFirmwareRepository {

    Firmware getLast();
    Firmware findByVersion(String version);
    Firmware save(Firmware firmware);
    boolean exist(Firmware firmware);

}
