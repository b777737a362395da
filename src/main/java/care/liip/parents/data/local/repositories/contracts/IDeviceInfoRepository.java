package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.domain.entities.DeviceInfo;

public interface IDeviceInfoRepository {
    /**
     * Returns the DeviceInfo entity with the given id
     * @param id
     * @return
     */
    DeviceInfo find(Long id);

    DeviceInfo findByDeviceId(Long deviceId);

    /**
     * Unlike most save methods here, this returns the entity wrapped in PersistedEntity rather
     * than the bare DeviceInfo.
     */
    PersistedEntity<DeviceInfo> save(DeviceInfo deviceInfo);

    String getLastValidDeviceInfoStatus();
}
