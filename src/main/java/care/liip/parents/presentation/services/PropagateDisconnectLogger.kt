/*
 * Function-object callback that writes the event to the debug log under the device tag and never
 * reads the error.
 */
package care.liip.parents.presentation.services

import android.util.Log
import care.liip.parents.domain.entities.UserEvent

internal object PropagateDisconnectLogger : (UserEvent?, Error?) -> Unit {

    override fun invoke(event: UserEvent?, e: Error?) {
        Log.d(SynchronizeDevice.TAG, "Logged event $event ")
    }
}
