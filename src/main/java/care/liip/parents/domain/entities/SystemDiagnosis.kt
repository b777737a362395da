/*
 * Records a check's level, optional code and text, stamped with its creation time by default.
 */
package care.liip.parents.domain.entities

import java.io.Serializable
import java.util.Date

data class SystemDiagnosis(
    var datetime: Date = Date(),
    var resultLevel: SystemDiagnosisResultLevel,
    var resultCode: SystemDiagnosisResultCode? = null,
    var text: String? = null
): Serializable
