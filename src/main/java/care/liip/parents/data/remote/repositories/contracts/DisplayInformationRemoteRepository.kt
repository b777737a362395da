/*
 * Declares remote access to display information: a callback-based fetch of the latest value, which
 * may be null, and a save.
 */
package care.liip.parents.data.remote.repositories.contracts

import care.liip.parents.domain.entities.DisplayInformation

interface DisplayInformationRemoteRepository {
    fun getLastAndSaveInLocal(onComplete: ((DisplayInformation?) -> Unit))
    fun save(displayInformation: DisplayInformation)
}
