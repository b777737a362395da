/*
 * Copies status records field by field between the remote DTO and the domain entity, singly or as
 * lists. The list forms keep the input order and return a new ArrayList.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.StatusDTO;
import care.liip.parents.domain.entities.Status;

import java.util.ArrayList;
import java.util.List;

public class StatusMapper {

    public Status dtoToModel(StatusDTO statusDTO){
        Status model = new Status();
        // The id is copied as it is rather than mapped to a remoteId, so the DTO id and the model
        // id hold the same value after conversion.
        model.setId(statusDTO.getId());
        model.setSynchronizedAt(statusDTO.getSynchronizedAt());
        model.setDatetime(statusDTO.getDatetime());
        // Age, the three measured values, their per-signal gravities, the global gravity and the
        // evolution pass through without any check or recomputation, so the model holds exactly
        // what the DTO carried.
        model.setMonthsAge(statusDTO.getMonthsAge());
        model.setHrValue(statusDTO.getHrValue());
        model.setSpO2Value(statusDTO.getSpO2Value());
        model.setTemperatureValue(statusDTO.getTemperatureValue());
        model.setHrGravity(statusDTO.getHrGravity());
        model.setSpO2Gravity(statusDTO.getSpO2Gravity());
        model.setTemperatureGravity(statusDTO.getTemperatureGravity());
        model.setGlobalGravity(statusDTO.getGlobalGravity());
        model.setEvolution(statusDTO.getEvolution());
        model.setDescription(statusDTO.getDescription());
        model.setDetails(statusDTO.getDetails());
        model.setActionProtocol(statusDTO.getActionProtocol());
        return model;
    }

    public List<Status> dtoToModel(List<StatusDTO> statusDTOs){
        List<Status> models = new ArrayList<>();
        // A null list fails with a NullPointerException from the for-each; an empty list gives an
        // empty result.
        for(StatusDTO dto: statusDTOs) models.add(dtoToModel(dto));
        return models;
    }

    public StatusDTO modelToDTO(Status status){
        StatusDTO dto = new StatusDTO();
        // modelToDTO mirrors dtoToModel field for field, so converting one way and back keeps
        // every mapped field.
        dto.setId(status.getId());
        dto.setSynchronizedAt(status.getSynchronizedAt());
        dto.setDatetime(status.getDatetime());
        dto.setMonthsAge(status.getMonthsAge());
        dto.setHrValue(status.getHrValue());
        dto.setSpO2Value(status.getSpO2Value());
        dto.setTemperatureValue(status.getTemperatureValue());
        dto.setHrGravity(status.getHrGravity());
        dto.setSpO2Gravity(status.getSpO2Gravity());
        dto.setTemperatureGravity(status.getTemperatureGravity());
        dto.setGlobalGravity(status.getGlobalGravity());
        dto.setEvolution(status.getEvolution());
        dto.setDescription(status.getDescription());
        dto.setDetails(status.getDetails());
        dto.setActionProtocol(status.getActionProtocol());
        return dto;
    }

    public List<StatusDTO> modelToDTO(List<Status> statuses){
        List<StatusDTO> dtos = new ArrayList<>();
        for(Status status : statuses) dtos.add(modelToDTO(status));
        return dtos;
    }
}
