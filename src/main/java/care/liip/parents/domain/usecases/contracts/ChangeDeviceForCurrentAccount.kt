/*
 * Contract that takes a device and reports a device and a nullable error.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.Device

interface ChangeDeviceForCurrentAccount {
    fun execute(device: Device, listener: (device: Device, error: Error?) -> Unit)
}
