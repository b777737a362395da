/*
 * Replaces the device on the current account. The incoming device first takes the current device's
 * id, remoteId and baby, then goes to the remote repository. On success the returned device is
 * stored on the account and saved before the listener fires.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount
import care.liip.parents.presentation.log

class ChangeDeviceForCurrentAccountImpl(
        private val accountManager: IAccountManager,
        private val accountRestRepository: IAccountRestRepository) :
        ChangeDeviceForCurrentAccount {

    override fun execute(device: Device, listener: (Device, Error?) -> Unit) {
        log(message = "execute")

        val currentAccount = accountManager.getCurrentAccount()
        val currentDevice = currentAccount.device

        // These assignments mutate the caller's object, so the update carries the existing
        // device's identifiers and baby link.
        device.id = currentDevice.id
        device.remoteId = currentDevice.remoteId
        device.baby = currentDevice.baby

        accountRestRepository.updateDevice(device, object : OnActionComplete<Device> {

            override fun onSuccess(device: Device) {
                // The account is read again rather than reusing the one fetched before the
                // request, so the saved account reflects its state when the response arrives.
                val currentAccount = accountManager.getCurrentAccount()
                currentAccount.device = device

                accountManager.saveAccount(currentAccount)
                listener(device, null)
            }

            override fun onFailure(message: String) {
                // On failure the account is left untouched, and the listener gets the caller's
                // already mutated device with the message wrapped in an Error.
                listener(device, Error(message))
            }
        })
    }

}
