/*
 * Maps IDeviceConnection's remote and local flags onto application types; primary is simply not
 * remotely connected.
 */
package care.liip.parents.domain

class ApplicationTypeImpl(
        private val deviceConnection: IDeviceConnection
): ApplicationType {

    override val primary: Boolean
        get() = !deviceConnection.isRemoteConnected
    override val secondary: Boolean
        get() = deviceConnection.isRemoteConnected
    /**
     * Taken from the local flag alone, without checking secondary.
     */
    override val primaryConnected: Boolean
        get() = deviceConnection.isLocalConnected
    override val primaryDisconnected: Boolean
        get() = !primaryConnected && !secondary
}
