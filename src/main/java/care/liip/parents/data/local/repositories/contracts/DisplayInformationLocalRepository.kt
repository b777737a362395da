/*
 * Contract for storing display information and reading back the latest accepted entry.
 */
package care.liip.parents.data.local.repositories.contracts

import care.liip.parents.domain.entities.DisplayInformation

interface DisplayInformationLocalRepository {
    fun save(displayInformation: DisplayInformation)
    val last: DisplayInformation?
}
