package app.ui;

import static org.junit.Assert.assertThrows;

import java.security.cert.X509Certificate;

import org.junit.Test;

/** An empty certificate chain is refused, from a server and from a client alike. */
public class SystemTrustManagerTest {
    @Test
    public void anEmptyChainIsRejected() {
        SystemTrustManager manager = new SystemTrustManager();
        // The X509TrustManager contract requires IllegalArgumentException for a zero-length chain.
        assertThrows(IllegalArgumentException.class, () -> manager.checkServerTrusted(new X509Certificate[0], "RSA"));
        assertThrows(IllegalArgumentException.class, () -> manager.checkClientTrusted(new X509Certificate[0], "RSA"));
    }
}
