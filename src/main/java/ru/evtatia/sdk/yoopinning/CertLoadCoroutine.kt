package ru.evtatia.sdk.yoopinning

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the certificate lists on the repository's dispatcher
 */
private suspend fun CertRepositoryImpl.loadCertificates() = coroutineScope {
    withContext(coroutineDispatcher) {
        fetchLists()
    }
}

/**
 * Every Exception, including CancellationException, is printed and swallowed, so this returns
 * normally.
 */
suspend fun CertRepositoryImpl.loadCertificatesSafely() {
    try {
        loadCertificates()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
