/*
 * Checks PinnedHostnameVerifier against a fake TLS session whose only peer certificate is parsed
 * here. The pin comes from that certificate's own hash, so the pin matches for every listed host
 * and the outcome depends only on the host name passed to verify.
 */
package app.spay

import java.lang.reflect.Proxy
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSession
import okhttp3.CertificatePinner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pay SDK's pinning hostname verifier over a peer that shows a pinned certificate made for pay.example. */
class PinnedHostnameVerifierTest {
    private val certificate = CertificateFactory.getInstance("X.509").generateCertificate("""
        -----BEGIN CERTIFICATE-----
        MIIBnDCCAUGgAwIBAgIUExuJyXfp/FxPSsYyMj3uDhwb4h4wCgYIKoZIzj0EAwIw
        FjEUMBIGA1UEAwwLcGF5LmV4YW1wbGUwIBcNMjYxMjE3MjExMzQyWhgPMjEyNjEx
        MjMyMTEzNDJaMBYxFDASBgNVBAMMC3BheS5leGFtcGxlMFkwEwYHKoZIzj0CAQYI
        KoZIzj0DAQcDQgAEeIGqtqoVT3k9GGJG6HKd7ulOS2fRrAb87J3DpHLR6o4yweag
        01OGMGSyZDmGPRVxfoyEPXpT7LZkDJOGdXPto6NrMGkwHQYDVR0OBBYEFBU5aN2a
        5uDwB0UJjDoZ3JJH5iVYMB8GA1UdIwQYMBaAFBU5aN2a5uDwB0UJjDoZ3JJH5iVY
        MA8GA1UdEwEB/wQFMAMBAf8wFgYDVR0RBA8wDYILcGF5LmV4YW1wbGUwCgYIKoZI
        zj0EAwIDSQAwRgIhAMmS58Gw3n+PCfET8Nzkjm7HVI2902IOZjB1dtQ3UCzVAiEA
        glJacF/3Bts0QNUjilbqPO8Xm6xOyV/D+QkRX+FWv78=
        -----END CERTIFICATE-----
        """.trimIndent().byteInputStream()) as X509Certificate

    /**
     * Proxy SSLSession: getPeerCertificates returns the one certificate and every other method
     * returns null, so a primitive-returning call would throw on unboxing.
     */
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
        if (method.name == "getPeerCertificates") arrayOf(certificate) else null
    } as SSLSession

    @Test
    fun aListedHostIsRefusedWhenThePinnedCertificateNamesAnotherHost() {
        // Both hosts are listed and pinned with the same certificate hash, so list membership and
        // pin alone cannot tell them apart.
        val verifier = PinnedHostnameVerifier(arrayListOf("pay.example", "api.example"), null, arrayListOf(CertificatePinner.pin(certificate)), 0)
        assertTrue(verifier.verify("pay.example", session))
        // Refused although listed and pinned, because the certificate names another host.
        assertFalse(verifier.verify("api.example", session))
    }
}
