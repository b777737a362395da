/*
 * Copies the current account's stored device identity onto a newly bonded device and sends it to
 * the account REST repository to create the bond. On success, the returned device replaces the
 * account's device and the account is saved before the listener is called. On failure, the
 * listener gets the prepared device and an Error built from the message.
 */
package care.liip.parents.domain.usecases

import android.util.Log

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount
import care.liip.parents.presentation.log

class SaveBondedDeviceForCurrentAccountImpl(
    private val accountManager: IAccountManager,
    private val accountRestRepository: IAccountRestRepository
): SaveBondedDeviceForCurrentAccount {

    override fun execute(device: Device, listener: (Device, Error?) -> Unit) {

        val TAG: String = this::class.java.name
        log(Log.DEBUG, TAG, "execute")

        val currentAccount = accountManager.getCurrentAccount()
        // The current account must already hold a device; otherwise `!!` throws here before any
        // request is sent.
        val accountDevice = currentAccount.device!!
        device.id = accountDevice.id
        device.remoteId = accountDevice.remoteId
        device.baby = accountDevice.baby

        accountRestRepository.createBond(device, object: OnActionComplete<Device> {

            override fun onSuccess(response: Device) {
                // The account is read again when the response arrives, so the current account at
                // that moment is the one updated and saved.
                val account = accountManager.getCurrentAccount()
                account.device = response
                accountManager.saveAccount(account)

                listener(response, null)
            }

            override fun onFailure(errorMessage: String) {
                // The listener receives the caller's device, which already carries the copied id,
                // remoteId and baby.
                val device = device
                listener(device, Error(errorMessage))
            }
        })
    }
}
