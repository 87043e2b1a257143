package app.callbacks

import app.routing.OfflineDownloader
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the signed-in user's access token for a scheme download (formerly SuspendBlock kind 16);
 * null when nobody is signed in.
 */
class SessionTokenBlock(private val downloader: OfflineDownloader) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = downloader.store.readSession()
}
