package care.liip.parents.presentation

/**
 * Represents the class responsible for obtaining user information related to its settings such as
 * timezone, language and country.
 */
interface UserConfigurationProvider {
    /**
     * Gets the user timezone.
     */
    val timezone: String

    /**
     * Gets the user language.
     */
    val language: String

    /**
     * Gets the user country.
     */
    val country: String
}
