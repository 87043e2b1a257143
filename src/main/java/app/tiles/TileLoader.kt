/*
 * Downloads one map tile between dispatcher.acquire() and release(). A successful response becomes
 * a 256×256 Tile built from the body bytes, a missing body or any HTTP error gives
 * TileProvider.NO_TILE, and an IOException gives null. acquire() is called before try, so
 * release() runs only after acquire() has returned.
 */
package app.tiles

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.IOException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.log.LoggerRegistry.rootLogger as log

internal suspend fun HttpTileSource.loadTile(tileX: Int, tileY: Int, zoom: Int): Tile? {
    dispatcher.acquire()
    return try {
    log.debug("thread enter")
    val url = getTileUrl(tileX, tileY, zoom)
    val request = buildRequest(url)

    httpClient.newCall(request).execute().use { response ->
        if (response.isSuccessful) {
            response.body?.bytes()?.let { bytes ->
                Tile(256, 256, bytes)
            } ?: TileProvider.NO_TILE
        } else {
            // Only status 429 is logged and reported to Crashlytics; other HTTP failures return
            // NO_TILE without a report.
            if (response.code == 429) {
                val message = "${javaClass.simpleName}: HTTP ${response.code}: ${response.message}"
                log.error(message)
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
            }
            TileProvider.NO_TILE
        }
    }
} catch (e: IOException) {
    log.error("Tile error: ${e.message}")
    null
} finally {
    log.debug("thread exit")
    // Runs in finally, so it follows acquire() on success, on HTTP errors and on IOException alike.
    dispatcher.release()
}
}
