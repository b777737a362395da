/*
 * A watchdog that calls the listener's deviceCommunicationTimeout when no communication arrives
 * within the configured seconds. configure must come first; start arms the timer, each
 * communicationReceived re-arms it, and stop cancels it.
 */
package care.liip.parents.domain

import android.os.Handler

class DeviceCommunicationValidator {

    private var runnableTimeout: Runnable? = null
    private var timeoutInSeconds: Int? = null
    /**
     * Handler() binds to the Looper of the thread that builds this object, so the timeout callback
     * runs on that thread.
     */
    private val  handlerTimeout: Handler = Handler()
    private var deviceCommunicationValidatorListener: DeviceCommunicationValidatorListener? = null

    fun configure(listener: DeviceCommunicationValidatorListener, timeoutInSeconds: Int) {
        this.timeoutInSeconds = timeoutInSeconds

        this.deviceCommunicationValidatorListener = listener

        runnableTimeout = Runnable {
            run {
                this.deviceCommunicationValidatorListener?.deviceCommunicationTimeout()
            }
        }
    }

    fun start() {
        setTimeout()
    }

    fun stop() {
        removeTimeout()
    }

    private fun removeTimeout() {
        handlerTimeout.removeCallbacks(runnableTimeout)
    }

    fun communicationReceived() {
        setTimeout()
    }

    private fun setTimeout() {

        // Clearing first leaves at most one pending timeout, so a reset restarts the full delay.
        removeTimeout()

        // Before configure, both are null and nothing is scheduled; for example, 30 seconds posts
        // a delay of 30000 ms.
        if(timeoutInSeconds != null && runnableTimeout != null ) {
            handlerTimeout.postDelayed(runnableTimeout!!, (timeoutInSeconds!! * 1000).toLong())
        }
    }
}
