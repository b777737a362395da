/*
 * Reports whether the logged-in user's stored language, country or timezone differ from the values
 * the configuration provider currently supplies.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.local.repositories.contracts.AuthRepository
import care.liip.parents.data.local.repositories.contracts.IUserRepository
import care.liip.parents.domain.usecases.contracts.CurrentUserConfigurationHasChanged
import care.liip.parents.presentation.log
import care.liip.parents.presentation.UserConfigurationProvider

class CurrentUserConfigurationHasChangedImpl (
        private val userConfigurationProvider: UserConfigurationProvider,
        private val authRepository: AuthRepository,
        private val userRepository: IUserRepository) :
        CurrentUserConfigurationHasChanged {

    override fun invoke(): Boolean {
        log(message = "invoke")

        // Returns false when nobody is logged in or no user record matches the current id. Because
        // && short-circuits, the user lookup only runs after the login check passes.
        return authRepository.userIsLogged()
                && userRepository.find(authRepository.currentUserId)?.let {
                    userConfigurationProvider.language != it.language
                    || userConfigurationProvider.country != it.country
                    || userConfigurationProvider.timezone != it.timezone
                } ?: false
    }
}
