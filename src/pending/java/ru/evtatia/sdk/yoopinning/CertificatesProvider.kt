/*
 * Builds a new object on each call. CERTS gives a MutableStateFlow that starts with the
 * repository's current white and black lists. SECRET_CERT_KEY gives a SecretDelegate over the
 * decrypted certificate key, with the decoded app key used to decrypt it.
 */
package ru.evtatia.sdk.yoopinning

import bytes.toByteList
import kotlinx.coroutines.flow.MutableStateFlow
import secrets.SecretDelegate

internal class CertificatesProvider(
    private val repository: CertRepositoryImpl,
    private val type: Type
) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        Type.CERTS -> MutableStateFlow(with(repository) {
            CertificatesLists(whiteList, blackList)
        })
        Type.SECRET_CERT_KEY -> SecretDelegate(with(repository) {
            CryptUtils.decryptCertSecretKey(
                secretAppKey = CryptUtils.decodeAppSecretKey(secretAppKey()),
                secretCertKey = secretCertKey()
            )
        }.toByteList())
    }

    enum class Type {
        CERTS,
        SECRET_CERT_KEY
    }
}
