/*
 * Answers the display-information flag by delegating to DomainConfiguration, so it follows that
 * property's per-user Remote Config lookup.
 */
package care.liip.parents.domain.configuration

import care.liip.parents.presentation.configuration.DomainConfiguration

internal class FlagFeaturesConfigurationImpl(
    private val domainConfiguration: DomainConfiguration
) : FlagFeaturesConfiguration {

    /**
     * Nothing is cached here; each call re-reads the configuration.
     */
    override fun isDisplayInformationSynchronizationEnabled() =
        domainConfiguration.isDisplayInformationSynchronizationEnabled
}
