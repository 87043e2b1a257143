/*
 * Verifies TLS hostnames against an allow-list and then against a set of certificate pins. A
 * connection passes only when three checks hold: the hostname is listed, OkHttp's standard
 * hostname check accepts it for the session, and at least one certificate in the peer chain hashes
 * to a listed pin. The rows value picks a switch branch, and both branches apply the same checks.
 * An exception raised while checking, including the checked one from getPeerCertificates, is
 * rethrown unchanged and is not turned into a false result.
 */
package app.spay;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class PinnedHostnameVerifier implements HostnameVerifier {
    public final int rows;
    /**
     * Matched with equals against the hostname exactly as given, so case and any trailing dot must
     * match.
     */
    public final ArrayList hosts;
    /**
     * Entries must be "sha256/" followed by the base64 SHA-256 hash of a certificate's public key,
     * the same form built below.
     */
    public final ArrayList pins;

    public PinnedHostnameVerifier(ArrayList hosts, TlsConfig tlsConfig, ArrayList pins, int rows) {
        this.rows = rows;
        this.hosts = hosts;
        this.pins = pins;
    }

    /** Accepts only listed hosts that the peer's certificate names and whose chain contains a certificate with a listed SHA-256 pin. */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            switch (this.rows) {
                case 0:
                    {
                        // A hostname not in hosts, or not named by the peer's certificate, is rejected.
                        if (!this.hosts.contains(hostname) || !OkHostnameVerifier.INSTANCE.verify(hostname, session)) {
                            return false;
                        }
                        // Any certificate in the chain may match, whether leaf, intermediate or
                        // root, so pinning an intermediate covers every leaf it issues.
                        for (Certificate certificate : session.getPeerCertificates()) {
                            X509Certificate x509Certificate = (X509Certificate) certificate;
                            String pin = "sha256/" + CertificatePinner.Companion.sha256Hash(x509Certificate).base64();
                            if (this.pins.contains(pin)) {
                                return true;
                            }
                        }
                        return false;
                    }
                default:
                    {
                        if (!this.hosts.contains(hostname) || !OkHostnameVerifier.INSTANCE.verify(hostname, session)) {
                            return false;
                        }
                        for (Certificate certificate : session.getPeerCertificates()) {
                            X509Certificate x509Certificate = (X509Certificate) certificate;
                            String pin = "sha256/" + CertificatePinner.Companion.sha256Hash(x509Certificate).base64();
                            if (this.pins.contains(pin)) {
                                return true;
                            }
                        }
                        return false;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword lets verify end here without a
            // boolean.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as an unverified peer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
