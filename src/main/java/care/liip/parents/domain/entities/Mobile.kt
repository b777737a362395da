/*
 * Mutable record of a phone's model, system and app versions, push token and language.
 */
package care.liip.parents.domain.entities

data class Mobile(
    var imei: String,
    var manufacturer: String,
    var model: String,
    var systemVersion: String,
    var appVersion: String,
    var fcmToken: String?,
    var language: String
)
