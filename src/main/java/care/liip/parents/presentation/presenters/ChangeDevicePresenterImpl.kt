/*
 * Changes the device of the current account through a use case, disabling the action button and
 * showing progress while it runs. When the use case calls back, progress is hidden and the button
 * re-enabled in both outcomes. After that, either the error text is shown, or a success message is
 * shown and the view navigates back. Lifecycle methods only write debug log lines.
 */
package care.liip.parents.presentation.presenters

import android.content.Context
import android.util.Log
import care.liip.parents.R
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter
import care.liip.parents.presentation.views.contracts.ChangeDeviceView

class ChangeDevicePresenterImpl(private val context: Context,
                                private val view: ChangeDeviceView,
                                private val changeDeviceForCurrentAccount: ChangeDeviceForCurrentAccount) : ChangeDevicePresenter {

    override fun changeDevice(device: Device) {
        view.disableActionButton()
        view.showProgress(context.getString(R.string.change_device_action_progress_text))

        changeDeviceForCurrentAccount.execute(device) { _, error ->
            view.hideProgress()
            view.enableActionButton()

            // A null error is treated as success.
            error?.let {
                view.showError(it.localizedMessage)
            } ?: run {
                view.showMessage(context.getString(R.string.change_device_success))
                view.navigateBack()
            }
        }
    }

    override fun onCreate() {
        Log.d("javaClass", "onCreate")
    }

    override fun onDestroy() {
        Log.d("javaClass", "onDestroy")
    }

    override fun onStart() {
        Log.d("javaClass", "onStart")
    }

    override fun onStop() {
        Log.d("javaClass", "onStop")
    }

}
