/*
 * Contract that passes DisplayInformation values to a callback. It also has a separate cancel()
 * method that takes no arguments.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.DisplayInformation

interface SubscribeToDisplayInformation {
    fun cancel()
    operator fun invoke(onReceive: (displayInformation: DisplayInformation) -> Unit)
}
