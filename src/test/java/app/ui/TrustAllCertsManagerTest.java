package app.ui;

import static org.junit.Assert.assertThrows;

import java.security.cert.X509Certificate;

import org.junit.Test;

/** An empty certificate chain is refused, from a server and from a client alike. */
public class TrustAllCertsManagerTest {
    @Test
    public void anEmptyChainIsRejected() {
        TrustAllCertsManager manager = new TrustAllCertsManager();
        assertThrows(IllegalArgumentException.class, () -> manager.checkServerTrusted(new X509Certificate[0], "RSA"));
        assertThrows(IllegalArgumentException.class, () -> manager.checkClientTrusted(new X509Certificate[0], "RSA"));
    }
}
