/*
 * Builds a Terminal record describing the device and app: application type, app version, device
 * identifier, manufacturer, model, OS release, a JSON string of permission states, Bluetooth state
 * and FCM token. Dependencies sit in nullable fields that only the primary constructor fills.
 * getTerminal reads each field and falls back to null, or false for Bluetooth, when a field is
 * absent. So an instance from the context-only constructor yields a Terminal with only the
 * Build-derived fields set.
 */
package care.liip.parents.domain

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager

import androidx.core.content.ContextCompat

import care.liip.parents.domain.entities.Permissions
import care.liip.parents.domain.entities.Terminal

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson

/**
 * A TerminalProvider is reponsible to expose the [Terminal].
 */
class TerminalProvider : ITerminalProvider {

    /**
     * All fields are nullable so the secondary constructor can leave them unset, and every reader
     * checks for null before use.
     */
    private var context: Context? = null
    private var applicationType: ApplicationType? = null
    private var deviceIdentification: IDeviceIdentification? = null
    private var gson: Gson? = null
    private var firebaseInstanceId: FirebaseInstanceId? = null
    /**
     * Null when the device has no Bluetooth adapter, which getTerminal reports as Bluetooth
     * disabled.
     */
    private var bTAdapter: BluetoothAdapter? = null

    constructor(
        applicationType: ApplicationType, context: Context, deviceIdentification: IDeviceIdentification,
        gson: Gson, firebaseInstanceId: FirebaseInstanceId
    ) {
        this.applicationType = applicationType
        this.context = context
        this.deviceIdentification = deviceIdentification
        this.gson = gson
        this.firebaseInstanceId = firebaseInstanceId
        // The default adapter is fetched once here, and getTerminal only reads its enabled state
        // later.
        this.bTAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    // The context is not stored; every field stays null.
    constructor(context: Context)

    /**
     * Returns null when context or gson is missing. Otherwise each flag is true unless
     * checkSelfPermission reports PERMISSION_DENIED, and the Permissions object is serialized with
     * Gson, so Terminal carries permissions as a JSON string rather than an object.
     */
    private fun getPermissionsJSON(): String? {
        if (context != null) {
            val permission = Permissions()
            permission.mediaContentControl =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_DENIED
            permission.internet = ContextCompat.checkSelfPermission(context!!, Manifest.permission.INTERNET) != PackageManager.PERMISSION_DENIED
            permission.accessNetworkState =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_DENIED
            permission.camera = ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
            permission.writeExternalStorage =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
            permission.writeSettings =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_DENIED
            permission.readExternalStorage =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
            permission.vibrate = ContextCompat.checkSelfPermission(context!!, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_DENIED
            permission.bluetooth = ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_DENIED
            permission.bluetoohAdmin = ContextCompat.checkSelfPermission(context!!, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_DENIED
            permission.bluetoothPrivileged =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.BLUETOOTH_PRIVILEGED
                ) != PackageManager.PERMISSION_DENIED
            permission.accessCoarseLocation =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_DENIED
            permission.accessFineLocation =
                ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED
            permission.setDebugApp = ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.SET_DEBUG_APP
            ) != PackageManager.PERMISSION_DENIED
            // Battery-optimization exemption is not a manifest permission, so it is read from
            // PowerManager rather than checkSelfPermission.
            permission.ignoringBatteryOptimizations = checkIsIgnoringBatteryOptimizations(context!!)
            if (gson != null) {
                return gson!!.toJson(permission)
            }
        }
        return null
    }

    private fun checkIsIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older releases always
        // report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } else {
            false
        }
    }

    /**
     * Returns this package's versionName, or null when the context or package manager is absent or
     * the lookup throws NameNotFoundException, which is only logged.
     */
    private fun getAppVersion(): String? {
        var appVersion: String? = null
        try {
            val packageInfo =
                if (context == null || context?.packageManager == null) null else context!!.packageManager.getPackageInfo(
                    context!!.packageName, 0
                )
            appVersion = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return appVersion
    }

    /**
     * Obtain the [Terminal]
     */
    override fun getTerminal(): Terminal {
        val terminal = Terminal()
        terminal.applicationType = if (applicationType == null) null else applicationType!!.type
        // Below Lollipop (API 21) the app version is never read, so appVersion keeps Terminal's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            terminal.appVersion = getAppVersion()
        }
        terminal.imei = if (deviceIdentification == null) null else deviceIdentification!!.imei
        terminal.manufacturer = Build.MANUFACTURER
        // Brand and model are joined by one space, e.g. brand "google" and model "Pixel 4" give
        // "google Pixel 4".
        terminal.model = Build.BRAND + " " + Build.MODEL
        terminal.systemVersion = Build.VERSION.RELEASE
        terminal.permissions = getPermissionsJSON()
        // False both when no adapter exists and when the adapter is disabled.
        terminal.bluetoothEnabled = bTAdapter?.isEnabled ?: false
        terminal.fcmToken = if (firebaseInstanceId == null) null else firebaseInstanceId!!.token
        return terminal
    }
}
