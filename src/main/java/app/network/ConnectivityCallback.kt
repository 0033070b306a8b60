/*
 * Turns default-network callbacks into listener notifications, posting each one to the main looper
 * so that listeners always run on the main thread.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class ConnectivityCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        handler.post { OnlineNotifier(monitor)() }
    }

    override fun onLost(network: Network) {
        handler.post { OfflineNotifier(monitor)() }
    }
}
