/*
 * Converts remote log entries between DTO and domain form, singly or as lists, carrying the log
 * type as the text of its enum name.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.RemoteLogDTO;
import care.liip.parents.domain.entities.RemoteLog;

import java.util.ArrayList;
import java.util.List;

public class RemoteLogMapper {

    public RemoteLog dtoToModel(RemoteLogDTO remoteLogDTO){
        RemoteLog remoteLog = new RemoteLog();
        // The id is copied as it is in both directions, unlike BabyMapper or DeviceMapper, which
        // map the DTO id to a remoteId.
        remoteLog.setId(remoteLogDTO.getId());
        remoteLog.setLogIMEI(remoteLogDTO.getLogIMEI());
        remoteLog.setSynchronizedAt(remoteLogDTO.getSynchronizedAt());
        remoteLog.setDatetime(remoteLogDTO.getDatetime());
        // RemoteLog.Type.valueOf needs the exact constant name. An unknown or differently cased
        // type throws IllegalArgumentException and a null one throws NullPointerException, so one
        // bad DTO aborts the whole list conversion.
        remoteLog.setType(RemoteLog.Type.valueOf(remoteLogDTO.getType()));
        remoteLog.setTag(remoteLogDTO.getTag());
        remoteLog.setMessage(remoteLogDTO.getMessage());
        remoteLog.setDetails(remoteLogDTO.getDetails());
        return remoteLog;
    }

    public List<RemoteLog> dtoToModel(List<RemoteLogDTO> remoteLogDTOs){
        List<RemoteLog> models = new ArrayList<>();
        for(RemoteLogDTO dto: remoteLogDTOs) models.add(dtoToModel(dto));
        return models;
    }

    public RemoteLogDTO modelToDTO(RemoteLog remoteLog){
        RemoteLogDTO dto = new RemoteLogDTO();
        dto.setId(remoteLog.getId());
        dto.setLogIMEI(remoteLog.getLogIMEI());
        dto.setSynchronizedAt(remoteLog.getSynchronizedAt());
        dto.setDatetime(remoteLog.getDatetime());
        // A null type fails here with a NullPointerException; otherwise name() gives the exact
        // text that valueOf above reads back.
        dto.setType(remoteLog.getType().name());
        dto.setTag(remoteLog.getTag());
        dto.setMessage(remoteLog.getMessage());
        dto.setDetails(remoteLog.getDetails());
        return dto;
    }

    public List<RemoteLogDTO> modelToDTO(List<RemoteLog> remoteLogs){
        List<RemoteLogDTO> dtos = new ArrayList<>();
        for(RemoteLog remoteLog : remoteLogs) dtos.add(modelToDTO(remoteLog));
        return dtos;
    }

}
