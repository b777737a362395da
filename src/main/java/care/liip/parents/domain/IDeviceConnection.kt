/*
 * Exposes a device with local and remote connection flags; only the local flag has setters.
 */
package care.liip.parents.domain

import care.liip.parents.domain.entities.Device

interface IDeviceConnection{
    fun setLocalConnected()
    fun setLocalDisconnected()
    val device: Device?
    val isLocalConnected: Boolean
    val isRemoteConnected: Boolean
}
