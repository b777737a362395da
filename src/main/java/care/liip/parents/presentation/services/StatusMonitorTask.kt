/*
 * Timer task that evaluates the device's status monitor for the current minute and then stores the
 * result. The status goes to the remote repository and, once that succeeds, to the local one. A
 * per-minute summary of heart rate, SpO2 and temperature, dated to the previous minute, is saved
 * as well. All state is read through the SynchronizeDevice passed in.
 */
package care.liip.parents.presentation.services

import android.util.Log
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute
import java.util.Arrays
import java.util.TimerTask

class StatusMonitorTask internal constructor(private val device: SynchronizeDevice) : TimerTask() {

    override fun run() {
        Log.d(SynchronizeDevice.TAG, "Start Status Monitor evaluation")
        // Work happens only with a logged-in user, a connected device, buffer mode off and no
        // stand-by status; otherwise this run does nothing.
        if (device.accountManager.userIsLogged() && device.isConnected && !device.isModeBuffer && !device.isStatusStandBy()) {
            // The !! requires the monitor to be set before the task runs, because a null monitor
            // throws here.
            device.statusMonitor!!.evaluate(device.getCurrentMinute(), true)

            // This is read after evaluate, so it holds the status that was just evaluated.
            val status = device.statusMonitor!!.currentStatus

            // The local save happens only in the success callback, so a failed remote save leaves
            // the status out of the local repository too.
            device.statusRestRepository.saveList(
                device.accountManager.currentBaby,
                Arrays.asList(status),
                object : OnActionComplete<List<Status>> {
                    override fun onSuccess(statusList: List<Status>) {
                        device.statusRepository.saveList(statusList)
                    }

                    override fun onFailure(message: String) {
                        // nothing
                    }
                })

            val vitalSignalsResumedByMinute = VitalSignalsResumedByMinute()
            // The summary is dated one minute before the status datetime, as returned by
            // getPreviousMinute.
            vitalSignalsResumedByMinute.datetime = device.getPreviousMinute(status.datetime)
            vitalSignalsResumedByMinute.hr = status.hrValue
            vitalSignalsResumedByMinute.spO2 = status.spO2Value
            vitalSignalsResumedByMinute.temperature = status.temperatureValue
            vitalSignalsResumedByMinute.baby = device.accountManager.currentBaby
            device.vitalSignalsResumedByMinuteRepository.save(vitalSignalsResumedByMinute)

            device.saveVitalSignalsResumedByMinuteFromStatus(status)
        }
    }
}
