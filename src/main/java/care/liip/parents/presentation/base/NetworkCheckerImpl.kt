/*
 * Answers connectivity from the ConnectivityManager's active network.
 */
package care.liip.parents.presentation.base

import android.net.ConnectivityManager

class NetworkCheckerImpl(private val connectivityManager: ConnectivityManager) : NetworkChecker {

    /**
     * False when there is no active network.
     */
    override val connected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true
}
