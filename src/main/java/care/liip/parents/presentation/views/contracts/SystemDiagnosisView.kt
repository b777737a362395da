/*
 * Screen contract for a system diagnosis taken from the launching intent. It exposes its Context,
 * shows warnings, messages and errors, and offers continue, Google Play or close buttons, plus
 * navigation to login.
 */
package care.liip.parents.presentation.views.contracts

import android.content.Context

import care.liip.parents.domain.entities.SystemDiagnosis

interface SystemDiagnosisView {

    val contextView: Context

    val systemDiagnosisFromIntent: SystemDiagnosis

    fun showWarning(message: String)

    fun showMessage(message: String)

    fun showError(message: String)

    fun navigateToGooglePlay()

    fun navigateToLogin()

    fun hideButtons()

    fun close()

    fun showContinueButton()

    fun showGooglePlayButton()

    fun showCloseButton()

    companion object {
        const val PARAMETER_SYSTEM_DIAGNOSIS = "system-diagnosis"
    }
}
