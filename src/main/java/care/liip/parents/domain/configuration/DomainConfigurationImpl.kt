/*
 * Serves domain settings from Firebase Remote Config. Numeric limits are read directly with
 * getLong. Demo credentials use a key suffixed with the locale language, falling back to the plain
 * key. The display-information flag is keyed by the current user's remote id. Every property
 * queries Remote Config on each access, so callers see whatever values it holds at that moment.
 */
package care.liip.parents.domain.configuration

import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.Credentials
import care.liip.parents.presentation.configuration.DomainConfiguration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

class DomainConfigurationImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val locale: Locale,
    private val accountManager: IAccountManager) : DomainConfiguration {

    /**
     * For language "de", the email comes from "demo_user_email_de" if that is non-empty, else from
     * "demo_user_email"; the password is looked up the same way.
     */
    override val demoCredentials: Credentials
        get() {
            val email = getTaggedOrDefaultParameter(PARAMETER_DEMO_USER_EMAIL, locale.language)
            val password = getTaggedOrDefaultParameter(PARAMETER_DEMO_USER_PASSWORD, locale.language)
            return Credentials(email, password)
        }

    override val batteryLowPercentage: Long
        get() = firebaseRemoteConfig.getLong(PARAMETER_BATTERY_LOW_PERCENTAGE)

    override val temperatureRefreshSeconds: Long
        get() = firebaseRemoteConfig.getLong(PARAMETER_TEMPERATURE_REFRESH_SECONDS)

    override val customizeModeTemperatureRefreshSeconds: Long
        get() = firebaseRemoteConfig.getLong(PARAMETER_CUSTOMIZE_MODE_TEMPERATURE_REFRESH_SECONDS)

    override val disconnectionPostponement: Long
        get() = firebaseRemoteConfig.getLong(PARAMETER_DISCONNECTION_POSPONEMENT_SECONDS)

    private fun getTaggedOrDefaultParameter(parameter: String, tag: String): String {
        var value = firebaseRemoteConfig.getString(parameter + "_" + tag)
        if (value.isNullOrEmpty()) {
            value = firebaseRemoteConfig.getString(parameter)
        }
        return value
    }

    /**
     * With a signed-in user the key is tagged with their remoteId, e.g. id 42 reads
     * "domain_display_information_enabled_42" before the untagged key. Without a user only the
     * untagged key is read. The flag is on for any value except exactly "0", including an empty
     * one.
     */
    override val isDisplayInformationSynchronizationEnabled: Boolean get() {
        return (accountManager.currentUser?.let {
            getTaggedOrDefaultParameter(PARAMETER_FEATURE_DISPLAY_INFORMATION_ENABLED, it.remoteId.toString()) ?:
                    firebaseRemoteConfig.getString(PARAMETER_FEATURE_DISPLAY_INFORMATION_ENABLED)
        } ?: firebaseRemoteConfig.getString(PARAMETER_FEATURE_DISPLAY_INFORMATION_ENABLED)) != "0"
    }

    /**
     * Remote Config keys; tagged variants are formed by appending "_" and a tag to these names.
     */
    companion object {
        private const val PARAMETER_DEMO_USER_EMAIL = "demo_user_email"
        private const val PARAMETER_DEMO_USER_PASSWORD = "demo_user_password"
        private const val PARAMETER_BATTERY_LOW_PERCENTAGE = "domain_battery_low_percentage"
        private const val PARAMETER_TEMPERATURE_REFRESH_SECONDS = "domain_temperature_refresh_seconds"
        private const val PARAMETER_DISCONNECTION_POSPONEMENT_SECONDS = "domain_disconnection_posponement_seconds"
        private const val PARAMETER_FEATURE_DISPLAY_INFORMATION_ENABLED = "domain_display_information_enabled"
        private const val PARAMETER_CUSTOMIZE_MODE_TEMPERATURE_REFRESH_SECONDS = "domain_customize_mode_temperature_refresh_seconds"
    }
}
