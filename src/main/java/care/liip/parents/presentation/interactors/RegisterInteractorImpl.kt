/*
 * Registers a parent account through the remote repository and, on success, stores the returned
 * account locally, records a user event and an app event, then passes the account to the caller.
 * Repository failures reach the caller only as their message. Failures from either event record
 * are written to the log and never reach the caller.
 */
package care.liip.parents.presentation.interactors

import android.util.Log
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.ParentAccount
import care.liip.parents.domain.entities.RestError
import care.liip.parents.domain.entities.UserEvent
import care.liip.parents.domain.entities.appEvent.UserCreateEvent
import care.liip.parents.domain.usecases.contracts.LogUserEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.presentation.interactors.contracts.RegisterInteractor

class RegisterInteractorImpl(private val accountManager: IAccountManager,
                             private val accountRestRepository: IAccountRestRepository,
                             private val logUserEvent: LogUserEvent,
                             private val saveAppEvent: SaveAppEvent) : RegisterInteractor {

    override fun registerParentAccount(parentAccount: ParentAccount, onActionComplete: OnActionComplete<ParentAccount>) {
        accountRestRepository.registerParentAccount(parentAccount, object : IAccountRestRepository.OnRegisterParentAccountComplete {
            override fun onSuccess(account: ParentAccount) {
                // Called before the caller is notified, so saving comes first in the success path.
                accountManager.saveAccount(account)
                // Requires the returned account to carry a device. If device is null, the !!
                // throws and none of the later steps run, including the caller's onSuccess.
                logUserEvent.execute(UserEvent.REGISTER_USER, mapOf("value" to account.device!!.name)) { _, e ->
                    e?.let {
                        Log.e(this@RegisterInteractorImpl::class.java.simpleName, it.message)
                    }
                }
                saveAppEvent(UserCreateEvent(account.toString())) { _, error ->
                    error?.let{
                        Log.e(this@RegisterInteractorImpl::class.java.simpleName, error.message)
                    }
                }
                // Called right after both event calls are issued, without depending on their
                // outcome.
                onActionComplete.onSuccess(account)
            }

            // Only the message text of the RestError is handed on, not the error object.
            override fun onFailure(error: RestError) = onActionComplete.onFailure(error.message)
        })
    }
}
