/*
 * Contract for the pediatrician list, where the view reports the chosen country and each
 * pediatrician selected or deselected.
 */
package care.liip.parents.presentation.presenters.contracts

import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.presentation.base.BasePresenter

interface PediatricianListPresenter : BasePresenter {

    fun onCountrySelected(country: Country)

    fun onPediatricianSelected(pediatrician: Pediatrician)

    fun onPediatricianDeselected(pediatrician: Pediatrician)

}
