/*
 * Declares callbacks for clicks on vitals, labels, protocols, pediatricians and sensor activation,
 * plus view mode readiness. Status help can be requested either by a StatusDescriptionType or by a
 * URL string.
 */
package care.liip.parents.presentation.listeners

import care.liip.core.entities.ActionProtocol
import care.liip.parents.presentation.base.StatusDescriptionType

interface OnMainFragmentInteractionListener {
    fun onTemperatureClick()

    fun onHrClick()

    fun onSpO2Click()

    fun onStatusHelpClick(statusDescriptionType: StatusDescriptionType)

    fun onStatusHelpClick(url: String)

    fun onActionProtocolClick(actionProtocol: ActionProtocol)

    fun onViewModeReady()

    fun onViewModeNotReady()

    fun onActivateSensorsClick()

    fun onTemperatureLabelClick()

    fun onPediatriciansClick()
}
