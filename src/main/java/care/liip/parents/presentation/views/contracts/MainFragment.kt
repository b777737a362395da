/*
 * Contract for the fragment that MainView exposes through fragmentMode. It shows or clears vital
 * signals, status, a status message with optional URL, the gravity button, sensor activation and a
 * progress bar.
 */
package care.liip.parents.presentation.views.contracts

import care.liip.core.config.ICvsConfiguration
import care.liip.core.entities.IVitalSignals
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Status
import care.liip.parents.presentation.base.StatusDescriptionType

interface MainFragment {
    fun showGravityButton(gravity: ICvsConfiguration.Gravity)
    fun hideGravityButton()
    fun showCustomizeModeSettings(customizeMode: CustomizeMode?)
    fun showVitalSignals(vitalSignals: IVitalSignals)
    fun clearVitalSignals()
    fun showStatus(status: Status)
    fun hideStatus()

    fun hideProgressBar()
    fun showProgressBar()

    /**
     * url defaults to null, so a message can be shown without one.
     */
    fun showStatusMessage(message: String, url: String? = null)
    fun hideStatusMessage()

    val statusMessage: String

    fun setStatusDescriptionType(statusDescriptionType: StatusDescriptionType?)

    fun showError(message: String)

    fun showActivateSensors()
    fun hideActivateSensors()
    fun disableActivateSensors()
}
