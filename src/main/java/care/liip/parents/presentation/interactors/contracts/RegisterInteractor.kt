/*
 * Declares registering a parent account, with the result or failure delivered through an
 * OnActionComplete typed to ParentAccount.
 */
package care.liip.parents.presentation.interactors.contracts

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.domain.entities.ParentAccount

interface RegisterInteractor {
    fun registerParentAccount(parentAccount: ParentAccount, onActionComplete: OnActionComplete<ParentAccount>)
}
