/*
 * Maps pediatricians between the remote DTO and the domain model in both directions, singly or as
 * lists. Both directions pass the same nine fields in the same positional order, so a field added
 * to one type needs adding in both methods.
 */
package care.liip.parents.data.mapfactories

import care.liip.parents.data.remote.dtos.PediatricianDTO
import care.liip.parents.domain.entities.Pediatrician

class PediatricianMapper {
    fun mapToModel(source:PediatricianDTO):Pediatrician{
        return Pediatrician(source.id,
            source.name,
            source.surnames,
            source.collegiateMember,
            source.hospitalName,
            source.hospitalCity,
            source.email,
            source.authorized,
            source.country)
    }
    /**
     * Keeps list order and size; an empty list maps to an empty list.
     */
    fun mapToModelList(sourceList: List<PediatricianDTO>): List<Pediatrician> {
        return sourceList.map { mapToModel(it) }
    }

    fun mapToDTO(source:Pediatrician):PediatricianDTO{
        return PediatricianDTO(source.id,
            source.name,
            source.surnames,
            source.collegiateMember,
            source.hospitalName,
            source.hospitalCity,
            source.email,
            source.authorized,
            source.country)
    }
    /**
     * Same as mapToModelList in the other direction, element by element.
     */
    fun mapToDTOList(sourceList: List<Pediatrician>): List<PediatricianDTO> {
        return sourceList.map { mapToDTO(it) }
    }
}
