/*
 * Tells every current monitor listener, in list order, of disconnection.
 */
package app.network

class OfflineNotifier(private val monitor: NetworkMonitor) : () -> Unit {
    override fun invoke() {
        monitor.listeners.forEach { it.onDisconnected() }
    }
}
