/*
 * Pairs a required country code with an optional display name.
 */
package care.liip.parents.domain.entities

data class Country(
        val code: String,
        val name: String? = null)
