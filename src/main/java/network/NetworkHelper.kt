package network

import android.content.Context

/**
 * Network state helper of [data.ApiRepository], bound to the application context.
 */
class NetworkHelper(val context: Context)
