/*
 * Describes a phone and its app installation as mutable fields, each null until set.
 */
package care.liip.parents.data.remote.dtos

data class MobileDTO(
    var imei: String? = null,
    var manufacturer: String? = null,
    var model: String? = null,
    var systemVersion: String? = null,
    var appVersion: String? = null,
    var fcmToken: String? = null,
    var language: String? = null
)
