/*
 * Drives the main monitoring screen: it shows heart rate, SpO2 and temperature readings, a status
 * button, and a button for activating the sensors, and it sends every tap to the host activity.
 * The host must implement OnMainFragmentInteractionListener; onAttach stores it, onActivityCreated
 * reports the view as ready and wires the clicks, and onDetach reports it as not ready. Callers
 * use the MainFragment methods to update views, and each lookup goes through requireView, so these
 * calls only work while the fragment's view exists. The status button is shared state: showStatus
 * sets its text, click target and styling, and lastValidStatus stops it from briefly switching to
 * unstable data.
 */
package care.liip.parents.presentation.views

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import care.liip.core.config.ICvsConfiguration
import care.liip.core.config.ICvsConfiguration.Gravity
import care.liip.core.entities.IVitalSignals
import care.liip.parents.ApplicationConstants
import care.liip.parents.R
import care.liip.parents.domain.configuration.FlagFeaturesConfiguration
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Status
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.base.StatusDescriptionType
import care.liip.parents.presentation.listeners.OnMainFragmentInteractionListener
import care.liip.parents.presentation.views.contracts.MainFragment

class MainLiipModeFragment : Fragment(), MainFragment {
    private val TAG = MainLiipModeFragment::class.java.simpleName

    /**
     * Set in onAttach and cleared in onDetach; every click lambda below dereferences it with !!,
     * so taps are expected only while the fragment is attached.
     */
    var listener: OnMainFragmentInteractionListener? = null
    /**
     * Last status that was actually drawn; maintainLastValidStatus compares new statuses against
     * it, and hideStatus resets it to null.
     */
    private var lastValidStatus: Status? = null

    /**
     * Assigned in onCreateView; showStatus and setStatusDescriptionType read it, so they must not
     * run before the view is created.
     */
    private lateinit var flagFeatureConfiguration: FlagFeaturesConfiguration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.v(TAG, "onCreateView")
        (LiipParentsApp.getApp(context).appComponent).flagFeaturesConfiguration.also {
            flagFeatureConfiguration = it
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_liip, container, false)
    }

    override fun onAttach(context: Context) {
        Log.v(TAG, "onAttach")
        super.onAttach(context)
        // Fails fast at attach time, so a host that does not implement the listener throws here
        // rather than on a later tap.
        if (context is OnMainFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnMainFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        Log.v(TAG, "onDetach")
        listener!!.onViewModeNotReady()
        listener = null
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.v(TAG, "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        Log.v(TAG, "onActivityCreated")
        // This runs after onCreateView, so requireView in setupEvents finds the inflated layout.
        listener!!.onViewModeReady()
        setupEvents()
    }


    /**
     * Binds six views to listener callbacks that take no arguments; the status button is left out
     * because showStatus and its helpers set its click target depending on the status.
     */
    private fun setupEvents() {
        requireView().findViewById<LinearLayout>(R.id.main_btn_spo2).setOnClickListener {
            listener!!.onSpO2Click()
        }
        requireView().findViewById<LinearLayout>(R.id.main_btn_temperature)
            .setOnClickListener { listener!!.onTemperatureClick() }
        requireView().findViewById<LinearLayout>(R.id.main_btn_hr)
            .setOnClickListener { listener!!.onHrClick() }

        requireView().findViewById<LinearLayout>(R.id.main_btn_pediatricians).setOnClickListener {
            listener!!.onPediatriciansClick()
        }

        requireView().findViewById<Button>(R.id.main_btn_activate_sensors).setOnClickListener {
            listener!!.onActivateSensorsClick()
        }

        requireView().findViewById<Button>(R.id.main_btn_temperature_label).setOnClickListener {
            listener!!.onTemperatureLabelClick()
        }
    }

    override fun showActivateSensors() {
        Log.v(TAG, "showActivateSensors")
        // requireView throws if there is no view, while ?. skips the styling when the id is
        // missing from the layout.
        requireView().findViewById<Button>(R.id.main_btn_activate_sensors)?.also {
            it.background = it.resources.getDrawable(R.drawable.btn_secundary_active)
            it.setTextColor(it.resources.getColor(R.color.colorWhite))
            it.isEnabled = true
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Greys out and disables the button but leaves its visibility as it is, so it stays on screen;
     * showActivateSensors brings back the active style and makes it visible.
     */
    override fun disableActivateSensors() {
        requireView().findViewById<Button>(R.id.main_btn_activate_sensors)?.also {
            it.background = it.resources.getDrawable(R.drawable.btn_secundary)
            it.setTextColor(it.resources.getColor(R.color.colorLiipSoft))
            it.isEnabled = false
        }
    }

    override fun hideActivateSensors() {
        Log.v(TAG, "hideActivateSensors")
        requireView().findViewById<Button>(R.id.main_btn_activate_sensors)?.visibility =
            View.GONE
    }

    override fun showStatus(status: Status) {
        Log.v(TAG, "showStatus $status")

        // Example: the last status was ACUTE and the new one is UNSTABLE_DATA, so this returns
        // early and the ACUTE message and gravity styling stay on screen.
        if (maintainLastValidStatus(status, lastValidStatus)) {
            return
        }

        lastValidStatus = status
        showStatusMessage(lastValidStatus!!.description)

        // With the flag on, setStatusDescriptionType only underlines and installs no click
        // handler, so the button keeps the handler set by showStatusMessage.
        if (flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
            when {
                status.globalGravity == ICvsConfiguration.Gravity.INDETERMINATE_DATA -> setStatusDescriptionType(
                    StatusDescriptionType.CHECK_FIT
                )
                status.globalGravity == ICvsConfiguration.Gravity.UNSTABLE_DATA -> setStatusDescriptionType(
                    StatusDescriptionType.CALCULATING
                )
                else -> setStatusDescriptionType(StatusDescriptionType.ALL_READY)
            }
            when (status.globalGravity) {
                ICvsConfiguration.Gravity.LTE,
                ICvsConfiguration.Gravity.ACUTE -> showGravityButton(status.globalGravity)
                else -> hideGravityButton()
            }
        } else {
            // An action protocol takes over the tap. In this case setStatusDescriptionType is not
            // called, so the text is not underlined.
            if (status.actionProtocol != null) {
                requireView().findViewById<Button>(R.id.status_button)?.setOnClickListener {
                    listener!!.onActionProtocolClick(status.actionProtocol)
                }
            } else {
                // The mapping is CHECK_FIT for indeterminate data, CALCULATING for unstable data
                // and ALL_READY for everything else; with the flag off, setStatusDescriptionType
                // also sends taps to onStatusHelpClick for that type.
                when {
                    status.globalGravity == ICvsConfiguration.Gravity.INDETERMINATE_DATA -> setStatusDescriptionType(
                        StatusDescriptionType.CHECK_FIT
                    )
                    status.globalGravity == ICvsConfiguration.Gravity.UNSTABLE_DATA -> setStatusDescriptionType(
                        StatusDescriptionType.CALCULATING
                    )
                    else -> setStatusDescriptionType(StatusDescriptionType.ALL_READY)
                }
            }
            // Gravity styling is the same in both branches: LTE and ACUTE get the highlighted
            // button with an icon, and every other gravity gets the plain round style back.
            when (status.globalGravity) {
                ICvsConfiguration.Gravity.LTE,
                ICvsConfiguration.Gravity.ACUTE -> showGravityButton(status.globalGravity)
                else -> hideGravityButton()
            }
        }
    }

    override fun setStatusDescriptionType(statusDescriptionType: StatusDescriptionType?) {
        Log.d(TAG, "setStatusDescriptionType: $statusDescriptionType")

        // Underlining wraps the current button text, so it must come after showStatusMessage has
        // set that text. The span covers the whole length and keeps any formatting from
        // Html.fromHtml.
        requireView().findViewById<Button>(R.id.status_button)?.let { button ->
            if (mustBeUnderlined(statusDescriptionType)) {
                val statusButton = requireView().findViewById<Button>(R.id.status_button)
                val info = SpannableString(statusButton.text)
                info.setSpan(UnderlineSpan(), 0, info.length, 0)
                button.text = info
            }
            // A null type replaces any previous handler with a no-op, so a tap does nothing.
            if (!flagFeatureConfiguration.isDisplayInformationSynchronizationEnabled()) {
                if (statusDescriptionType != null) {
                    button.setOnClickListener { listener!!.onStatusHelpClick(statusDescriptionType) }
                } else {
                    button.setOnClickListener { }
                }
            }
        }
    }

    /**
     * CHECK_FIT and ALL_READY return true; CALCULATING, SCANNING and null return false.
     */
    private fun mustBeUnderlined(statusDescriptionType: StatusDescriptionType?): Boolean {
        return statusDescriptionType != StatusDescriptionType.CALCULATING
                && statusDescriptionType != StatusDescriptionType.SCANNING
                && statusDescriptionType != null
    }

    /**
     * Html.fromHtml turns markup in message into styled text. A non-null url sends taps to
     * onStatusHelpClick(url), and otherwise the handler is a no-op.
     */
    override fun showStatusMessage(message: String, url: String?) {
        Log.d(TAG, "showStatusMessage $message")
        requireView().findViewById<Button>(R.id.status_button)?.also { button ->
            button.visibility = View.VISIBLE
            button.text = Html.fromHtml(message)
            if (url != null) {
                button.setOnClickListener { listener!!.onStatusHelpClick(url) }
            } else {
                button.setOnClickListener { }
            }
        }
    }

    /**
     * Returns an empty string when the button is missing or not visible. toString drops any spans,
     * so only plain text comes back.
     */
    override val statusMessage: String get() {
        var message = ""
        val statusButton = requireView().findViewById<Button>(R.id.status_button)
        if (statusButton != null && statusButton.visibility == View.VISIBLE) {
            message = requireView().findViewById<Button>(R.id.status_button)?.text.toString()
        }
        return message
    }

    /**
     * Clearing lastValidStatus means the next showStatus is never held back by
     * maintainLastValidStatus. The style is reset before the button is hidden and its text is
     * blanked.
     */
    override fun hideStatus() {
        Log.v(TAG, "hideStatus")
        lastValidStatus = null
        hideGravityButton()
        hideStatusMessage()
        requireView().findViewById<Button>(R.id.status_button)?.text = ""
    }

    override fun hideStatusMessage() {
        Log.v(TAG, "hideStatusMessage")

        requireView().findViewById<Button>(R.id.status_button)?.also {
            it.visibility = View.GONE
            it.setOnClickListener(null)
        }
    }


    override fun showVitalSignals(vitalSignals: IVitalSignals) {
        Log.v(TAG, "showVitalSignals $vitalSignals")

        // A value equal to INVALID_VS_VALUE shows the placeholder string. Otherwise toInt drops
        // any fraction, so for example 97.8 shows as 97.
        if (vitalSignals.hr == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.tv_hr)?.text =
                resources.getString(R.string.vitalsignal_no_value)
        } else {
            requireView().findViewById<TextView>(R.id.tv_hr)?.text = vitalSignals.hr!!.toInt().toString()
        }

        if (vitalSignals.spO2 == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.main_tv_spo2)?.text =
                resources.getString(R.string.vitalsignal_no_value)
        } else {
            requireView().findViewById<TextView>(R.id.main_tv_spo2)?.text = vitalSignals.spO2!!.toInt().toString()
        }

        if (vitalSignals.temperature == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.tv_temperature)?.text =
                resources.getString(R.string.vitalsignal_no_value)
        } else {
            // Temperature keeps its fractional part through toString, unlike heart rate and SpO2.
            requireView().findViewById<TextView>(R.id.tv_temperature)?.text = vitalSignals.temperature!!.toString()
        }
    }

    /**
     * Uses the same placeholder that showVitalSignals shows for invalid readings.
     */
    override fun clearVitalSignals() {
        Log.v(TAG, "clearVitalSignals")

        requireView().findViewById<TextView>(R.id.tv_temperature)?.text =
            resources.getString(R.string.vitalsignal_no_value)
        requireView().findViewById<TextView>(R.id.tv_hr)?.text =
            resources.getString(R.string.vitalsignal_no_value)
        requireView().findViewById<TextView>(R.id.main_tv_spo2)?.text =
            resources.getString(R.string.vitalsignal_no_value)
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.main_progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.main_progress_bar)?.visibility = View.GONE
    }

    override fun showCustomizeModeSettings(customizeMode: CustomizeMode?) {
    }

    /**
     * Uses a short Toast tied to the fragment's context.
     */
    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Keeps the previous status when the new one only reports unstable data after a definite gravity
    private fun maintainLastValidStatus(status: Status?, lastValidStatus: Status?): Boolean {
        // Only UNSTABLE_DATA that arrives after NORMALITY, ACUTE or LTE is held back. For example,
        // INDETERMINATE_DATA after ACUTE, or UNSTABLE_DATA after INDETERMINATE_DATA, returns false
        // and is shown. A null status, a null previous status or a null gravity also returns
        // false.
        return (status != null
                && lastValidStatus != null
                && status!!.globalGravity != null
                && lastValidStatus!!.globalGravity != null
                && status!!.globalGravity == Gravity.UNSTABLE_DATA
                && (lastValidStatus!!.globalGravity == Gravity.NORMALITY
                || lastValidStatus!!.globalGravity == Gravity.ACUTE
                || lastValidStatus!!.globalGravity == Gravity.LTE))
    }

    /**
     * Sets text size, background, text color, drawable padding and compound drawables.
     * hideGravityButton resets these same five properties.
     */
    override fun showGravityButton(gravity: Gravity) {
        requireView().findViewById<Button>(R.id.status_button)?.also {
            it.textSize = 16f
            it.background = it.resources.getDrawable(R.drawable.btn_secundary_active)
            it.setTextColor(it.resources.getColor(R.color.colorWhite))
            it.compoundDrawablePadding = 0
            // LTE gets the alert icon and ACUTE the warning icon. Any other gravity gets 0, which
            // leaves no left icon, while the right-hand navigation arrow is always set.
            val icon = when (gravity) {
                Gravity.LTE -> R.drawable.ic_notification_alert_dark
                Gravity.ACUTE -> R.drawable.ic_notification_warning_dark
                else -> 0
            }
            it.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.drawable.ic_navigation_next_dark, 0)
        }
    }

    /**
     * Undoes every property showGravityButton changed: text size back to 20, the round white
     * background, blue text, padding -40 and no compound drawables.
     */
    override fun hideGravityButton() {
        requireView().findViewById<Button>(R.id.status_button)?.also {
            it.textSize = 20f
            it.background = it.resources.getDrawable(R.drawable.ball_liip_white)
            it.setTextColor(it.resources.getColor(R.color.colorLiipBlueTech))
            it.compoundDrawablePadding = -40
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }


}
