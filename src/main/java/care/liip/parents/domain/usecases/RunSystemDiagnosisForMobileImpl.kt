/*
 * Runs a system diagnosis for the phone by giving the mobile provider's data to the remote
 * repository and relaying the resulting diagnosis to the caller.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.remote.repositories.contracts.SystemDiagnosisRemoteRepository
import care.liip.parents.domain.MobileProvider
import care.liip.parents.domain.entities.SystemDiagnosis
import care.liip.parents.domain.usecases.contracts.RunSystemDiagnosisForMobile

class RunSystemDiagnosisForMobileImpl(private val mobileProvider: MobileProvider,
                                      private val systemDiagnosisRemoteRepository: SystemDiagnosisRemoteRepository
) : RunSystemDiagnosisForMobile {

    /**
     * There is no separate error argument; onComplete receives exactly the SystemDiagnosis the
     * repository delivers.
     */
    override fun invoke(onComplete: (SystemDiagnosis) -> Unit) {
        systemDiagnosisRemoteRepository.runSystemDiagnosisForMobile(mobileProvider.provide()) { systemDiagnosis ->
            onComplete(systemDiagnosis)
        }
    }
}
