/*
 * Decides the app's role from the last locally stored display information and this phone's IMEI. A
 * live record (connected and not expired) tagged with another IMEI makes the app secondary, and
 * one tagged with this IMEI makes it primary-connected. Each getter reads the repository afresh,
 * so results can change between calls.
 */
package care.liip.parents.domain

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository

class ApplicationTypeByDisplayInformation(
        private val deviceIdentification: IDeviceIdentification,
        private val displayInformationLocalRepository: DisplayInformationLocalRepository
): ApplicationType {

    /**
     * Includes primary-disconnected: true whenever there is no live record from another IMEI.
     */
    override val primary: Boolean
        get() = !secondary
    /**
     * False when nothing is stored, when the record is disconnected or expired, or when its IMEI
     * matches this device.
     */
    override val secondary: Boolean
    get() {
        val displayInformation = displayInformationLocalRepository.last
        return displayInformation != null
                && displayInformation.connected
                && !displayInformation.expired
                && displayInformation.connectedImei != deviceIdentification.imei
    }
    override val primaryConnected: Boolean
    get() {
        val displayInformation = displayInformationLocalRepository.last
        return displayInformation != null
                && displayInformation.connected
                && !displayInformation.expired
                && displayInformation.connectedImei == deviceIdentification.imei
    }
    /**
     * True for no record, a disconnected or expired record, or nothing else matching.
     */
    override val primaryDisconnected: Boolean
    get() = !primaryConnected && !secondary
}
