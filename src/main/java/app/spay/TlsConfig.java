/*
 * Contract exposing three TLS pieces: an X509 trust manager, an SSLContext and a hostname
 * verifier.
 */
package app.spay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface TlsConfig {

    public X509TrustManager getTrustManager();

    public SSLContext getSslContext();

    public HostnameVerifier getHostnameVerifier();
}
