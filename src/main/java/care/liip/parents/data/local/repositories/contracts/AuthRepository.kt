/*
 * Contract for tracking and clearing the id of the logged-in user.
 */
package care.liip.parents.data.local.repositories.contracts

interface AuthRepository {
    fun userIsLogged(): Boolean
    var currentUserId: Long
    fun unsetCurrentUserId()
}
