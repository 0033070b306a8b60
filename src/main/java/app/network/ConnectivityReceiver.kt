/*
 * Decides, on each broadcast, whether the device is online and calls exactly one of the two
 * callbacks. From API 24 (N) on, the check reads the active network's capabilities; before that,
 * it reads the deprecated NetworkInfo.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityReceiver(private val onlineCallback: () -> Unit, private val offlineCallback: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // A null capabilities object (no active network) counts as offline. So does any
            // network whose transports include none of Wi-Fi, cellular or Ethernet.
            capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo != null && networkInfo.isConnected
        }
        
        // Both callbacks are run on the thread that delivered the broadcast.
        if (isConnected) {
            onlineCallback()
        } else {
            offlineCallback()
        }
    }
}
