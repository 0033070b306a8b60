package app.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

class NetworkMonitor(private val context: Context) {

    /**
     * A plain ArrayList with no synchronization, read by the notifiers.
     */
    val listeners = ArrayList<ConnectivityListener>()
    private var networkCallback: ConnectivityCallback? = null

    /** Before Android N, where there is no default-network callback, the broadcast tells. */
    private var receiver: ConnectivityReceiver? = null

    private val manager get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Starts telling [listeners] of the network going down and coming back. */
    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = ConnectivityCallback(this).also { manager.registerDefaultNetworkCallback(it) }
        } else {
            receiver = ConnectivityReceiver(OnlineNotifier(this), OfflineNotifier(this)).also {
                context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    /** Stops what [register] started. */
    fun unregister() {
        networkCallback?.let { manager.unregisterNetworkCallback(it) }
        networkCallback = null
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    interface ConnectivityListener {
        fun onConnected()
        fun onDisconnected()
    }
}
