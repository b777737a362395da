/*
 * Copies baby data field by field between the remote DTO and the domain entity, in both
 * directions.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.BabyDTO;
import care.liip.parents.domain.entities.Baby;

public class BabyMapper {

    public Baby dtoToModel(BabyDTO babyDTO){
        Baby model = new Baby();
        // The DTO id maps to remoteId, not to a local id; any other field keeps whatever value a
        // new Baby gives it.
        model.setRemoteId(babyDTO.getId());
        model.setDateOfBirth(babyDTO.getDateOfBirth());
        model.setImageEncoded(babyDTO.getImageEncoded());
        model.setName(babyDTO.getName());
        model.setSex(babyDTO.getSex());
        model.setSurnames(babyDTO.getSurnames());
        return model;
    }

    public BabyDTO modelToDTO(Baby baby){
        BabyDTO dto = new BabyDTO();
        // Only remoteId is sent as the DTO id; a local id is never copied.
        dto.setId(baby.getRemoteId());
        dto.setDateOfBirth(baby.getDateOfBirth());
        dto.setImageEncoded(baby.getImageEncoded());
        dto.setName(baby.getName());
        dto.setSex(baby.getSex());
        dto.setSurnames(baby.getSurnames());
        return dto;
    }

}
