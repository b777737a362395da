/*
 * Drives a login screen: the action button is enabled only when both fields are filled, and
 * login() picks a remote login through the interactor when a network is active, or a local login
 * otherwise. A successful remote login saves a login event, sends session, device and permission
 * details to the remote logger, then runs five synchronization steps one after another through
 * nested callbacks, ending with onRemoteLoginSuccess on the view. Failures re-enable the inputs,
 * hide progress, and then either route a disabled account to verification or show the error
 * message. The interactor, account manager and remote logger are set up once, at construction,
 * from the view's context. rememberLogin and demoLogin both feed credentials into the same login
 * path.
 */
package care.liip.parents.presentation.presenters

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import care.liip.parents.R
import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.RemoteLogger
import care.liip.parents.domain.entities.Credentials
import care.liip.parents.domain.entities.DeviceInfo
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.domain.entities.Privilege
import care.liip.parents.domain.entities.RestError
import care.liip.parents.domain.entities.Status
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute
import care.liip.parents.domain.entities.appEvent.UserLoginEvent
import care.liip.parents.domain.usecases.contracts.GetDemoCredentials
import care.liip.parents.domain.usecases.contracts.SaveAppEvent
import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.interactors.LoginInteractorImpl
import care.liip.parents.presentation.interactors.contracts.LoginInteractor
import care.liip.parents.presentation.listeners.OnLoginComplete
import care.liip.parents.presentation.presenters.contracts.LoginPresenter
import care.liip.parents.presentation.views.contracts.LoginView

/**
 * Implementation of [LoginPresenter]
 */
class LoginPresenterImpl (
    private val view: LoginView?, // La vista para mostrar mensajes
    private val getDemoCredentials: GetDemoCredentials,
    private val saveAppEvent: SaveAppEvent
) : LoginPresenter {

    /**
     * Built from the view's context at construction, so a null view passes a null context to the
     * interactor.
     */
    private val interactor: LoginInteractor = LoginInteractorImpl(view?.viewContext)
    private val accountManager: IAccountManager
    private val remoteLogger: RemoteLogger

    /**
     * Both vals are declared without initializers, so they must be assigned here; both come from
     * the application component reached through the view's context.
     */
    init {
        val appComponent = LiipParentsApp.getApp(view?.viewContext).appComponent
        accountManager = appComponent.accountManager
        remoteLogger = appComponent.remoteLogger
    }

    /**
     * Reads versionName from the package info of the app's own package. If the lookup throws
     * NameNotFoundException, the trace is printed and null is returned. Uses view!!, so it expects
     * a non-null view.
     */
    private val appVersion: String?
        get() {
            var version: String? = null
            val pInfo: PackageInfo
            try {
                pInfo = view!!.viewContext.packageManager.getPackageInfo(view.viewContext.packageName, 0)
                version = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

    // The view itself is used as the Context here
    private val isNetworkAvailable: Boolean
        get() {
            // Any non-null active network info counts as available. This result alone decides
            // whether login() takes the remote path or the local path.
            val connectivityManager = (view as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null
        }

    /**
     * Both strings must simply be non-empty, so whitespace-only input counts as filled. For
     * example, email "a@b" with password "" disables the action. Does nothing while the view is
     * null.
     */
    override fun setActionStatus(email: String, password: String) {
        if (view != null)
            if (email != "" && password != "")
                view.enableAction()
            else
                view.disableAction()
    }

    /**
     * Replays the stored account's email and password through login(). When no current account
     * exists, nothing happens.
     */
    override fun rememberLogin() {
        val currentAccount = accountManager.currentAccount
        if (currentAccount != null) {
            val email = currentAccount.user.email
            val password = currentAccount.user.password

            login(email, password)
        }
    }

    /**
     * Resolves the string resource through the view's context before showing it. Does nothing when
     * the view is null.
     */
    private fun showProgress(messageId: Int) {
        if (view != null) {
            val message = view.viewContext.resources.getString(messageId).toString()
            view.showProgress(message)
        }
    }

    private fun hideProgress() {
        if (view != null)
            view.hideProgress()
    }

    /**
     * Inputs and the action are always toggled together, so the form is either fully usable or
     * fully locked.
     */
    private fun enableViewControls(enable: Boolean) {
        if (view != null)
            if (enable) {
                view.enableInputs()
                view.enableAction()
            } else {
                view.disableInputs()
                view.disableAction()
            }
    }

    /**
     * Controls are locked and progress is shown before branching, so the user cannot submit again
     * while a login is running. Only the failure callbacks unlock them; on success they stay
     * locked while synchronization runs.
     */
    override fun login(email: String, password: String) {
        enableViewControls(false)
        showProgress(R.string.login_entering)
        if (this.isNetworkAvailable) {
            interactor.remoteLogin(email, password, object : OnLoginComplete {
                override fun onSuccess() {
                    // The event save is fired and not awaited. An error from it is only logged and
                    // never stops the login flow.
                    saveAppEvent.invoke(UserLoginEvent(email)) { _, error ->
                        error?.let { Log.e(javaClass.simpleName, it.message) }
                    }

                    // appVersion can be null, and String.format then writes the literal text
                    // "null" into the message.
                    remoteLogger.info(SESSION_TAG, "Login remoto", java.lang.String.format("Email: %s; Versión: %s", email, appVersion))

                    // Device fields are read from android.os.Build at the moment of login.
                    remoteLogger.info(SESSION_TAG, "Información Dispositivo", java.lang.String.format("Fabricante: %s; Marca: %s; Modelo: %s; Android: %s",
                            Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE)
                    )

                    // checkSelfPermission returns PERMISSION_DENIED for a missing permission,
                    // so any other result is reported as ON. This block expects view to be
                    // non-null.
                    remoteLogger.info(SESSION_TAG, "Control de permisos",
                            java.lang.String.format(
                                    "MEDIA_CONTENT_CONTROL: %s; " +
                                            "INTERNET: %s; " +
                                            "ACCESS_NETWORK_STATE: %s; " +
                                            "CAMERA: %s; " +
                                            "WRITE_EXTERNAL_STORAGE: %s; " +
                                            "WRITE_SETTINGS: %s; " +
                                            "READ_EXTERNAL_STORAGE: %s; " +
                                            "VIBRATE: %s; " +
                                            "BLUETOOTH: %s; " +
                                            "BLUETOOTH_ADMIN: %s; " +
                                            "BLUETOOTH_PRIVILEGED: %s; " +
                                            "ACCESS_COARSE_LOCATION: %s; " +
                                            "ACCESS_FINE_LOCATION: %s; " +
                                            "SET_DEBUG_APP: %s; ",
                                    (if (ContextCompat.checkSelfPermission(view!!.viewContext, Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.BLUETOOTH_PRIVILEGED) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) "OFF" else "ON"),
                                    (if (ContextCompat.checkSelfPermission(view.viewContext, Manifest.permission.SET_DEBUG_APP) == PackageManager.PERMISSION_DENIED) "OFF" else "ON")
                            )
                    )

                    // Starts the chained synchronization. The progress overlay stays up, and its
                    // message is replaced at each step.
                    synchronizeInitialData()
                }

                override fun onFailure(error: RestError) {
                    Log.d(javaClass.canonicalName, "Remote login failure")
                    if (view != null) {
                        enableViewControls(true)
                        hideProgress()
                        // The error code "account-disabled" is handled apart from other failures.
                        // A login event is still saved, and the typed email and password are
                        // packed into Credentials for the verification screen. Any other error
                        // only shows its message.
                        if (error.code == "account-disabled") {
                            saveAppEvent.invoke(UserLoginEvent(email)) { _, error ->
                                error?.let { Log.e(javaClass.simpleName, it.message) }
                            }

                            val credentials = Credentials()
                            credentials.email = email
                            credentials.password = password
                            view.navigateToAccountVerification(credentials)
                        } else {
                            view.onLoginFailure(error.message)
                        }
                    }
                }
            })
        } else {
            // Offline path: the interactor checks the credentials locally, and none of the
            // synchronization steps run.
            interactor.localLogin(email, password, object : OnLoginComplete {
                override fun onSuccess() {
                    Log.d(javaClass.canonicalName, "Local login success")
                    if (view != null) {
                        // On success the view is notified and the remote logger records the email.
                        // Progress is not hidden by the presenter here, and the controls stay
                        // locked.
                        view.onLocalLoginSuccess()
                        remoteLogger.info(SESSION_TAG, "Login local", email)
                    }
                }

                override fun onFailure(error: RestError) {
                    Log.d(javaClass.canonicalName, "Local login failure")
                    if (view != null) {
                        enableViewControls(true)
                        hideProgress()
                        view.onLoginFailure(error.message)
                    }
                }
            })
        }
    }

    /**
     * Calls login() only when the result and both of its fields are non-null. The error argument
     * is ignored, so a failed fetch leaves the screen as it is, with no message.
     */
    override fun demoLogin() {
        getDemoCredentials.execute { credentials: Credentials?, error: Error? ->
            if (credentials != null && credentials.email != null && credentials.password != null) {
                login(credentials.email!!, credentials.password!!)
            }
        }
    }

    /**
     * Fixed order: vital signals, status, device info, privileges, then display information. Each
     * step's completion starts the next one. Every step calls onComplete on failure as well as on
     * success, so a failing step never breaks the chain, and the view always ends with
     * onRemoteLoginSuccess.
     */
    private fun synchronizeInitialData() {

        Log.d(TAG, "synchronizeInitialData")
        if (this.view != null) {
            showProgress(R.string.login_synchronize_vs)
        }

        synchronizeVitalSignals(object : OnSynchronizeComplete {
            override fun onComplete() {
                // Each progress message is shown just before its step starts, so the text names
                // the step currently running.
                showProgress(R.string.login_synchronize_status)
                synchronizeStatus(object : OnSynchronizeComplete {
                    override fun onComplete() {
                        showProgress(R.string.login_synchronize_deviceinfo)
                        synchronizeDeviceInfo(object : OnSynchronizeComplete {
                            override fun onComplete() {
                                showProgress(R.string.login_synchronize_privileges)
                                synchronizePrivilege(object : OnSynchronizeComplete {
                                    override fun onComplete() {
                                        showProgress(R.string.login_synchronize_displayinformation)
                                        synchronizeDisplayInformation(object : OnSynchronizeComplete {
                                            override fun onComplete() {
                                                // Last link in the chain: the progress overlay is
                                                // removed, then the view is told the remote login
                                                // has finished.
                                                hideProgress()
                                                view?.onRemoteLoginSuccess()
                                            }
                                        })
                                    }
                                })
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Logs the number of synced records at debug level, or the failure message at error level.
     * Either way it hands control to the next step.
     */
    private fun synchronizeStatus(onSynchronizeComplete: OnSynchronizeComplete) {
        interactor.synchronizeStatus(object : OnActionComplete<List<Status>> {
            override fun onSuccess(statusList: List<Status>) {
                remoteLogger.debug(SESSION_TAG, "Sincronización inicial de Status completada", "Sincronizados " + statusList.size + " Status")
                onSynchronizeComplete.onComplete()
            }

            override fun onFailure(message: String) {
                remoteLogger.error(SESSION_TAG, "Error al sincronizar Status por primera vez", message)
                onSynchronizeComplete.onComplete()
            }
        })
    }

    private fun synchronizeDeviceInfo(onSynchronizeComplete: OnSynchronizeComplete) {
        interactor.synchronizeDeviceInfo(object : OnActionComplete<DeviceInfo> {
            // The result may be null; it is logged only when present, and the chain continues in
            // both cases.
            override fun onSuccess(deviceInfo: DeviceInfo?) {
                if (deviceInfo != null)
                    remoteLogger.debug(SESSION_TAG, "Sincronización inicial de DeviceInfo completada", deviceInfo.toString())

                onSynchronizeComplete.onComplete()
            }

            override fun onFailure(message: String) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización inicial de DeviceInfo", message)

                onSynchronizeComplete.onComplete()
            }
        })
    }

    private fun synchronizeDisplayInformation(onSynchronizeComplete: OnSynchronizeComplete) {
        interactor.synchronizeDisplayInformation(object : OnActionComplete<DisplayInformation> {
            // Same pattern as device info: a null result is skipped in the log and does not stop
            // completion.
            override fun onSuccess(displayInformation: DisplayInformation?) {
                if (displayInformation != null)
                    remoteLogger.debug(SESSION_TAG, "Sincronización inicial de DisplayInformation completada", displayInformation.toString())

                onSynchronizeComplete.onComplete()
            }

            override fun onFailure(message: String) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización inicial de DisplayInformation", message)

                onSynchronizeComplete.onComplete()
            }
        })

    }

    /**
     * Runs first in the chain. Success logs how many per-minute records were synced; failure logs
     * the message and still continues.
     */
    private fun synchronizeVitalSignals(onSynchronizeComplete: OnSynchronizeComplete) {
        interactor.synchronizeVitalSignalsResumedByMinute(object : OnActionComplete<List<VitalSignalsResumedByMinute>> {

            override fun onSuccess(vitalSignalsResumedByMinuteList: List<VitalSignalsResumedByMinute>) {
                remoteLogger.debug(SESSION_TAG, "Sincronización inicial de vitalSignalsResumedByMinuteList completada", "Sincronizados " + vitalSignalsResumedByMinuteList.size + " VS")

                onSynchronizeComplete.onComplete()

            }

            override fun onFailure(message: String) {
                remoteLogger.error(SESSION_TAG, "Error al sincronizar VS por primera vez", message)

                onSynchronizeComplete.onComplete()
            }
        })
    }

    private fun synchronizePrivilege(onSynchronizeComplete: OnSynchronizeComplete) {
        interactor.synchronizePrivileges(object : OnActionComplete<List<Privilege>> {
            // Success logs the number of privilege records; failure logs the message. Both
            // continue to display information.
            override fun onSuccess(privilegeList: List<Privilege>) {
                remoteLogger.debug(SESSION_TAG, "Sincronización inicial de Privileges completada", "Sincronizados " + privilegeList.size + " registros")

                onSynchronizeComplete.onComplete()
            }

            override fun onFailure(message: String) {
                remoteLogger.error(SESSION_TAG, "Error en la sincronización inicial de Privileges", message)

                onSynchronizeComplete.onComplete()
            }
        })
    }

    /**
     * A single callback with no result, used only to link the synchronization steps; each step's
     * outcome is reported through the remote logger instead.
     */
    private interface OnSynchronizeComplete {
        fun onComplete()
    }

    companion object {

        /**
         * Used for the synchronizeInitialData debug log. The other Log calls use javaClass names
         * taken inside anonymous objects, so they carry the anonymous class name instead.
         */
        private val TAG = LoginPresenterImpl::class.java.canonicalName

        /**
         * Category passed to every remoteLogger call in this class.
         */
        private var SESSION_TAG = "SESSION"
    }

}
