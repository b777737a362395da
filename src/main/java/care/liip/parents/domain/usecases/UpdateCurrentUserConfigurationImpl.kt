/*
 * Sends the logged-in user's timezone, language and country from the configuration provider to the
 * account service. It then saves the user the server returns in the local repository. When no user
 * is logged in, nothing happens. When the remote call fails, the error is only logged and nothing
 * is saved locally.
 */
package care.liip.parents.domain.usecases

import android.util.Log

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.local.repositories.contracts.AuthRepository
import care.liip.parents.data.local.repositories.contracts.IUserRepository
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository
import care.liip.parents.domain.entities.User
import care.liip.parents.domain.usecases.contracts.UpdateCurrentUserConfiguration
import care.liip.parents.presentation.UserConfigurationProvider
import care.liip.parents.presentation.log

class UpdateCurrentUserConfigurationImpl(private val authRepository: AuthRepository,
                                         private val userRepository: IUserRepository,
                                         private val userConfigurationProvider: UserConfigurationProvider,
                                         private val accountRestRepository: IAccountRestRepository) : UpdateCurrentUserConfiguration {

    override fun invoke() {
        log(Log.DEBUG, javaClass.name, "invoke")
        if (authRepository.userIsLogged()) {
            // If find returns null, apply skips all three assignments, and null is still passed on
            // to updateUser.
            val user: User? = userRepository.find(authRepository.currentUserId).apply {
                this?.timezone = userConfigurationProvider.timezone
                this?.language = userConfigurationProvider.language
                this?.country = userConfigurationProvider.country
            }

            Log.d("UserConfiguration", "Save user configuration $user")
            accountRestRepository.updateUser(user, object : OnActionComplete<User> {
                override fun onSuccess(data: User) {
                    Log.d("UserConfiguration", "Saved user configuration $data")
                    // The user the server returns is the one saved, not the locally edited one.
                    userRepository.save(data)
                }

                override fun onFailure(errorMessage: String) {
                    Log.e("UserConfiguration", "Error saving user configuration: $errorMessage")
                }
            })
        }
    }
}
