/*
 * Exposes which of three modes the app runs in: secondary, primary or disconnected.
 */
package care.liip.parents.domain

interface ApplicationMode {
    val secondary: Boolean
    val primary: Boolean
    val disconnected: Boolean
}
