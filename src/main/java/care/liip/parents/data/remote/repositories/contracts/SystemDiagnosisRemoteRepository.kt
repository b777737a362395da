/*
 * Declares a remote system diagnosis for a mobile, whose result comes back through a callback as a
 * non-null SystemDiagnosis.
 */
package care.liip.parents.data.remote.repositories.contracts

import care.liip.parents.domain.entities.Mobile
import care.liip.parents.domain.entities.SystemDiagnosis

interface SystemDiagnosisRemoteRepository {
    fun runSystemDiagnosisForMobile(mobile: Mobile, onComplete: ((SystemDiagnosis) -> Unit))
}
