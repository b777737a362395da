/*
 * Read-only domain settings: demo credentials, refresh intervals, battery threshold and
 * synchronization flags.
 */
package care.liip.parents.presentation.configuration

import care.liip.parents.domain.entities.Credentials

interface DomainConfiguration {
    val demoCredentials: Credentials
    val temperatureRefreshSeconds: Long
    val batteryLowPercentage: Long
    val customizeModeTemperatureRefreshSeconds: Long

    val isDisplayInformationSynchronizationEnabled: Boolean
    val disconnectionPostponement: Long
}
