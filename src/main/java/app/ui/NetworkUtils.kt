/*
 * Reports whether the device currently has a usable network connection.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.Build

import com.velbevel.devplayer.activities.AppActivity

/**
 * Needs AppActivity.getInstance() to return a live activity. It is recomputed on every read.
 */
val isNetworkAvailable: Boolean
    get() {
        val cn = AppActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // On API 23 and later the active network's capabilities decide. Any one listed capability
        // or transport is enough, so for example a Wi-Fi network whose internet access is not
        // validated still counts as connected. No active network leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cn.getNetworkCapabilities(cn.activeNetwork)?.apply {
                isConnected = when {
                    hasCapability(NET_CAPABILITY_INTERNET) -> true
                    hasCapability(NET_CAPABILITY_VALIDATED) -> true
                    hasTransport(TRANSPORT_WIFI) -> true
                    hasTransport(TRANSPORT_CELLULAR) -> true
                    hasTransport(TRANSPORT_ETHERNET) -> true
                    hasTransport(TRANSPORT_VPN) -> true
                    hasTransport(TRANSPORT_WIFI_AWARE) -> true
                    else -> false
                }
            }
        } else {
            // Older devices fall back to NetworkInfo.isConnected, and a missing active network
            // gives false.
            isConnected = cn.activeNetworkInfo?.isConnected ?: false
        }
        return isConnected
    }
