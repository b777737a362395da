/*
 * Shows the pediatricians for the current account's baby and lets the user grant or revoke their
 * access. onCreate fetches the list with a fixed country and fills the view from a callback.
 * Selecting or deselecting a pediatrician disables the inputs and shows progress, then runs the
 * matching use case. Its callback updates that one entry or shows the error. In both cases the
 * callback then hides the progress and re-enables the inputs.
 */
package care.liip.parents.presentation.presenters

import android.content.res.Resources
import android.util.Log

import care.liip.parents.R
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.domain.exceptions.NetworkDisconnectedException
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice
import care.liip.parents.domain.usecases.contracts.GetPediatricianList
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter
import care.liip.parents.presentation.views.contracts.PediatricianListView

class PediatricianListPresenterImpl(
    private val view: PediatricianListView,
    private val getPediatricianList: GetPediatricianList,
    private val authorizePediatricianForCurrentBabyDevice: AuthorizePediatricianForCurrentBabyDevice,
    private val unauthorizePediatricianForCurrentBabyDevice: UnauthorizePediatricianForCurrentBabyDevice,
    private val accountManager: IAccountManager,
    private val resources: Resources
) : PediatricianListPresenter {

    override fun onCreate() {
        Log.v(javaClass.simpleName, "onCreate")

        // A current account with a baby is required: if either is null, the !! throws before any
        // request is made. The country is always ES here, whatever onCountrySelected receives.
        getPediatricianList(accountManager.getCurrentAccount()?.baby!!,
            Country("ES"),
            { pediatricianList, error ->
                if (error != null) {
                    // The cause is checked rather than the error itself, so a wrapped
                    // disconnection still shows the localized network message; any other error
                    // shows its own localizedMessage.
                    when (error.cause) {
                        is NetworkDisconnectedException -> view.showError(resources.getString(R.string.network_error))
                        else -> view.showError(error.localizedMessage)
                    }
                } else {
                    // If both the error and the list are null, the view is left unchanged.
                    pediatricianList?.let { view.loadPediatricianList(it) }
                }
            })
    }

    override fun onStart() {
        Log.v(javaClass.simpleName, "onStart")
    }

    override fun onStop() {
        Log.v(javaClass.simpleName, "onStop")
    }

    override fun onDestroy() {
        Log.v(javaClass.simpleName, "onDestroy")
    }

    override fun onPediatricianDeselected(pediatrician: Pediatrician) {
        Log.v(javaClass.simpleName, "onPediatricianDeselected")

        // Inputs stay disabled until the callback runs, which keeps a second toggle from starting
        // while one is pending.
        view.disableInputs()
        view.showProgress(resources.getString(R.string.pediatrician_list_progress_unauthorizing))

        unauthorizePediatricianForCurrentBabyDevice(
            pediatrician,
            { pediatrician, error ->
                if (error != null) {
                    view.showError(error.localizedMessage)
                } else if (pediatrician != null) {
                    // Only the returned pediatrician is refreshed, not the whole list.
                    view.updatePediatrician(pediatrician)
                }

                // This runs on both success and failure, so the screen is never left locked after
                // a callback.
                view.hideProgress()
                view.enableInputs()
            })
    }

    override fun onPediatricianSelected(pediatrician: Pediatrician) {
        Log.v(javaClass.simpleName, "onPediatricianSelected")

        view.disableInputs()
        view.showProgress(resources.getString(R.string.pediatrician_list_progress_authorizing))

        // This follows the same flow as deselection, but uses the authorize use case and its own
        // progress text.
        authorizePediatricianForCurrentBabyDevice(
            pediatrician,
            { pediatrician, error ->
                if (error != null) {
                    view.showError(error.localizedMessage)
                } else if (pediatrician != null) {
                    view.updatePediatrician(pediatrician)
                }

                view.hideProgress()
                view.enableInputs()
            })
    }

    /**
     * Choosing a country is only logged and does not reload the list.
     */
    override fun onCountrySelected(country: Country) {
        Log.v(javaClass.simpleName, "onCountrySelected")
    }
}
