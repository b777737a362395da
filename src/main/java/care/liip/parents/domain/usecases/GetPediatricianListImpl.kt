/*
 * Fetches pediatricians for a baby and optional country from the REST repository. It returns them
 * sorted, or passes any error through untouched.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.domain.usecases.contracts.GetPediatricianList
import care.liip.parents.presentation.log

class GetPediatricianListImpl(private val pediatricianRestRepository: PediatricianRestRepository)
    : GetPediatricianList {

    override fun invoke(baby: Baby, country: Country?, onComplete: (List<Pediatrician>?, Error?) -> Unit) {
        log(message = "invoke")
        // When an error is present any result is discarded and null is sent. Otherwise the result
        // is sorted, and a null result stays null.
        pediatricianRestRepository.getList(baby, country) {result, error ->
            error?.let {
                onComplete(null, error)
            } ?: run {
                onComplete(sort(result), null)
            }
        }
    }

    private fun sort(pediatricianList: List<Pediatrician>?): List<Pediatrician>? {
        // Authorized entries come first, since descending order puts true above false. Ties are
        // ordered by surnames, then name, ascending. For example, an authorized Ruiz precedes an
        // unauthorized Abad.
        return pediatricianList?.sortedWith(
                compareByDescending<Pediatrician> { it.authorized }
                    .thenBy { it.surnames }
                    .thenBy { it.name } )
    }
}
