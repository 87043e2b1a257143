/*
 * Builds a TLS setup once, at construction, from the platform's default trust. The default
 * TrustManagerFactory, initialised with no KeyStore, supplies the trust managers. The first one
 * becomes the X509 trust manager, and an SSLContext for TLS is initialised with all of them. The
 * getters return these same instances on every call.
 */
package app.spay;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerConfig implements TlsConfig {

    public final SwitchingHostnameVerifier hostnameVerifier;
    public final SSLContext sslContext;
    public final X509TrustManager trustManager;

    public TrustManagerConfig() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // An empty array throws ArrayIndexOutOfBoundsException, and a non-X509 first entry
            // throws ClassCastException.
            TrustManager trustManager2 = trustManagers[0];
            trustManager2.getClass();
            this.trustManager = (X509TrustManager) trustManager2;
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null random uses
            // the default SecureRandom.
            sSLContext.init(null, trustManagers, null);
            this.sslContext = sSLContext;
            this.hostnameVerifier = new SwitchingHostnameVerifier(0);
        } catch (Throwable throwable) {
            // Checked exceptions from the JCA calls reach the caller of the constructor unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override // app.spay.TlsConfig
    public final HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }

    @Override // app.spay.TlsConfig
    public final SSLContext getSslContext() {
        return this.sslContext;
    }

    @Override // app.spay.TlsConfig
    public final X509TrustManager getTrustManager() {
        return this.trustManager;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
