package ru.evtatia.sdk.yoopinning

import android.content.Context
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.evtatia.sdk.kassa.payments.http.HeaderInterceptor
import ru.obtavia.R
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Certificate pinning of the payment SDK: loads the lists from the address of the setting
 * `kassa_pinning_url` (signed for the client application key [token]) and checks each secure connection of a
 * client it builds: a certificate on the black list is refused, and where a white list is given, one of
 * the chain's certificates must be on it. Plain connections carry no certificates to check.
 */
class PinningHelper(context: Context, token: String) {
    val repository = CertRepositoryImpl(
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor(token, 0)).build(),
        context.getString(R.string.kassa_pinning_url),
        token
    )

    suspend fun load() = repository.loadCertificatesSafely()

    fun client(builder: OkHttpClient.Builder): OkHttpClient = builder.addNetworkInterceptor(Interceptor { chain ->
        chain.connection()?.handshake()?.let { handshake ->
            val pins = handshake.peerCertificates.map { CertificatePinner.pin(it) }
            val white = repository.whiteList
            if (pins.any { it in repository.blackList } || (white.isNotEmpty() && pins.none { it in white })) {
                throw SSLPeerUnverifiedException("certificate pinning: ${chain.request().url.host} refused")
            }
        }
        chain.proceed(chain.request())
    }).build()
}
