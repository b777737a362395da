/*
 * Authorizes a pediatrician on the account manager's current device through the REST repository,
 * reporting the outcome through one callback that receives either a pediatrician or an error.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.domain.exceptions.AuthRequiredException
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice
import care.liip.parents.presentation.log

class AuthorizePediatricianForCurrentBabyDeviceImpl(private val accountManager: IAccountManager,
                                                    private val pediatricianRestRepository: PediatricianRestRepository)
    : AuthorizePediatricianForCurrentBabyDevice {

    override fun invoke(pediatrician: Pediatrician, onComplete: (Pediatrician?, Error?) -> Unit) {
        log(message = "invoke")

        val device :Device? = accountManager.getCurrentDevice()
        // Without a current device the repository is never called; the callback instead gets a
        // null pediatrician and an Error whose cause is an AuthRequiredException carrying the same
        // message.
        device?.let {
            // The repository's result and error are forwarded unchanged; the lambda's pediatrician
            // parameter shadows the method argument.
            pediatricianRestRepository.authorizePediatricianForBabyDevice(pediatrician, it) { pediatrician, error ->
                onComplete(pediatrician, error)
            }
        } ?: run {
            val message = "Authentication is required"
            onComplete(null, Error(message, AuthRequiredException(message)))
        }
    }
}
