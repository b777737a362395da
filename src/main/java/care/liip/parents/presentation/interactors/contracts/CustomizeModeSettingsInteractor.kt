/*
 * Declares reading and writing a CustomizeMode, and checking whether a given mode differs from it.
 */
package care.liip.parents.presentation.interactors.contracts

import care.liip.parents.domain.entities.CustomizeMode

interface CustomizeModeSettingsInteractor {
    fun getCustomizeMode(): CustomizeMode
    fun setCustomizeMode(customizeMode: CustomizeMode)
    fun haveChanges(customizeMode: CustomizeMode): Boolean
}
