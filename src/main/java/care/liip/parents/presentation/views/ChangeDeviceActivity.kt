/*
 * Hosts the change-device flow, acting both as the presenter's view and as the step listener for
 * the embedded device-list fragment. After injection, setUpView disables the save button, and
 * onPreparedStep and onNotPreparedStep then switch it on and off as the fragment reports. A click
 * on save forwards to the fragment's next(). When the fragment reports a bonded device through
 * onDeviceBondCompleteStep, the device goes to presenter.changeDevice. navigateBack only finishes
 * the activity.
 */
package care.liip.parents.presentation.views

import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import care.liip.parents.R
import care.liip.parents.di.components.AppComponent
import care.liip.parents.di.components.DaggerChangeDeviceComponent
import care.liip.parents.di.modules.ChangeDeviceModule
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.User
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.base.BaseActivity
import care.liip.parents.presentation.base.BasePresenter
import care.liip.parents.presentation.base.CustomProgressDialog
import care.liip.parents.presentation.listeners.RegisterStepsListener
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter
import care.liip.parents.presentation.views.contracts.ChangeDeviceView

import javax.inject.Inject

class ChangeDeviceActivity : BaseActivity(), ChangeDeviceView, RegisterStepsListener {

    companion object {
        private val TAG = ChangeDeviceActivity::class.java.simpleName
    }

    @Inject
    lateinit var presenter: ChangeDevicePresenter
    @Inject
    lateinit var progressDialog: CustomProgressDialog

    @BindView(R.id.btn_save)
    lateinit var btnAction: Button

    @BindView(R.id.header_secondary_title)
    lateinit var headerTitle: TextView

    override fun getLayout(): Int {
        return R.layout.activity_device_change
    }

    override fun getToolbar(): Int {
        return 0
    }

    override fun getPresenter(): BasePresenter {
        return presenter
    }

    /**
     * Builds the component from the app's account component rather than the supplied appComponent.
     * Injection must run here before presenter or progressDialog is read, since both are lateinit.
     */
    override fun setUpComponent(appComponent: AppComponent) {
        DaggerChangeDeviceComponent
                .builder()
                .accountComponent(LiipParentsApp.getApp(this).accountComponent)
                .changeDeviceModule(ChangeDeviceModule(this))
                .build()
                .inject(this)

    }

    override fun onBabyDataCompletedStep(baby: Baby) {
    }

    override fun onBabyDataGenderCompletedStep(gender: String) {
    }

    override fun onUserDataCompletedStep(user: User) {
    }

    override fun onDeviceChargeWaitCompleteStep() {
    }

    override fun onDeviceChargeCompleteStep() {
    }

    /**
     * The button starts disabled so the user cannot advance until the fragment reports
     * onPreparedStep.
     */
    override fun setUpView() {
        headerTitle.setText(R.string.options_label_change_device)
        disableActionButton()
    }

    override fun hideProgress() {
        progressDialog.hide()
    }

    /**
     * Enable and disable change the enabled state, background and text colour together, so the
     * button's look always matches whether it can be pressed.
     */
    override fun enableActionButton() {
        btnAction.setEnabled(true)
        btnAction.setBackground(resources.getDrawable(R.drawable.btn_secundary_active))
        btnAction.setTextColor(resources.getColor(R.color.colorWhite))
    }

    override fun disableActionButton() {
        btnAction.setEnabled(false)
        btnAction.setBackgroundResource(R.drawable.btn_secundary)
        btnAction.setTextColor(resources.getColor(R.color.colorLiipSoft))
    }

    override fun showProgress(string: String) {
        progressDialog.show(string)
    }

    override fun onPreparedStep() {
        Log.d(TAG, "onPreparedStep()")
        enableActionButton()
    }

    override fun onNotPreparedStep() {
        Log.d(TAG, "onNotPreparedStep()")
        disableActionButton()
    }

    /**
     * Reached from the device-list fragment once bonding finishes; the activity changes no UI here
     * and hands the device to presenter.changeDevice.
     */
    override fun onDeviceBondCompleteStep(device: Device) {
        Log.d(TAG, "onDeviceBondCompleteStep " + device.toString())
        presenter.changeDevice(device)
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun navigateBack() {
        Log.d(TAG, "navigateBack")
        finish()
    }

    /**
     * Looks up the fragment in R.id.fragment_device_list and advances it; the non-null cast throws
     * if that container holds no RegisterDeviceListFragment.
     */
    @OnClick(R.id.btn_save)
    fun onActionButtonClick(): Unit {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_device_list) as RegisterDeviceListFragment
        fragment.next()
    }

    @OnClick(R.id.back)
    fun onClickHeaderBack() {
        Log.d(TAG, "onClickHeaderBack")
        navigateBack()
    }
}
