/*
 * Converts system diagnosis records between the domain model and the DTO.
 */
package care.liip.parents.data.mapfactories

import care.liip.parents.data.remote.dtos.SystemDiagnosisDTO
import care.liip.parents.domain.entities.SystemDiagnosis

import java.util.Date

class SystemDiagnosisMapper {
    fun modelToDto(model: SystemDiagnosis): SystemDiagnosisDTO {
        return SystemDiagnosisDTO(model.datetime, model.resultLevel, model.resultCode, model.text)
    }

    /**
     * A null datetime becomes the current time, while a null resultLevel makes !! throw
     * NullPointerException.
     */
    fun dtoToModel(dto: SystemDiagnosisDTO): SystemDiagnosis {
        return SystemDiagnosis(
            dto.datetime ?: Date(),
            dto.resultLevel!!,
            dto.resultCode,
            dto.text
        )
    }
}
