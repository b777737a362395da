/*
 * Runs the system diagnosis screen from the diagnosis that the view reads out of its launching
 * intent. onCreate hides the buttons, shows the text styled by result level with a close or
 * continue button, and adds a store button when an app upgrade is required. The click handlers
 * only forward to the view's navigation or close methods.
 */
package care.liip.parents.presentation.presenters

import care.liip.parents.domain.entities.SystemDiagnosisResultCode
import care.liip.parents.domain.entities.SystemDiagnosisResultLevel
import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter
import care.liip.parents.presentation.views.contracts.SystemDiagnosisView

class SystemDiagnosisPresenterImpl(val view: SystemDiagnosisView) : SystemDiagnosisPresenter {

    override fun onCreate() {
        // Hiding everything first means only the buttons chosen below end up visible.
        view.hideButtons()
        val systemDiagnosis = view.systemDiagnosisFromIntent
        // A null text becomes an empty title.
        val title: String = systemDiagnosis.text ?: ""
        when (systemDiagnosis.resultLevel) {
            SystemDiagnosisResultLevel.ERROR -> {
                view.showError(title)
                view.showCloseButton()
            }
            SystemDiagnosisResultLevel.WARNING -> {
                view.showWarning(title)
                view.showContinueButton()
            }
            else -> {
                view.showMessage(title)
                view.showContinueButton()
            }
        }
        // This check is separate from the level, so the store button can appear beside either
        // close or continue.
        if (systemDiagnosis.resultCode == SystemDiagnosisResultCode.APP_VERSION_UPGRADE_REQUIRED) {
            view.showGooglePlayButton()
        }
    }

    override fun onStart() {
        // Nothing
    }

    override fun onStop() {
        // Nothing
    }

    override fun onDestroy() {
        // Nothing
    }

    override fun onContinueClick() {
        view.navigateToLogin()
    }

    override fun onGooglePlayClick() {
        view.navigateToGooglePlay()
    }

    override fun onCloseClick() {
        view.close()
    }

}
