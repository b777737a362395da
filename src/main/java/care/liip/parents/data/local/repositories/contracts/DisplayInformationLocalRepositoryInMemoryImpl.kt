/*
 * Holds the single most recent DisplayInformation in memory, ignoring updates that are not
 * strictly newer.
 */
package care.liip.parents.data.local.repositories.contracts

import care.liip.parents.domain.entities.DisplayInformation

import java.util.Date

class DisplayInformationLocalRepositoryInMemoryImpl : DisplayInformationLocalRepository {

    private var _displayInformation: DisplayInformation? = null

    override fun save(displayInformation: DisplayInformation) {
        // With nothing stored, the floor is 5000 ms before the incoming time, so the first save
        // always succeeds; afterwards, an entry stamped equal to or earlier than the stored one is
        // dropped.
        val minimumDatetime: Date = this._displayInformation?.datetime ?: Date(displayInformation.datetime.time - 5000)
        if (displayInformation.datetime.after(minimumDatetime)) {
            this._displayInformation = displayInformation
        }
    }

    override val last: DisplayInformation?
        get() = this._displayInformation
}
