/*
 * Contract for an operation with no arguments, called as a function, that returns nothing.
 */
package care.liip.parents.domain.usecases.contracts

interface UpdateCurrentUserConfiguration {
    operator fun invoke()
}
