/*
 * Contract that passes a SystemDiagnosis to a callback, which has no error parameter.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.SystemDiagnosis

interface RunSystemDiagnosisForMobile {
    fun invoke(onComplete: (status: SystemDiagnosis) -> Unit)
}
