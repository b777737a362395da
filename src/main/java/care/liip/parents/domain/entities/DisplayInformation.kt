/*
 * Tracks the latest connection, battery, presence, vital-sign and status state shown for one
 * device, as a single mutable serializable record. The event methods for connect, disconnect,
 * device info, vital signals, buffer transfer, status and sensor toggling each update fields, and
 * most of them stamp datetime with the current time, which restarts the expiration window. Many
 * transitions first wipe groups of fields through the private clean helpers. They then set
 * statusMessageTag to one of the companion tags or to a status description. The expiration readers
 * compare the current time against datetime plus a window chosen by sensorsEnabled.
 */
package care.liip.parents.domain.entities

import android.util.Log
import care.liip.core.config.ICvsConfiguration.Gravity
import java.io.Serializable
import java.util.Date

data class DisplayInformation(
		var id: String? = null,
		var datetime: Date = Date(),
		var connected: Boolean = true,
		var connectedImei: String? = null,
		var batteryLevel: Int? = null,
		var batteryLoading: Boolean? = null,
		var sensorsEnabled: Boolean? = null,
		var presence: Boolean? = null,
		var hr: Double? = null,
		var spO2: Double? = null,
		var temperature: Double? = null,
		var statusGravity: Gravity? = null,
		var statusConfirmed: Boolean? = null,
		var statusMessageTag: String? = null
) : Serializable {
	/**
	 * The window is 40 s when sensorsEnabled is true and 125 s otherwise, including null; a
	 * datetime of 10:00:00 with sensors on expires at 10:00:40.
	 */
	val expirationDatetime: Date get() = Date(datetime.time + (if (sensorsEnabled == true) EXPIRATION_SECONDS_SENSORS_ENABLED else EXPIRATION_SECONDS_SENSORS_DISABLED) * 1000)
	val transferringBuffer: Boolean
		get() = MESSAGE_TRANSFER_BUFFER == statusMessageTag

	val expired: Boolean get() {
		val expirationDatetime = this.expirationDatetime
		Log.d("DisplayInformationExpiration", "Expiration: $expirationDatetime Now: ${Date()}")
		return Date().after(expirationDatetime)
	}

	fun connect(imei: String) {
		updateDate()
		connected = true
		connectedImei = imei
		cleanDeviceInfo()
		cleanVitalSigns()
		cleanStatus()
	}

	fun disconnect() {
		updateDate()
		connected = false
		connectedImei = null
		// This is computed before cleanDeviceInfo nulls sensorsEnabled; read afterwards, the tag
		// would always be the without-buffer one.
		val disconnectionTag = if (sensorsEnabled == true) MESSAGE_DISCONNECTION_WITH_BUFFER else MESSAGE_DISCONNECTION_WITHOUT_BUFFER
		cleanDeviceInfo()
		cleanVitalSigns()
		cleanStatus()
		statusMessageTag = disconnectionTag
	}

	fun addDeviceInfo(deviceInfo: DeviceInfo) {
		updateDate()
		batteryLoading = deviceInfo.isPower
		batteryLevel = deviceInfo.battery
		// Only a drop from present to absent clears vitals, and an existing invalid-data tag is
		// kept rather than replaced by no-presence.
		if (sensorsEnabled == true && !deviceInfo.isPresence && presence == true) {
			cleanVitalSigns()
			if (statusMessageTag != MESSAGE_INVALID_DATA) {
				cleanStatus()
				statusMessageTag = MESSAGE_NO_PRESENCE
			}
		}
		presence = deviceInfo.isPresence
		// sensorsEnabled is seeded from device info only while it is unknown, as right after
		// connect; later changes must come through enableSensors.
		if (sensorsEnabled == null) {
			enableSensors(deviceInfo.isSensorEnabled)
		}
	}

	fun addVitalSignals(vitalSignals: VitalSignals) {
		// Readings are dropped unless sensors are enabled; without presence, only the timestamp
		// moves.
		if (sensorsEnabled == true) {
			updateDate()
			if (presence == true) {
				hr = vitalSignals.hr
				spO2 = vitalSignals.spO2
				temperature = vitalSignals.temperature
				if (!vitalSignals.isValid) {
					statusMessageTag = MESSAGE_INVALID_DATA
				} else if (vitalSignals.hasInvalidValues() && statusMessageTagCanChangeForUnstableDataMessage()) {
					statusMessageTag = MESSAGE_UNSTABLE_DATA
				}
			}
		}
	}

	/**
	 * Missing readings become -1.0, so the returned VitalSignals never receives nulls.
	 */
	fun getVitalSignals(): VitalSignals = VitalSignals(datetime, hr ?: VITALSIGNALS_INVALID_VALUE, spO2 ?: VITALSIGNALS_INVALID_VALUE, temperature ?: VITALSIGNALS_INVALID_VALUE)

	fun transferBuffer(activate: Boolean) {
		updateDate()
		cleanVitalSigns()
		cleanStatus()
		if (activate) {
			statusMessageTag = MESSAGE_TRANSFER_BUFFER
			presence = null
			// Setting sensorsEnabled to false here also selects the 125-second expiration window.
			sensorsEnabled = false
		} else {
			statusMessageTag = MESSAGE_UNSTABLE_DATA
		}
	}

	fun addStatus(status: Status) {
		// A status with no global gravity is ignored entirely, without refreshing datetime.
		val gravity = status.globalGravity ?: return
		updateDate()
		statusGravity = gravity
		when (gravity) {
			Gravity.LTE, Gravity.ACUTE -> {
				statusMessageTag = status.description
				statusConfirmed = true
			}
			Gravity.INDETERMINATE_DATA -> {
				statusMessageTag = MESSAGE_INDETERMINATE_DATA
				statusConfirmed = false
			}
			Gravity.NORMALITY -> {
				// NORMALITY is accepted once a status is confirmed; otherwise hasInvalidValues on
				// its own values must be false, or it reads as unstable.
				if (statusConfirmed == true || !VitalSignals(Date(), status.hrValue, status.spO2Value, status.temperatureValue).hasInvalidValues()) {
					statusMessageTag = status.description
					statusConfirmed = true
				} else {
					statusMessageTag = MESSAGE_UNSTABLE_DATA
					statusConfirmed = false
				}
			}
			Gravity.UNSTABLE_DATA -> {
				statusMessageTag = MESSAGE_UNSTABLE_DATA
				statusConfirmed = false
			}
			else -> {
			}
		}
	}

	fun enableSensors(isEnabled: Boolean) {
		// This parses as (sensorsEnabled == true) != isEnabled, so it resets only on a change:
		// false with isEnabled true resets, while true with true does nothing.
		if (sensorsEnabled == null || sensorsEnabled == true != isEnabled) {
			updateDate()
			sensorsEnabled = isEnabled
			cleanVitalSigns()
			cleanStatus()
			statusMessageTag = if (isEnabled) MESSAGE_UNSTABLE_DATA else MESSAGE_STANDBY
		}
	}

	private fun updateDate() {
		datetime = Date()
	}

	private fun cleanDeviceInfo() {
		batteryLevel = null
		batteryLoading = null
		sensorsEnabled = null
		presence = null
	}

	private fun cleanVitalSigns() {
		hr = null
		spO2 = null
		temperature = null
	}

	private fun cleanStatus() {
		statusGravity = null
		statusConfirmed = null
		statusMessageTag = null
	}

	private fun statusMessageTagCanChangeForUnstableDataMessage(): Boolean {
		return listOf(null,
				MESSAGE_TRANSFER_BUFFER,
				MESSAGE_STANDBY,
				MESSAGE_NO_PRESENCE,
				MESSAGE_INDETERMINATE_DATA,
				MESSAGE_INVALID_DATA)
				.contains(statusMessageTag)
	}

	companion object {

		const val VITALSIGNALS_INVALID_VALUE = -1.0
		const val EXPIRATION_SECONDS_SENSORS_ENABLED = 40
		const val EXPIRATION_SECONDS_SENSORS_DISABLED = 125
		const val MESSAGE_TRANSFER_BUFFER = "transfer_buffer"
		const val MESSAGE_STANDBY = "standby"
		const val MESSAGE_NO_PRESENCE = "no_presence"
		const val MESSAGE_UNSTABLE_DATA = "unstable_data"
		const val MESSAGE_INDETERMINATE_DATA = "indeterminate_data"
		const val MESSAGE_INVALID_DATA = "invalid_data"
		const val MESSAGE_DISCONNECTION_WITHOUT_BUFFER = "disconnection_without_buffer"
		const val MESSAGE_DISCONNECTION_WITH_BUFFER = "disconnection_with_buffer"
	}
}
