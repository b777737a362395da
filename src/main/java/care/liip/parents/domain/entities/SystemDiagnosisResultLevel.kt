/*
 * Diagnosis levels; declaration order gives ordinals, from OK at 0 to ERROR at 3.
 */
package care.liip.parents.domain.entities

enum class SystemDiagnosisResultLevel {
    OK,
    INFORMATION,
    WARNING,
    ERROR
}
