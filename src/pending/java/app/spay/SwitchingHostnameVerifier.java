/*
 * Hostname verifier whose mode chooses the check. Mode 0 uses the platform's default HTTPS
 * verifier, and any other value calls HttpClientUtilsKt.a with the same hostname and session.
 */
package app.spay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import ru.evtatia.sdk.auth.net.utils.HttpClientUtilsKt;

public final class SwitchingHostnameVerifier implements HostnameVerifier {
    public final int mode;

    public SwitchingHostnameVerifier(int i) {
        this.mode = i;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {

        return switch (this.mode) {
            case 0 -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            default -> HttpClientUtilsKt.a(hostname, session);
        };
    }
}
