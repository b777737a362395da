/*
 * Completion callback for a remote device-info save. Success logs the saved info at debug level,
 * and failure logs the message as an error, with no retry or other effect.
 */
package care.liip.parents.presentation.services

import android.util.Log
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.domain.entities.DeviceInfo

class SaveDeviceInfoCallback internal constructor() : OnActionComplete<DeviceInfo> {

    override fun onSuccess(deviceInfo: DeviceInfo) {
        Log.d(SynchronizeDevice.TAG, "Saved Remote $deviceInfo")
    }

    override fun onFailure(message: String) {
        Log.e(SynchronizeDevice.TAG, "Error saving remote deviceInfo: $message")
    }
}
