/*
 * Mutable record of a pediatrician's identity, hospital and authorization flag; only country may
 * be null.
 */
package care.liip.parents.domain.entities

data class Pediatrician(
    var id: Long,
    var name: String,
    var surnames: String,
    var collegiateMember: String,
    var hospitalName: String,
    var hospitalCity: String,
    var email: String,
    var authorized: Boolean,
    var country: String?
)
