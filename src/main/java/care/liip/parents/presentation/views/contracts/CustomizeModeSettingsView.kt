/*
 * Screen contract, extending BaseView, for editing heart rate, temperature and SpO2 limits; each
 * limit is set as a preformatted string.
 */
package care.liip.parents.presentation.views.contracts

import care.liip.parents.presentation.base.BaseView

interface CustomizeModeSettingsView : BaseView {

    fun setHrMin(value: String)

    fun setHrMax(value: String)

    fun setTemperatureMin(value: String)

    fun setTemperatureMax(value: String)

    fun setSpO2Min(value: String)

    fun setSpO2Max(value: String)

    fun navigateBack()

    fun showSaveDialog()

    /**
     * The chosen value is handed back through completion, not returned.
     */
    fun showNumberPickerDialog(message: Int, title: Int, value: Int, min: Int, max: Int, completion: (newValue: Int) -> Unit)

    /**
     * The value travels as two Int parts and returns the same way through completion, while its
     * bounds are Doubles.
     */
    fun showNumberPickerDecimalDialog(
        message: Int,
        title: Int,
        valueInt: Int,
        valueFloat: Int,
        min: Double,
        max: Double,
        type: Int,
        completion: (newValueInt: Int, newValueFloat: Int) -> Unit
    )
}
