/*
 * Shows the result of a system diagnosis that arrives as a Serializable intent extra. It plugs
 * into BaseActivity through the layout, toolbar, presenter and setUpComponent hooks. The injected
 * presenter decides what the user sees by calling showError, showWarning or showMessage for the
 * text and icon, and hideButtons or the show*Button methods for which of the three buttons appear.
 * Each button click goes back to the presenter, which then calls one of the navigation methods.
 * Each navigation method finishes this activity.
 */
package care.liip.parents.presentation.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import care.liip.parents.R
import care.liip.parents.di.components.AppComponent
import care.liip.parents.di.components.DaggerSystemDiagnosisComponent
import care.liip.parents.di.modules.SystemDiagnosisModule
import care.liip.parents.domain.entities.SystemDiagnosis
import care.liip.parents.presentation.base.BaseActivity
import care.liip.parents.presentation.base.BasePresenter
import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter
import care.liip.parents.presentation.views.contracts.SystemDiagnosisView

import javax.inject.Inject

class SystemDiagnosisActivity : BaseActivity(), SystemDiagnosisView {

    @Inject
    lateinit var diagnosisPresenter: SystemDiagnosisPresenter

    /**
     * Returns the application context rather than the activity itself.
     */
    override val contextView: Context get() = applicationContext
    override fun getPresenter(): BasePresenter = diagnosisPresenter
    override fun getLayout(): Int = R.layout.activity_system_diagnosis
    override fun getToolbar(): Int = 0

    /**
     * Builds the component from the app component plus a module given this activity as the view,
     * then fills diagnosisPresenter. getPresenter only works after this has run.
     */
    override fun setUpComponent(appComponent: AppComponent) {
        DaggerSystemDiagnosisComponent.builder()
                .appComponent(appComponent)
                .systemDiagnosisModule(SystemDiagnosisModule(this))
                .build()
                .inject(this)
    }

    override fun setUpView() {
        // The buttons only forward clicks. Whether each one is visible is decided by the presenter
        // through hideButtons and the show*Button methods.
        findViewById<Button>(R.id.system_diagnosis_btn_google_play).setOnClickListener { diagnosisPresenter.onGooglePlayClick() }
        findViewById<Button>(R.id.system_diagnosis_btn_continue).setOnClickListener { diagnosisPresenter.onContinueClick() }
        findViewById<Button>(R.id.system_diagnosis_btn_close).setOnClickListener { diagnosisPresenter.onCloseClick() }
    }

    override fun showError(message: String) {
        // Error and warning differ only in the icon drawable. Both make the image visible, while
        // showMessage hides it.
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.alert_options)
        findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.system_diagnosis_text).text = message
    }

    override fun showWarning(message: String) {
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.options_info)
        findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.system_diagnosis_text).text = message
    }

    override fun showMessage(message: String) {
        // GONE instead of INVISIBLE, so the image takes up no layout space.
        findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        findViewById<TextView>(R.id.system_diagnosis_text).text = message
    }

    override fun showGooglePlayButton() {
        findViewById<Button>(R.id.system_diagnosis_btn_google_play).visibility = View.VISIBLE
    }

    override fun showCloseButton() {
        findViewById<Button>(R.id.system_diagnosis_btn_close).visibility = View.VISIBLE
    }

    override fun showContinueButton() {
        findViewById<Button>(R.id.system_diagnosis_btn_continue).visibility = View.VISIBLE
    }

    override fun hideButtons() {
        // Hides all three buttons, so the presenter can reveal just the ones that apply.
        findViewById<Button>(R.id.system_diagnosis_btn_google_play).visibility = View.GONE
        findViewById<Button>(R.id.system_diagnosis_btn_continue).visibility = View.GONE
        findViewById<Button>(R.id.system_diagnosis_btn_close).visibility = View.GONE
    }

    override val systemDiagnosisFromIntent: SystemDiagnosis get() {
        // Read from the intent on every access. The cast throws if the "system-diagnosis" extra is
        // missing or is not a SystemDiagnosis.
        return intent.getSerializableExtra("system-diagnosis") as SystemDiagnosis
    }

    override fun navigateToGooglePlay() {
        // The market scheme asks an app store app on the device to open the listing for the
        // care.liip.parents package.
        val httpUrl = "market://details?id=care.liip.parents"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl))
        startActivity(browserIntent)
        // Finished after launching, so returning from the store does not come back to this screen.
        finish()
    }

    override fun navigateToLogin() {
        // Opens the login screen and finishes, so back does not return to the diagnosis.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun close() {
        finish()
    }

    companion object {
        private val TAG = SystemDiagnosisActivity::class.java.simpleName
    }
}
