package ru.evtatia.sdk.yoopinning

import kotlinx.coroutines.CancellationException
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
 * Every Exception other than CancellationException is printed and swallowed, so this returns
 * normally unless cancelled.
 */
suspend fun CertRepositoryImpl.loadCertificatesSafely() {
    try {
        loadCertificates()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
