/*
 * Contract for the three button actions on the diagnosis screen.
 */
package care.liip.parents.presentation.presenters.contracts

import care.liip.parents.presentation.base.BasePresenter

interface SystemDiagnosisPresenter : BasePresenter {

    fun onContinueClick()

    fun onGooglePlayClick()

    fun onCloseClick()
}
