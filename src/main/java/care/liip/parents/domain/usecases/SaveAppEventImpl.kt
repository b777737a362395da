/*
 * Turns an app event into an INFO remote log entry tied to the current user and device, saves it
 * through the remote-log repository, and reports the outcome to a callback. The one-argument
 * overload reuses the callback version and only writes the outcome to the Android log.
 */
package care.liip.parents.domain.usecases

import android.util.Log

import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.IDeviceIdentification
import care.liip.parents.domain.entities.RemoteLog
import care.liip.parents.domain.entities.appEvent.AppEvent
import care.liip.parents.domain.usecases.contracts.SaveAppEvent

class SaveAppEventImpl(
    private val accountManager: IAccountManager,
    private val remoteLogRepository: IRemoteLogRepository,
    private val deviceIdentification: IDeviceIdentification
) : SaveAppEvent {

    /**
     * Without a current user nothing is saved and the listener gets a null event plus an Error;
     * otherwise the listener is called once, right after save returns.
     */
    override fun invoke(appEvent: AppEvent, listener: (AppEvent?, Error?) -> Unit) {
        val currentUser = accountManager.getCurrentUser()
        if (currentUser != null) {
            val log = RemoteLog().apply {
                user = currentUser
                datetime = appEvent.datetime
                logIMEI = deviceIdentification.getIMEI()
                type = RemoteLog.Type.INFO
                tag = "AppEvent"
                // The message is the runtime class's simple name, so the concrete event subclass
                // identifies the kind of event, while its data goes into details.
                message = appEvent.javaClass.simpleName
                details = appEvent.data
            }
            remoteLogRepository.save(log)
            listener.invoke(appEvent, null)
        } else {
            listener.invoke(null, Error("Error saving AppEvent: Has not current user"))
        }
    }

    override fun invoke(appEvent: AppEvent) {
        invoke(appEvent) { _, error ->
            val TAG = this::class.java.name
            if (error != null) {
                Log.e(TAG, error.message)
            }
            else {
                Log.d(TAG, "${appEvent.javaClass.simpleName} saved")
            }
        }
    }

}
