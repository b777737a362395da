/*
 * Handles a broadcast by restarting ServicesCoordinator when an account manager exists. The
 * restart only happens below Android O; on other versions, or when no account manager is
 * available, it only logs why it skipped the restart.
 */
package care.liip.parents.presentation.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import care.liip.parents.presentation.LiipParentsApp
import care.liip.parents.presentation.services.ServicesCoordinator

class ReplaceAppBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val app = LiipParentsApp.getApp(context)
        // Only requires an existing account manager; the connection state is read but not used
        if(app.accountComponent?.accountManager?.isConnected != null) {
            // From Android O onward, the platform restricts starting a background service from a
            // receiver, so startService is only called on older versions.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(Intent(context, ServicesCoordinator::class.java))
                Log.d(ReplaceAppBroadcastReceiver::class.java.simpleName, "Aplicación reiniciada tras actualización")
                return
            }
            Log.d(ReplaceAppBroadcastReceiver::class.java.simpleName, "Aplicación no reiniciada tras " +
                    "actualización porque se trata de Android 8")
            return
        }
        Log.d(ReplaceAppBroadcastReceiver::class.java.simpleName, "Aplicación no reiniciada porque " +
                "no existe una sesión iniciada")
    }

}
