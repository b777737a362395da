/*
 * Converts device status readings between the remote DTO and the domain entity, one at a time or
 * as lists. The list forms call the single-item forms in order. They return a new ArrayList of the
 * same length and in the same order as the input.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.DeviceInfoDTO;
import care.liip.parents.domain.entities.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoMapper {

    public DeviceInfo dtoToModel(DeviceInfoDTO deviceInfoDTO){
        DeviceInfo model = new DeviceInfo();
        // The DTO id is stored as remoteId; no local id is set here.
        model.setRemoteId(deviceInfoDTO.getId());
        model.setDatetime(deviceInfoDTO.getDatetime());
        model.setVersion(deviceInfoDTO.getVersion());
        model.setStatus(deviceInfoDTO.getStatus());
        model.setBattery(deviceInfoDTO.getBattery());
        model.setBuffer(deviceInfoDTO.getBuffer());
        model.setPower(deviceInfoDTO.isPower());
        model.setPresence(deviceInfoDTO.isPresence());
        model.setConnected(deviceInfoDTO.isConnected());
        model.setConnectedIMEI(deviceInfoDTO.getConnectedIMEI());
        return model;
    }

    public List<DeviceInfo> dtoToModel(List<DeviceInfoDTO> deviceInfoDTOs){
        List<DeviceInfo> models = new ArrayList<>();
        // A null list fails with a NullPointerException from the for-each; an empty list gives an
        // empty result.
        for(DeviceInfoDTO dto: deviceInfoDTOs) models.add(dtoToModel(dto));
        return models;
    }

    public DeviceInfoDTO modelToDTO(DeviceInfo deviceInfo){
        DeviceInfoDTO dto = new DeviceInfoDTO();
        // A model without a remote id sends 0 rather than null, so the DTO id is never null.
        // dtoToModel then copies that 0 back as a remote id of 0, not null.
        dto.setId(deviceInfo.getRemoteId()==null?0L: deviceInfo.getRemoteId());
        dto.setDatetime(deviceInfo.getDatetime());
        dto.setVersion(deviceInfo.getVersion());
        dto.setStatus(deviceInfo.getStatus());
        dto.setBattery(deviceInfo.getBattery());
        dto.setBuffer(deviceInfo.getBuffer());
        dto.setPower(deviceInfo.isPower());
        dto.setPresence(deviceInfo.isPresence());
        dto.setConnected(deviceInfo.isConnected());
        dto.setConnectedIMEI(deviceInfo.getConnectedIMEI());
        return dto;
    }

    public List<DeviceInfoDTO> modelToDTO(List<DeviceInfo> deviceInfos){
        List<DeviceInfoDTO> dtos = new ArrayList<>();
        for(DeviceInfo deviceInfo : deviceInfos) dtos.add(modelToDTO(deviceInfo));
        return dtos;
    }
}
