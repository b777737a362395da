/*
 * Delivers display information to a callback according to the application mode, then keeps
 * listening for broadcasts until cancel. Primary replays the last unexpired local value. Secondary
 * fetches the latest remote value, which is also saved locally, before registering. Disconnected
 * only registers. Outside primary, each unexpired value schedules a main-looper refetch at its
 * expiration time, replacing any earlier one; the handler and runnable fields hold that single
 * pending refetch.
 */
package care.liip.parents.domain.usecases

import android.os.Handler
import android.os.Looper
import android.util.Log

import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository
import care.liip.parents.domain.ApplicationMode
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.usecases.contracts.SubscribeToDisplayInformation
import care.liip.parents.presentation.broadcasts.DisplayInformationBroadcastReceiver

import java.util.Date

class SubscribeToDisplayInformationImpl(
    private val applicationMode: ApplicationMode,
    private val displayInformationLocalRepository: DisplayInformationLocalRepository,
    private val displayInformationRemoteRepository: DisplayInformationRemoteRepository,
    private val displayInformationBroadcastReceiver: DisplayInformationBroadcastReceiver
): SubscribeToDisplayInformation {

    private var scheduledGetLastRemoteHandler: Handler? = null
    private var scheduledGetLastRemoteRunnable: Runnable? = null

    companion object {
        private val TAG = SubscribeToDisplayInformationImpl::class.java.simpleName
    }

    override fun invoke(onReceive: (displayInformation: DisplayInformation) -> Unit) {
        // Modes are tested in the order primary, secondary, disconnected; if none is set, nothing
        // is delivered or registered.
        if (applicationMode.primary) {
            Log.d(TAG, "Subscribe to display information as a primary")

            // An expired cached value becomes null, so the callback runs only for an unexpired
            // stored value and not at all when nothing is stored.
            displayInformationLocalRepository.last?.let { displayInformation ->
                if(displayInformation.expired) {
                    null
                }
                else {
                    displayInformation
                }
            }?.let { displayInformation ->
                onReceive(displayInformation)
            }

            displayInformationBroadcastReceiver.register { displayInformation ->
                manageDisplayInformationResult(displayInformation, onReceive)
            }
        }
        else if (applicationMode.secondary) {
            Log.d(TAG, "Subscribe to display information as a secondary")

            // The receiver is registered only inside this callback, so broadcasts sent before the
            // first remote result arrives are not received.
            displayInformationRemoteRepository.getLastAndSaveInLocal { displayInformation ->
                manageDisplayInformationResult(displayInformation, onReceive)

                displayInformationBroadcastReceiver.register { displayInformation ->
                    manageDisplayInformationResult(displayInformation, onReceive)
                }
            }
        }
        else if (applicationMode.disconnected) {
            Log.d(TAG, "Subscribe to display information as a disconnected")

            displayInformationBroadcastReceiver.register { displayInformation ->
                manageDisplayInformationResult(displayInformation, onReceive)
            }
        }
    }

    /**
     * Unregisters the receiver and drops any pending refetch, so no further values reach the last
     * onReceive.
     */
    override fun cancel() {
        displayInformationBroadcastReceiver.unregister()
        cancelScheduledGetLastRemote()
    }

    private fun manageDisplayInformationResult(displayInformation: DisplayInformation?, onReceive: (displayInformation: DisplayInformation) -> Unit) {

        // Null results are dropped without calling onReceive; expired values are still delivered
        // but never schedule a refetch.
        displayInformation?.also {
            if (!it.expired) {
                // Secondary should run this
                if (!applicationMode.primary) {
                    // Since only primary is excluded, disconnected mode schedules refetches as
                    // well.
                    scheduleGetLastRemote(it, onReceive)
                }
            }

            onReceive(it)
        }
    }

    private fun scheduleGetLastRemote(displayInformation: DisplayInformation, onReceive: (displayInformation: DisplayInformation) -> Unit) {
        // Cancelling first keeps at most one pending refetch; otherwise every received value would
        // add another delayed fetch.
        cancelScheduledGetLastRemote()
        initScheduledGetLastRemote(displayInformation.expirationDatetime, onReceive)
    }

    private fun initScheduledGetLastRemote(datetime: Date, onReceive: (displayInformation: DisplayInformation) -> Unit) {
        Log.d(TAG, "initScheduledGetLastRemote for $datetime")

        scheduledGetLastRemoteRunnable = Runnable {
            Log.d(TAG, "execute scheduledGetLastRemote")
            // The refetched value goes back through manageDisplayInformationResult, so an
            // unexpired result schedules the next refetch and forms a chain.
            displayInformationRemoteRepository.getLastAndSaveInLocal { displayInformation ->
                manageDisplayInformationResult(displayInformation, onReceive)
            }
        }

        scheduledGetLastRemoteHandler = Handler(Looper.getMainLooper())
        // Delay is expiration minus now in milliseconds: an expiration 90000 ms ahead gives a
        // 90000 ms delay, while a past expiration gives a negative delay, which the Handler runs
        // as soon as possible.
        scheduledGetLastRemoteHandler?.postDelayed(scheduledGetLastRemoteRunnable, datetime.time - Date().time)
    }

    private fun cancelScheduledGetLastRemote() {
        // Callbacks are removed before the fields are cleared, since a null handler reference
        // could no longer remove the posted runnable.
        scheduledGetLastRemoteHandler?.removeCallbacks(scheduledGetLastRemoteRunnable)
        scheduledGetLastRemoteRunnable = null
        scheduledGetLastRemoteHandler = null
    }
}
