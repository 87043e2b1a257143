package app.tiles

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.IOException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.log.d_2

/**
 * Returns null only on IOException; HTTP errors and a missing body give NO_TILE instead, and only
 * a 429 is also reported.
 */
internal suspend fun HttpTileSource.loadTile(tileX: Int, tileY: Int, zoom: Int): Tile? = try {
    dispatcher.b()
    d_2.a.j("thread enter")
    val url = getTileUrl(tileX, tileY, zoom)
    val request = buildRequest(url)

    httpClient.newCall(request).execute().use { response ->
        if (response.isSuccessful) {
            response.body?.bytes()?.let { bytes ->
                Tile(256, 256, bytes)
            } ?: TileProvider.NO_TILE
        } else {
            if (response.code == 429) {
                val message = "${javaClass.simpleName}: HTTP ${response.code}: ${response.message}"
                d_2.a.m(message)
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
            }
            TileProvider.NO_TILE
        }
    }
} catch (e: IOException) {
    d_2.a.m("Tile error: ${e.message}")
    null
} finally {
    d_2.a.j("thread exit")
    // Runs in finally, so it follows b() on success, on HTTP errors and on IOException alike.
    dispatcher.d()
}
