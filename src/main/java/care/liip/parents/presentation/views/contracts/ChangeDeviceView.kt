/*
 * Screen callbacks for changing device: messages, errors, progress, toggling the action button and
 * navigating back.
 */
package care.liip.parents.presentation.views.contracts

interface ChangeDeviceView {

    fun showMessage(message: String)

    fun showError(message: String)

    fun navigateBack()

    fun showProgress(message: String)

    fun disableActionButton()

    fun enableActionButton()

    fun hideProgress()
}
