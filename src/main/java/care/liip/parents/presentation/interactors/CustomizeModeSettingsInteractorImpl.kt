/*
 * Reads, stores and compares the customize-mode thresholds by delegating to
 * ICustomizeModeRepository. The haveChanges method checks a candidate CustomizeMode against the
 * stored one.
 */
package care.liip.parents.presentation.interactors

import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor

class CustomizeModeSettingsInteractorImpl(private var customizeModeRepository: ICustomizeModeRepository):
        CustomizeModeSettingsInteractor {
    override fun getCustomizeMode(): CustomizeMode {
        return customizeModeRepository.getCustomizeMode()
    }

    override fun setCustomizeMode(customizeMode: CustomizeMode) {
        customizeModeRepository.setCustomizeMode(customizeMode)
    }

    override fun haveChanges(customizeMode: CustomizeMode): Boolean {
        // The stored mode is read again on every call, so the comparison uses the repository's
        // current state.
        val localCustomizeMode = customizeModeRepository.getCustomizeMode()
        // Returns true when any of the five compared thresholds differs. For example, a candidate
        // whose only change is minSpO2 gives true, and a candidate equal in all five fields gives
        // false.
        return customizeMode.getMaxHrCustom() != localCustomizeMode.getMaxHrCustom() ||
                customizeMode.getMinHrCustom() != localCustomizeMode.getMinHrCustom() ||
                customizeMode.getMinSpO2Custom() != localCustomizeMode.getMinSpO2Custom() ||
                customizeMode.getMaxTemperatureCustom() != localCustomizeMode.getMaxTemperatureCustom() ||
                customizeMode.getMinTemperatureCustom() != localCustomizeMode.getMinTemperatureCustom()
    }

}
