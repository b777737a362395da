/*
 * Lists user actions, each paired with a type string that is its name lowercased with a liip_
 * prefix.
 */
package care.liip.parents.domain.entities

enum class UserEvent(val type: String) {
    SHOW_HR_GRAPHIC("liip_show_hr_graphic"),
    SHOW_SPO2_GRAPHIC("liip_show_spo2_graphic"),
    SHOW_TEMPERATURE_GRAPHIC("liip_show_temperature_graphic"),
    REGISTER_USER("liip_register_user"),
    DEVICE_DISCONNECTION("liip_device_disconnection"),
    DISCONNECTION_NOTIFICATION("liip_disconnection_notification")
}
