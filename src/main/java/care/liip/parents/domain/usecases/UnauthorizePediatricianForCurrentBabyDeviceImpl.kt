/*
 * Asks the pediatrician REST repository to unauthorize a pediatrician for the current account's
 * device. The caller's callback is passed straight through, so the repository reports success or
 * failure. Without a current device, no request is made and the callback gets null plus an Error
 * caused by AuthRequiredException.
 */
package care.liip.parents.domain.usecases

import android.util.Log

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.domain.exceptions.AuthRequiredException
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice
import care.liip.parents.presentation.log

class UnauthorizePediatricianForCurrentBabyDeviceImpl(
    private val accountManager: IAccountManager,
    private val pediatricianRestRepository: PediatricianRestRepository
) : UnauthorizePediatricianForCurrentBabyDevice {

    override fun invoke(pediatrician: Pediatrician, onComplete: (Pediatrician?, Error?) -> Unit) {

        val TAG: String = this::class.java.name
        log(Log.DEBUG, TAG, "invoke")

        // `also` returns the device, so the `run` branch runs only when getCurrentDevice returns
        // null, not when the request fails.
        accountManager.getCurrentDevice()?.also { device ->
            pediatricianRestRepository.unauthorizePediatricianForBabyDevice(
                pediatrician,
                device,
                onComplete
            )
        }
            ?: run {
                onComplete(null, Error("Authentication is required", AuthRequiredException("Authentication is required")))
            }
    }
}
