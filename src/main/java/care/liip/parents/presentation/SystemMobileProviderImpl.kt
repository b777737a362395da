/*
 * Builds a Mobile record from the running device. It uses the Android ID, the manufacturer, the
 * brand and model, the OS release, the app version name, the Firebase instance token and the
 * language of the default locale. Each call to provide reads all of these values again.
 */
package care.liip.parents.presentation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import care.liip.parents.domain.MobileProvider
import care.liip.parents.domain.entities.Mobile

import com.google.firebase.iid.FirebaseInstanceId

import java.util.Locale

class SystemMobileProviderImpl(private val context: Context, private val firebaseInstanceId: FirebaseInstanceId) : MobileProvider {

    override fun provide(): Mobile {
        val imei = imei()
        val osDescription = Build.MANUFACTURER
        val modelDescription = Build.BRAND + " " + Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        val appVersion = appVersion()
        // FirebaseInstanceId.getToken returns null while no token has been generated yet, so the
        // Mobile record may carry a null token.
        val token = firebaseInstanceId.token
        val locale = Locale.getDefault()
        val language = locale.language
        return Mobile(imei, osDescription, modelDescription, osVersion, appVersion, token, language)
    }

    // The Android ID is used as the device identifier
    private fun imei(): String {
        return Settings.Secure
            .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun appVersion(): String {
        val pm = context.packageManager
        val pInfo = try {
            // A failed package lookup is printed and turned into null, so the single null check
            // below handles both missing cases.
            pm?.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        val appVersion = pInfo?.versionName
        // If the package info or its versionName is missing, provide throws a NullPointerException
        // instead of returning a Mobile.
        return appVersion ?: throw NullPointerException()
    }
}
