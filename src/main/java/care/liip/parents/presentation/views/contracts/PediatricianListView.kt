/*
 * Screen contract for a pediatrician list with countries. It can load, clear or update single
 * entries, and it shows progress, messages and errors while disabling inputs.
 */
package care.liip.parents.presentation.views.contracts

import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician

interface PediatricianListView {

    fun loadPediatricianList(pediatricianList: List<Pediatrician>)

    fun showMessage(message: String)

    fun showError(message: String)

    fun navigateBack()

    fun showProgress(message: String)

    fun clearPediatricianList()

    fun disableInputs()

    fun enableInputs()

    fun hideProgress()

    fun updatePediatrician(pediatrician: Pediatrician)

    fun loadCountries(countries: List<Country>)
}
