/*
 * Contract for a check with no arguments, called as a function, that returns a Boolean.
 */
package care.liip.parents.domain.usecases.contracts

interface CurrentUserConfigurationHasChanged {
    operator fun invoke(): Boolean
}
