/*
 * Shared action and extra keys that link the sender and the receiver, plus the send contract.
 */
package care.liip.parents.presentation.broadcasts

import care.liip.parents.domain.entities.DisplayInformation

interface DisplayInformationBroadcastSender {
    companion object {
        val ACTION = "broadcast-display-information"
        val EXTRA = "broadcast-display-information-extra"
    }
    fun send(displayInformation: DisplayInformation)
}
