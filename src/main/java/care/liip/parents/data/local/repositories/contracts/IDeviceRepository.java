/*
 * Declares local lookup of a device by local id, baby id or remote id, and saving.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Device;

public interface IDeviceRepository {
    Device find(Long id);

    Device findByBabyId(Long id);

    Device findByRemoteId(Long id);

    Device save(Device device);
}
