/*
 * Reports whether the device currently has a connected network.
 */
package care.liip.parents.presentation.base

interface NetworkChecker {

    val connected: Boolean
}
