/*
 * Copies device identity and subscription fields between the remote DTO and the domain entity, in
 * both directions.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.DeviceDTO;
import care.liip.parents.domain.entities.Device;

public class DeviceMapper {

    public Device dtoToModel(DeviceDTO deviceDTO){
        Device model = new Device();
        // The DTO id is stored as remoteId; no local id is set.
        model.setRemoteId(deviceDTO.getId());
        model.setName(deviceDTO.getName());
        model.setCode(deviceDTO.getCode());
        model.setAddress(deviceDTO.getAddress());
        model.setSubscription(deviceDTO.getSubscription());
        model.setSubscriptionActive(deviceDTO.getSubscriptionActive());
        return model;
    }

    public DeviceDTO modelToDTO(Device device){
        DeviceDTO dto = new DeviceDTO();
        // Unlike DeviceInfoMapper, a null remoteId is not replaced with 0 here; it is passed to
        // setId as it is.
        dto.setId(device.getRemoteId());
        dto.setName(device.getName());
        dto.setCode(device.getCode());
        dto.setAddress(device.getAddress());
        dto.setSubscription(device.getSubscription());
        dto.setSubscriptionActive(device.getSubscriptionActive());
        return dto;
    }
}
