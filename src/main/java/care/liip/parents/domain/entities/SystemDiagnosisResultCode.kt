/*
 * Specific diagnosis outcomes; its single value marks a required app version upgrade.
 */
package care.liip.parents.domain.entities

enum class SystemDiagnosisResultCode {
    APP_VERSION_UPGRADE_REQUIRED
}
