package care.liip.parents.presentation

import java.util.Locale
import java.util.TimeZone

/**
 * Reads the settings of the phone: the id of its time zone (e.g. "Europe/Madrid") and the
 * language and country codes of its default locale (e.g. "es", "ES").
 */
class UserConfigurationProviderImpl : UserConfigurationProvider {

    override val timezone: String
        get() = TimeZone.getDefault().id

    override val language: String
        get() = Locale.getDefault().language

    override val country: String
        get() = Locale.getDefault().country
}
