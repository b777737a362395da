/*
 * Mutable holder for one pediatrician record, in which every field is required except country,
 * which may be null.
 */
package care.liip.parents.data.remote.dtos

data class PediatricianDTO(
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
