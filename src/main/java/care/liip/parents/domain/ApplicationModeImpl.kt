/*
 * Derives the mode from an ApplicationType: primary means primary-connected, and disconnected
 * covers whatever is neither primary-connected nor secondary.
 */
package care.liip.parents.domain

class ApplicationModeImpl(
        private val applicationType: ApplicationType
): ApplicationMode {
    override val secondary: Boolean
        get() = applicationType.secondary
    override val primary: Boolean
        get() = applicationType.primaryConnected
    override val disconnected: Boolean
        get() = !primary && !secondary
}
