/*
 * Holds TLS objects as lateinit properties, so each must be assigned before it is read or access
 * throws UninitializedPropertyAccessException.
 */
package app.spay

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal class SslSettings : TlsConfig {

    override lateinit var customSSLContext: SSLContext

    lateinit var trustManagers: Array<TrustManager>

    override lateinit var customX509TrustManager: X509TrustManager

    override lateinit var hostnameVerifier: PinnedHostnameVerifier
}
