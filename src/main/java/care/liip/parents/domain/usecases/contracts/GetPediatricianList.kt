/*
 * Contract that fetches pediatricians for a baby, with an optional country. The callback receives
 * a nullable list and a nullable error.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician

interface GetPediatricianList {
    operator fun invoke(baby: Baby, country: Country?, onComplete: (list: List<Pediatrician>?, error: Error?) -> Unit)
}
