/*
 * Callback function object that debug-logs the event under the device tag and ignores the error
 * argument.
 */
package care.liip.parents.presentation.services

import android.util.Log
import care.liip.parents.domain.entities.UserEvent

internal object DeviceDisconnectedLogger : (UserEvent?, Error?) -> Unit {

    override fun invoke(event: UserEvent?, e: Error?) {
        Log.d(SynchronizeDevice.TAG, "Logged event $event ")
    }
}
