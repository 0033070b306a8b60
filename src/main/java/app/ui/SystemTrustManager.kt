package app.ui

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Hands every check to the platform's default X509 trust manager, using the system trust store.
 */
class SystemTrustManager : X509TrustManager {
    // Platform trust manager that performs the actual certificate validation
    private val defaultTrustManager: X509TrustManager by lazy {
        // Built on first use, so factory errors surface at the first check instead of at
        // construction.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system default trust anchors.
        factory.init(null as KeyStore?)
        // Takes the first X509 manager the factory returns, and throws if there is none.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        // An empty chain is rejected, as the X509TrustManager contract says
        if (chain.isEmpty()) throw IllegalArgumentException("null or zero-length certificate chain")
        // Validation failures from the platform manager propagate to the caller unchanged.
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // An empty chain is rejected, as the X509TrustManager contract says
        if (chain.isEmpty()) throw IllegalArgumentException("null or zero-length certificate chain")
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    /**
     * The issuers come from the system trust store the factory was initialised with.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }
}
