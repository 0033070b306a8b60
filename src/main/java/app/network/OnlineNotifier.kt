/*
 * Tells every current monitor listener, in list order, of connection.
 */
package app.network

class OnlineNotifier(private val monitor: NetworkMonitor) : () -> Unit {
    override fun invoke() {
        monitor.listeners.forEach { it.onConnected() }
    }
}
