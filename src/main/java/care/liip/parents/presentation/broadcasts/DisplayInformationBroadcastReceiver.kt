/*
 * Contract for receiving DisplayInformation broadcasts through one registered callback.
 */
package care.liip.parents.presentation.broadcasts

import care.liip.parents.domain.entities.DisplayInformation

interface DisplayInformationBroadcastReceiver {
    fun register(listener: (DisplayInformation) -> Unit)

    fun unregister()
}
