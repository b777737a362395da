/*
 * Debounces a stream of values. Each new value restarts a short timer, while a longer timer,
 * started by the first value of a burst, caps the wait. Whichever timer fires first emits the
 * latest value once through the caller's callback. Both timers run on Handlers bound to the main
 * looper, so output happens on the main thread. Null values and values equal to the previous one
 * are dropped, and emitting or calling cancel clears both timers so the next value starts a fresh
 * burst.
 */
package care.liip.parents.domain

import android.os.Handler
import android.os.Looper
import android.util.Log

class OutputLimiter<T>(
    private val minDelayInMilliseconds: Long,
    private val maxDelayInMilliseconds: Long
) {
    val TAG = OutputLimiter::class.java.simpleName
    private var minDelayedOutputHandler: Handler? = null
    private var minDelayedOutputRunnable: Runnable? = null
    private var maxDelayedOutputHandler: Handler? = null
    private var maxDelayedOutputRunnable: Runnable? = null
    /**
     * Not cleared by cancel, so a value equal to the last one is still dropped after it has been
     * emitted.
     */
    private var lastInput: T? = null

    fun input(input: T?, output: (T) -> Unit) {
        if (input == null
            || input == lastInput
        ) {
            Log.d(TAG, "discard-> $input")
            return
        }

        lastInput = input

        // Example with min 500 and max 2000: values arriving every 300 ms keep replacing the min
        // timer, so at 2000 ms the max timer emits the newest value.
        if (hasMinDelayedOutput()) {
            replaceDelayedOutput(input, output)
        } else {
            initDelayedOutput(input, output)
        }
    }

    fun cancel() {
        cancelMinDelayedOutput()
        cancelMaxDelayedOutput()
    }

    fun forceOutput() {
        Log.d(TAG, "forceOutput")
        minDelayedOutputHandler?.removeCallbacks(minDelayedOutputRunnable)
        maxDelayedOutputHandler?.removeCallbacks(maxDelayedOutputRunnable)
        // Runs the pending min runnable, which holds the newest value; with nothing pending,
        // nothing is emitted.
        minDelayedOutputRunnable?.run()
    }

    private fun initDelayedOutput(input: T, output: (T) -> Unit) {
        initMinDelayedOutput(input, output)
        initMaxDelayedOutput(input, output)
    }

    private fun initMinDelayedOutput(input: T, output: (T) -> Unit) {
        Log.d(TAG, "initMinDelayedOutput")
        minDelayedOutputRunnable = Runnable {
            Log.d(TAG, "executeMinDelayedOutput")
            minDelayedOutputHandler?.removeCallbacks(minDelayedOutputRunnable)
            maxDelayedOutputHandler?.removeCallbacks(maxDelayedOutputRunnable)
            Log.d(TAG, "Output -> $input")
            output(input)
            cancel()
        }
        minDelayedOutputHandler = Handler(Looper.getMainLooper())
        minDelayedOutputHandler?.postDelayed(minDelayedOutputRunnable, minDelayInMilliseconds)
    }

    private fun initMaxDelayedOutput(input: T, output: (T) -> Unit) {
        Log.d(TAG, "initMaxDelayedOutput")
        maxDelayedOutputRunnable = Runnable {
            Log.d(TAG, "executeMaxDelayedOutput")
            forceOutput()
        }
        maxDelayedOutputHandler = Handler(Looper.getMainLooper())
        maxDelayedOutputHandler?.postDelayed(maxDelayedOutputRunnable, maxDelayInMilliseconds)
    }

    private fun cancelMinDelayedOutput() {
        Log.d(TAG, "cancelMinDelayedOutput")
        minDelayedOutputHandler?.removeCallbacks(minDelayedOutputRunnable)
        minDelayedOutputRunnable = null
        minDelayedOutputHandler = null
    }

    private fun cancelMaxDelayedOutput() {
        Log.d(TAG, "cancelMaxDelayedOutput")
        maxDelayedOutputHandler?.removeCallbacks(maxDelayedOutputRunnable)
        maxDelayedOutputRunnable = null
        maxDelayedOutputHandler = null
    }

    private fun replaceDelayedOutput(input: T, output: (T) -> Unit) {
        Log.d(TAG, "replaceDelayedOutput")
        cancelMinDelayedOutput()
        initMinDelayedOutput(input, output)
    }

    private fun hasMinDelayedOutput(): Boolean {
        return minDelayedOutputHandler != null
    }
}
