/*
 * Shows live vital signs and the custom alarm limits for the customize mode, and reports button
 * taps and its own readiness to the hosting activity. onAttach takes the host as
 * OnMainFragmentInteractionListener. onActivityCreated tells the host the view is ready and wires
 * the two buttons, and onDetach tells it the view is no longer ready before dropping the
 * reference. The host drives the Public Api methods, which read widgets through requireView, so
 * they may only be called while the fragment's view exists.
 */
package care.liip.parents.presentation.views

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import care.liip.core.config.ICvsConfiguration
import care.liip.core.entities.IVitalSignals
import care.liip.parents.ApplicationConstants
import care.liip.parents.R
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Status
import care.liip.parents.presentation.base.StatusDescriptionType
import care.liip.parents.presentation.listeners.OnMainFragmentInteractionListener
import care.liip.parents.presentation.views.contracts.MainFragment

/**
 * A simple [Fragment] subclass.
 */
class MainCustomizeModeFragment : Fragment(), MainFragment {

    /**
     * Set in onAttach and cleared in onDetach; the !! uses in lifecycle callbacks and click
     * handlers rely on those calls happening in that order.
     */
    private var listener: OnMainFragmentInteractionListener? = null
    private val TAG = MainCustomizeModeFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.v(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_main_customize_mode, container, false)
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the listener, so later
     * callbacks can assume a listener is present.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.v(TAG, "onAttach")
        if (context is OnMainFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnMainFragmentInteractionListener")
        }
    }

    /**
     * onViewModeNotReady is sent before the listener is nulled, because afterwards the host could
     * no longer be reached.
     */
    override fun onDetach() {
        Log.v(TAG, "onDetach")
        listener!!.onViewModeNotReady()
        listener = null
        super.onDetach()
    }

    /**
     * Readiness is signalled only once the activity is created, and the host may call the Public
     * Api methods from then on; the buttons are wired afterwards.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.v(TAG, "onActivityCreated")
        listener!!.onViewModeReady()
        setupEvents()
    }

    /**
     * Each tap is forwarded to the listener with no local handling.
     */
    private fun setupEvents() {
        requireView().findViewById<Button>(R.id.buttonTemperatureHelp).setOnClickListener {
            listener!!.onTemperatureLabelClick()
        }

        requireView().findViewById<Button>(R.id.buttonActivateSensors).setOnClickListener {
            listener!!.onActivateSensorsClick()
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public Api
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun showActivateSensors() {
        // Makes both the info container and the button visible and re-enables the button, undoing
        // an earlier disableActivateSensors.
        Log.v(TAG, "showActivateSensors")
        requireView().findViewById<ConstraintLayout>(R.id.containerInfoElevated)?.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.buttonActivateSensors)?.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.buttonActivateSensors)?.isEnabled = true
    }

    override fun disableActivateSensors() {
        requireView().findViewById<Button>(R.id.buttonActivateSensors)?.isEnabled = false
    }

    /**
     * GONE removes the container and button from layout entirely; the button's enabled state is
     * left as it was.
     */
    override fun hideActivateSensors() {
        Log.v(TAG, "hideActivateSensors")
        requireView().findViewById<ConstraintLayout>(R.id.containerInfoElevated)?.visibility = View.GONE
        requireView().findViewById<Button>(R.id.buttonActivateSensors)?.visibility = View.GONE
    }

    override fun showStatus(status: Status) {
        Log.v(TAG, "showStatus " + status)
    }

    override fun setStatusDescriptionType(statusDescriptionType: StatusDescriptionType?) {

    }

    override fun showStatusMessage(message: String, url: String?) {
        Log.d(TAG, "showStatusMessage $message")
    }

    override val statusMessage: String get() {
        return ""
    }

    override fun hideStatus() {
        Log.v(TAG, "hideStatus")
    }

    override fun hideStatusMessage() {
        Log.v(TAG, "hideStatusMessage")
    }


    /**
     * All three signals are handled alike: a value equal to ApplicationConstants.INVALID_VS_VALUE
     * shows the no-value string with an empty unit tag, and any other value shows the number with
     * its tag.
     */
    override fun showVitalSignals(vitalSignals: IVitalSignals) {
        Log.v(TAG, "showVitalSignals $vitalSignals")
        if (vitalSignals.hr == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.textViewHrValue)?.text = resources.getString(R.string.vitalsignal_no_value)
            requireView().findViewById<TextView>(R.id.textViewHrValueTag)?.text = ""
        } else {
            // hr and spO2 go through toInt, so if the reading is floating-point a value such as
            // 97.6 shows as 97 (truncated, not rounded). A null value that is not the invalid
            // marker reaches !! and throws.
            requireView().findViewById<TextView>(R.id.textViewHrValue)?.text = "${vitalSignals.hr!!.toInt()}"
            requireView().findViewById<TextView>(R.id.textViewHrValueTag)?.text = resources.getString(R.string.main_customize_mode_hr_tag)
        }

        if (vitalSignals.spO2 == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.textViewSpO2Value)?.text = resources.getString(R.string.vitalsignal_no_value)
            requireView().findViewById<TextView>(R.id.textViewSpO2ValueTag)?.text = ""
        } else {
            requireView().findViewById<TextView>(R.id.textViewSpO2Value)?.text = "${vitalSignals.spO2!!.toInt()}"
            requireView().findViewById<TextView>(R.id.textViewSpO2ValueTag)?.text = resources.getString(R.string.main_customize_mode_spo2_tag)
        }

        if (vitalSignals.temperature == ApplicationConstants.INVALID_VS_VALUE) {
            requireView().findViewById<TextView>(R.id.textViewTemperatureValue)?.text = resources.getString(R.string.vitalsignal_no_value)
            requireView().findViewById<TextView>(R.id.textViewTemperatureValueTag)?.text = ""
        } else {
            // Temperature skips toInt, so its decimals are kept on screen.
            requireView().findViewById<TextView>(R.id.textViewTemperatureValue)?.text = "${vitalSignals.temperature!!}"
            requireView().findViewById<TextView>(R.id.textViewTemperatureValueTag)?.text = resources.getString(R.string.main_customize_mode_temp_tag)
        }
    }


    /**
     * Puts all three readings back into the same no-value state that an invalid reading gets in
     * showVitalSignals.
     */
    override fun clearVitalSignals() {
        Log.v(TAG, "clearVitalSignals")
        requireView().findViewById<TextView>(R.id.textViewTemperatureValue)?.text = resources.getString(R.string.vitalsignal_no_value)
        requireView().findViewById<TextView>(R.id.textViewHrValue)?.text = resources.getString(R.string.vitalsignal_no_value)
        requireView().findViewById<TextView>(R.id.textViewSpO2Value)?.text = resources.getString(R.string.vitalsignal_no_value)

        requireView().findViewById<TextView>(R.id.textViewHrValueTag)?.text = ""
        requireView().findViewById<TextView>(R.id.textViewSpO2ValueTag)?.text = ""
        requireView().findViewById<TextView>(R.id.textViewTemperatureValueTag)?.text = ""
    }


    /**
     * A null customizeMode leaves the limits currently on screen unchanged.
     */
    override fun showCustomizeModeSettings(customizeMode: CustomizeMode?) {
        Log.v(TAG, "showCustomizeModeSettings")
        customizeMode?.let {
            requireView().findViewById<TextView>(R.id.textViewHrMaxValue)?.text = "${it.maxHrCustom}"
            requireView().findViewById<TextView>(R.id.textViewHrMinValue)?.text = "${it.minHrCustom}"

            requireView().findViewById<TextView>(R.id.textViewSpO2MaxValue)?.text = "${it.maxSpO2}"
            requireView().findViewById<TextView>(R.id.textViewSpO2MinValue)?.text = "${it.minSpO2Custom}"

            requireView().findViewById<TextView>(R.id.textViewTemperatureMaxValue)?.text = "${it.maxTemperatureCustom}"
            requireView().findViewById<TextView>(R.id.textViewTemperatureMinValue)?.text = "${it.minTemperatureCustom}"

        }
    }

    /**
     * Blanks the six limit fields while settings load; showCustomizeModeSettings fills them again.
     */
    override fun showProgressBar() {
        requireView().findViewById<TextView>(R.id.textViewHrMaxValue)?.text = ""
        requireView().findViewById<TextView>(R.id.textViewHrMinValue)?.text = ""

        requireView().findViewById<TextView>(R.id.textViewSpO2MaxValue)?.text = ""
        requireView().findViewById<TextView>(R.id.textViewSpO2MinValue)?.text = ""

        requireView().findViewById<TextView>(R.id.textViewTemperatureMaxValue)?.text = ""
        requireView().findViewById<TextView>(R.id.textViewTemperatureMinValue)?.text = ""
    }

    override fun hideProgressBar() {
    }


    override fun showError(message: String) {

    }

    override fun showGravityButton(gravity: ICvsConfiguration.Gravity) {

    }

    override fun hideGravityButton() {

    }


}
