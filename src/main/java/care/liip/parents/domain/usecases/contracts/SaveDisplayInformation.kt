/*
 * Contract that accepts a DisplayInformation value and has no callback and no return value.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.DisplayInformation

interface SaveDisplayInformation {
    fun invoke(displayInformation: DisplayInformation)
}
