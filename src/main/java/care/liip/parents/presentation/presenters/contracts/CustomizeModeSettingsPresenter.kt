/*
 * Contract for the mode settings screen, with one handler per threshold field, plus save and a
 * notice before the view closes.
 */
package care.liip.parents.presentation.presenters.contracts

import care.liip.parents.presentation.base.BasePresenter

interface CustomizeModeSettingsPresenter : BasePresenter {

    fun onMinHrClick()

    fun onMaxHrClick()

    fun onMinTemperatureClick()

    fun onMaxTemperatureClick()

    fun onMinSpO2Click()

    fun onViewWillClose()

    fun onSaveClick()
}
