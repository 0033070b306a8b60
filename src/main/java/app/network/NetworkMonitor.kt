package app.network

import android.content.Context

class NetworkMonitor(private val context: Context) {

    /**
     * A plain ArrayList with no synchronization, read by the notifiers.
     */
    val listeners = ArrayList<ConnectivityListener>()
    private var networkCallback: ConnectivityCallback? = null

    interface ConnectivityListener {
        fun onConnected()
        fun onDisconnected()
    }
}
