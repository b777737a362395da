/*
 * Drives a multi-step registration, collecting the user, baby and device into one ParentAccount
 * and moving the view on after each step. Once the device is bonded, the account goes to the
 * interactor with this presenter as its completion listener. On success it builds credentials from
 * the registered user and opens account verification; on failure it shows the message.
 */
package care.liip.parents.presentation.presenters

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Credentials
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.ParentAccount
import care.liip.parents.domain.entities.User
import care.liip.parents.presentation.interactors.contracts.RegisterInteractor
import care.liip.parents.presentation.listeners.RegisterStepsListener
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter
import care.liip.parents.presentation.views.contracts.RegisterView

class RegisterPresenterImpl(private val view: RegisterView,
                            private val interactor: RegisterInteractor) : RegisterPresenter, RegisterStepsListener, OnActionComplete<ParentAccount> {
	/**
	 * This single account is filled in across the steps, and each step overwrites only its own
	 * part.
	 */
	private val parentAccount: ParentAccount = ParentAccount()

	override fun onStart() {

	}

	override fun onStop() {

	}

	override fun onDestroy() {

	}

	override fun onCreate() {

	}

	override fun onPreparedStep() {
		view.enableActionButton()
	}

	override fun onNotPreparedStep() {
		view.disableActionButton()
	}

	override fun onUserDataCompletedStep(user: User) {
		parentAccount.user = user
		view.nextRegisterStep()
	}

	override fun onBabyDataCompletedStep(baby: Baby) {
		// The gender step may run before the baby data step. The sex is saved here because the
		// next line replaces the Baby object. Example: gender "F" first, then baby data: the new
		// Baby gets sex "F" copied back.
		val sex = parentAccount.baby?.sex
		parentAccount.baby = baby
		if (sex != null) parentAccount.baby!!.sex = sex
		view.nextRegisterStep()
	}

	override fun onBabyDataGenderCompletedStep(gender: String) {
		// If gender comes first, a blank Baby is created to hold it.
		if (parentAccount.baby == null) parentAccount.baby = Baby()
		parentAccount.baby!!.sex = gender
		view.nextRegisterStep()
	}

	override fun onDeviceChargeCompleteStep() {
		view.nextRegisterStep()
	}

	override fun onDeviceChargeWaitCompleteStep() {
		view.nextRegisterStep()
	}

	/**
	 * The last step starts the registration instead of moving to the next step; the progress shown
	 * here is hidden in onSuccess or onFailure.
	 */
	override fun onDeviceBondCompleteStep(device: Device) {
		parentAccount.device = device
		view.showProgress()
		interactor.registerParentAccount(parentAccount, this)
	}

	override fun onSuccess(parentAccount: ParentAccount) {
		val credentials = Credentials()
		// This reads the account passed back by the interactor, not the field. Its user must be
		// non-null, or the !! throws.
		credentials.email = parentAccount.user!!.email
		credentials.password = parentAccount.user!!.password
		view.hideProgress()
		view.navigateToAccountVerification(credentials)
	}

	override fun onFailure(message: String) {
		view.hideProgress()
		view.showError(message)
	}
}
