/*
 * Mutable, Java-serializable record of one system diagnosis result with its time, level, code and
 * text.
 */
package care.liip.parents.data.remote.dtos

import care.liip.parents.domain.entities.SystemDiagnosisResultCode
import care.liip.parents.domain.entities.SystemDiagnosisResultLevel
import java.io.Serializable
import java.util.Date

/**
 * Every field defaults to null, so a no-argument constructor is available.
 */
data class SystemDiagnosisDTO(
    var datetime: Date? = null,
    var resultLevel: SystemDiagnosisResultLevel? = null,
    var resultCode: SystemDiagnosisResultCode? = null,
    var text: String? = null
) : Serializable
