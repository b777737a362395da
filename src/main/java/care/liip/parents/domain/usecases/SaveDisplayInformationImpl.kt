/*
 * Stores display information in the local repository and then the remote one, reporting no result
 * or error to the caller.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.usecases.contracts.SaveDisplayInformation

class SaveDisplayInformationImpl(
    private val displayInformationLocalRepository: DisplayInformationLocalRepository,
    private val displayInformationRemoteRepository: DisplayInformationRemoteRepository
): SaveDisplayInformation {

    override fun invoke(displayInformation: DisplayInformation) {
        // Local comes first; if the local save throws, the remote save is never reached.
        displayInformationLocalRepository.save(displayInformation)
        displayInformationRemoteRepository.save(displayInformation)
    }
}
