/*
 * Lets the user set custom heart rate, SpO2 and temperature bounds, all held in one CustomizeMode
 * object. The presenter loads that object once from the interactor when it is built. Each click
 * handler opens a picker whose range is bounded by the other custom bound, writes the picked value
 * back into the object and redraws the form. Nothing is persisted until onSaveClick passes the
 * edited object to the interactor. onViewWillClose asks the interactor's haveChanges about the
 * same object before it leaves.
 */
package care.liip.parents.presentation.presenters

import android.content.Context
import android.util.Log

import care.liip.parents.R
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.presentation.base.MathHelper
import care.liip.parents.presentation.interactors.contracts.CustomizeModeSettingsInteractor
import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter
import care.liip.parents.presentation.views.contracts.CustomizeModeSettingsView

class CustomizeModeSettingsPresenterImpl
	(//contexto
	private val context: Context,
	//vista
	private val customizeModeSettingsView: CustomizeModeSettingsView,
	//interactor
	private val customizeModeSettingsInteractor: CustomizeModeSettingsInteractor) : CustomizeModeSettingsPresenter {
	//Objetos privados
	private var customizeMode: CustomizeMode
	private val TAG = "CustomizeModeSettings"

	// Runs before any handler, so every click handler edits this one instance and save and
	// close-check see all edits so far.
	init {
		//con modo personalizado
		customizeMode = customizeModeSettingsInteractor.getCustomizeMode()
	}

	override fun onCreate() {
		setViewData()
	}

	override fun onStart() {

	}

	override fun onStop() {

	}

	override fun onDestroy() {

	}

	override fun onMinHrClick() {
		// The range runs from the absolute minHr up to the current maxHrCustom, so the custom
		// minimum cannot be picked above the custom maximum.
		customizeModeSettingsView.showNumberPickerDialog(R.string.customize_mode_settings_hr_min_message, R.string.customize_mode_settings_dialog_title, customizeMode.minHrCustom, customizeMode.minHr, customizeMode.maxHrCustom) {
			Log.d(TAG, "Seleccionado el valor: " + it)
			customizeMode.minHrCustom = it
			setViewData()
		}
	}

	override fun onMaxHrClick() {
		// This mirrors the minimum picker: the range runs from the current minHrCustom up to the
		// absolute maxHr.
		customizeModeSettingsView.showNumberPickerDialog(R.string.customize_mode_settings_hr_max_message, R.string.customize_mode_settings_dialog_title, customizeMode.maxHrCustom, customizeMode.minHrCustom, customizeMode.maxHr) {
			Log.d(TAG, "Seleccionado el valor: " + it)
			customizeMode.maxHrCustom = it
			setViewData()
		}
	}

	override fun onMinSpO2Click() {
		// Only the SpO2 minimum is editable, and its upper limit is the absolute maxSpO2 rather
		// than a custom maximum.
		customizeModeSettingsView.showNumberPickerDialog(R.string.customize_mode_settings_spo2_min_message, R.string.customize_mode_settings_dialog_title, customizeMode.minSpO2Custom, customizeMode.minSpO2, customizeMode.maxSpO2) {
			Log.d(TAG, "Seleccionado el valor: " + it)
			customizeMode.minSpO2Custom = it
			setViewData()
		}
	}

	override fun onMinTemperatureClick() {
		// The temperature is split by MathHelper into an integer part and a decimal part for a
		// two-part picker, with the range capped by maxTemperatureCustom.
		customizeModeSettingsView.showNumberPickerDecimalDialog(R.string.customize_mode_settings_temperature_min_message, R.string.customize_mode_settings_dialog_title, MathHelper.getIntWithoutDecimal(customizeMode.minTemperatureCustom), MathHelper.getDecimalWithoutInt(customizeMode.minTemperatureCustom), customizeMode.minTemperature, customizeMode.maxTemperatureCustom, 1) { valorEntero, valorDecimal ->
			Log.d(TAG, "Seleccionado el valor: " + valorEntero + ", " + valorDecimal)
			// The picked parts are joined as text and parsed, e.g. 36 and 5 give "36.5", which
			// becomes 36.5.
			customizeMode.minTemperatureCustom = (valorEntero.toString() + "." + valorDecimal).toDouble()
			setViewData()
		}
	}

	override fun onMaxTemperatureClick() {
		customizeModeSettingsView.showNumberPickerDecimalDialog(R.string.customize_mode_settings_temperature_max_message, R.string.customize_mode_settings_dialog_title, MathHelper.getIntWithoutDecimal(customizeMode.maxTemperatureCustom), MathHelper.getDecimalWithoutInt(customizeMode.maxTemperatureCustom), customizeMode.minTemperatureCustom, customizeMode.maxTemperature, 0) { valorEntero, valorDecimal ->
			Log.d(TAG, "Seleccionado el valor: " + valorEntero + ", " + valorDecimal)
			// This is rebuilt the same way as the minimum, e.g. 38 and 2 give 38.2.
			customizeMode.maxTemperatureCustom = (valorEntero.toString() + "." + valorDecimal).toDouble()
			setViewData()
		}
	}

	override fun onSaveClick() {
		// Saving stores the object and leaves at once, without going through the haveChanges check
		// used on close.
		customizeModeSettingsInteractor.setCustomizeMode(customizeMode)
		customizeModeSettingsView.navigateBack()
	}

	override fun onViewWillClose() {
		// A pending edit makes the view offer to save instead of leaving, and the user's answer
		// comes back through the view.
		if (customizeModeSettingsInteractor.haveChanges(customizeMode)) {
			customizeModeSettingsView.showSaveDialog()
		} else {
			customizeModeSettingsView.navigateBack()
		}
	}

	// All six fields are rewritten after every pick, so a single edit refreshes the whole form;
	// the numbers are turned into text by string concatenation.
	private fun setViewData() {
		customizeModeSettingsView.setHrMin("" + customizeMode.minHrCustom)
		customizeModeSettingsView.setHrMax("" + customizeMode.maxHrCustom)
		customizeModeSettingsView.setSpO2Min("" + customizeMode.minSpO2Custom)
		// The SpO2 maximum shows the fixed maxSpO2, since this presenter never changes it.
		customizeModeSettingsView.setSpO2Max("" + customizeMode.maxSpO2)
		customizeModeSettingsView.setTemperatureMin("" + customizeMode.minTemperatureCustom)
		customizeModeSettingsView.setTemperatureMax("" + customizeMode.maxTemperatureCustom)
	}
}
