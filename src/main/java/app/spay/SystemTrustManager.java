/*
 * Trust manager that delegates server chain checks to the platform's default X509 trust manager,
 * which is looked up again on each check. getAcceptedIssuers reports no issuers. The variant field
 * selects a switch branch, but each branch in checkServerTrusted and getAcceptedIssuers does the
 * same thing.
 */
package app.spay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    public final int variant;

    public SystemTrustManager(int i) {
        this.variant = i;
    }

    // The platform's default trust manager, backed by the system trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A null KeyStore makes the factory use the system default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is the one returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped so they reach callers as the exception type
            // checkServerTrusted declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No platform X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
        switch (this.variant) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // Empty chains are rejected; every other chain must be trusted by the platform.
        if (x509CertificateArr == null || x509CertificateArr.length == 0) {
            throw new CertificateException("Empty server certificate chain");
        }
        switch (this.variant) {
            case 0:
                // The platform manager throws CertificateException for an untrusted chain, and it
                // propagates unchanged.
                platformTrustManager().checkServerTrusted(x509CertificateArr, str);
                break;
            case 1:
                platformTrustManager().checkServerTrusted(x509CertificateArr, str);
                break;
            default:
                platformTrustManager().checkServerTrusted(x509CertificateArr, str);
                break;
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (this.variant) {
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
