/*
 * Runs a completion at once when none is active. It then holds a lock for a minimum time before
 * another may start; only the most recently set completion waits, because each call overwrites the
 * pending one.
 */
package care.liip.parents.presentation.base

import android.os.Handler

/**
 *  Helper class to handle the Thread Presentation queue
 */
class ThreadPresentationHandler {

    private var completion: (() -> Unit)? = null
    private var isCompletionRunning: Boolean = false
    private var minRunTimeSeconds: Long = 0

    fun setCompletion(minRunTimeSeconds: Long, completion: (() -> Unit)?) {
        this.minRunTimeSeconds = minRunTimeSeconds
        this.completion = completion
        checkRunCompletion()
    }

    private fun checkRunCompletion() {
        if (isCompletionRunning.not()) {
            runCompletion()
        }
    }

    private fun runCompletion() {
        completion?.let {
            this.isCompletionRunning = true
            it.invoke()
            this.completion = null
            // Handler() binds to the calling thread's Looper, which that thread must have. With
            // minRunTimeSeconds 2, the lock releases after 2000 ms and then runs any pending
            // completion.
            Handler().postDelayed({
                this.isCompletionRunning = false
                this.checkRunCompletion()
            }, minRunTimeSeconds * 1000)
        }
    }
}
