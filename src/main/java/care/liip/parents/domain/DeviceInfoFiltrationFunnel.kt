/*
 * Debounces device info that carries one chosen status. A matching record is held for
 * timeInMilliseconds, and a newer matching record replaces it and restarts the wait. A record with
 * any other status first releases the held one, then is emitted itself, so output keeps input
 * order. cancel drops a held record without emitting it.
 */
package care.liip.parents.domain

import android.os.Handler
import android.os.Looper
import android.util.Log

import care.liip.parents.domain.entities.DeviceInfo

class DeviceInfoFiltrationFunnel(
        private val status: String,
        private val timeInMilliseconds: Long
) {

    /**
     * A non-null handler means a record is pending; both fields are cleared together once it fires
     * or is cancelled.
     */
    private var delayedDeviceInfoHandler: Handler? = null
    private var delayedDeviceInfoRunnable: Runnable? = null

    fun add(deviceInfo: DeviceInfo, onDeviceInfoOutput:((DeviceInfo) -> Unit)) {
        if(hasFilteredStatus(deviceInfo)) {
            if(hasDelayedDeviceInfo()) {
                replaceDelayedDeviceInfo(deviceInfo, onDeviceInfoOutput)
            } else {
                setDelayedDeviceInfo(deviceInfo, onDeviceInfoOutput)
            }
        } else {
            // Releasing first keeps order: the held record goes out before this newer one.
            if(hasDelayedDeviceInfo()) {
                releaseDelayedDeviceInfo()
            }
            onDeviceInfoOutput(deviceInfo)
        }
    }

    fun cancel() {
        cancelDelayedDeviceInfo()
    }

    private fun releaseDelayedDeviceInfo() {
        Log.d(TAG, "releaseDelayedDeviceInfo")
        // Runs the runnable directly: it emits the held record, then cancels the posted copy so
        // the record is not emitted twice.
        delayedDeviceInfoRunnable?.run()
    }

    private fun setDelayedDeviceInfo(deviceInfo: DeviceInfo ,onDeviceInfoOutput:((DeviceInfo) -> Unit)) {
        Log.d(TAG, "setDelayedDeviceInfo")
        // Captures this record and its callback; a later replace or cancel discards them
        // unemitted.
        delayedDeviceInfoRunnable = Runnable {
            Log.d(TAG, "executeDelayedDeviceInfo")
            onDeviceInfoOutput(deviceInfo)
            cancelDelayedDeviceInfo()
        }
        // The main looper runs the timed emission on the main thread whatever thread called add,
        // while a released record is emitted on the caller's thread.
        delayedDeviceInfoHandler = Handler(Looper.getMainLooper())
        delayedDeviceInfoHandler?.postDelayed(delayedDeviceInfoRunnable, timeInMilliseconds)
    }

    private fun replaceDelayedDeviceInfo(deviceInfo: DeviceInfo, onDeviceInfoOutput:((DeviceInfo) -> Unit)) {
        Log.d(TAG, "replaceDelayedDeviceInfo")
        cancelDelayedDeviceInfo()
        setDelayedDeviceInfo(deviceInfo, onDeviceInfoOutput)
    }

    private fun cancelDelayedDeviceInfo() {
        Log.d(TAG, "cancelDelayedDeviceInfo")
        // After the runnable has already run, removeCallbacks has no effect; clearing both fields
        // marks nothing as pending.
        delayedDeviceInfoHandler?.removeCallbacks(delayedDeviceInfoRunnable)
        delayedDeviceInfoRunnable = null
        delayedDeviceInfoHandler = null
    }

    private fun hasDelayedDeviceInfo(): Boolean {
        return delayedDeviceInfoHandler != null
    }

    private fun hasFilteredStatus(deviceInfo: DeviceInfo): Boolean {
        // Uses an exact, case-sensitive comparison with the configured status.
        return deviceInfo.status == status
    }

    companion object {
        val TAG = DeviceInfoFiltrationFunnel::class.java.simpleName
    }
}
