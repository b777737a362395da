/*
 * Drives account verification. setCredentials stores an email and password, and
 * verifyAccountByCredentials sends them to the interactor while the view shows progress with its
 * action disabled. On success it records a verified event, hides progress and navigates to main.
 * On failure it records an unverified event holding the email and error, hides progress,
 * re-enables the action and shows the error message. Failed event saves are only logged.
 */
package care.liip.parents.presentation.presenters

import android.content.Context
import android.util.Log
import care.liip.parents.R
import care.liip.parents.domain.entities.Credentials
import care.liip.parents.domain.entities.RestError
import care.liip.parents.domain.entities.appEvent.AppEvent
import care.liip.parents.domain.entities.appEvent.UserUnverifiedEvent
import care.liip.parents.domain.entities.appEvent.UserVerifiedEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter
import care.liip.parents.presentation.views.contracts.AccountVerificationView

class AccountVerificationPresenterImpl(private val context: Context,
                                       private val view: AccountVerificationView,
                                       private val interactor: AccountVerificationInteractor,
                                       private val saveAppEvent: SaveAppEvent,
) : AccountVerificationPresenter {
    companion object {
        private val TAG = AccountVerificationPresenterImpl::class.java.canonicalName
    }

    /**
     * Set only by setCredentials and stays null until then.
     */
    private var credentials: Credentials? = null

    override fun onCreate() {

    }

    //region Presenter implementation

    override fun onStart() = view.enableAction()

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    //endregion

    //region View actions implementation
    override fun verifyAccountByCredentials() {

        // Disabled before the request so it cannot be triggered again while pending. Both
        // callbacks hide progress, but only the failure path re-enables the action.
        view.disableAction()
        view.showProgress(context.getString(R.string.account_verification_progress_message))

        // Precondition: setCredentials must have been called first, otherwise the !! throws.
        interactor.verifyAccountByCredentials(credentials!!.email, credentials!!.password, object : AccountVerificationInteractor.AccountVerificationListener {

            override fun onSuccess() {
                registerEvent(UserVerifiedEvent(credentials?.email))
                view.hideProgress()
                view.navigateToMain()
            }

            override fun onFailure(restError: RestError) {
                // Both values go into one string built from a map's toString, so a null email
                // appears as the text null.
                registerEvent(UserUnverifiedEvent(mapOf("email" to credentials?.email, "error" to restError.toString()).toString()))
                view.hideProgress()
                view.enableAction()
                view.showError(restError.message)
            }
        })
    }

    /**
     * Shared by both callbacks. A failed save is written to the log and never shown to the user.
     */
    private fun registerEvent(event: AppEvent) {
        saveAppEvent(event) { _, error ->
            error?.let{
                Log.e(this@AccountVerificationPresenterImpl::class.java.simpleName, error.message)
            }
        }
    }
    //endregion

    override fun setCredentials(credentials: Credentials) {
        this.credentials = credentials
    }
}
