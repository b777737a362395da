/*
 * Holds one mutable snapshot of a baby's vital readings, battery and sensor state, and alert
 * status for display.
 */
package care.liip.parents.data.remote.dtos

import care.liip.core.config.ICvsConfiguration
import java.util.Date

/**
 * Every parameter has a default, so a no-argument instance has datetime set to construction time,
 * connected true, and every other field null.
 */
data class DisplayInformationDTO(
    var id: String? = null,
    var babyId: Long? = null,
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
    var statusGravity: ICvsConfiguration.Gravity? = null,
    var statusConfirmed: Boolean? = null,
    var statusMessageTag: String? = null
)
