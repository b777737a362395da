/*
 * Declares the query for whether display-information synchronization is enabled.
 */
package care.liip.parents.domain.configuration

interface FlagFeaturesConfiguration {
    fun isDisplayInformationSynchronizationEnabled(): Boolean
}
