/*
 * Converts display information between the domain model and the remote DTO by passing each field
 * positionally, so argument order must match each constructor.
 */
package care.liip.parents.data.mapfactories

import care.liip.parents.data.remote.dtos.DisplayInformationDTO
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.DisplayInformation

class DisplayInformationMapper {
    /**
     * The DTO additionally carries the baby's remote id, taken from the separate baby argument.
     */
    fun modelToDto(model: DisplayInformation, baby: Baby): DisplayInformationDTO {
        return DisplayInformationDTO(
            model.id, baby.remoteId, model.datetime, model.connected, model.connectedImei, model.batteryLevel, model.batteryLoading,
            model.sensorsEnabled, model.presence, model.hr, model.spO2, model.temperature, model.statusGravity, model.statusConfirmed,
            model.statusMessageTag)
    }

    /**
     * The baby remote id is not read back, so a model-to-DTO-to-model round trip needs the baby
     * again to rebuild the DTO.
     */
    fun dtoToModel(dto: DisplayInformationDTO): DisplayInformation {
        return DisplayInformation(
            dto.id, dto.datetime, dto.connected, dto.connectedImei, dto.batteryLevel, dto.batteryLoading, dto.sensorsEnabled,
            dto.presence, dto.hr, dto.spO2, dto.temperature, dto.statusGravity, dto.statusConfirmed, dto.statusMessageTag)
    }
}
