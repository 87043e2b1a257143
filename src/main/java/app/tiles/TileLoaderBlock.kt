package app.tiles

import com.google.android.gms.maps.model.Tile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * The block HttpTileSource.getTile runs (blocking) for one tile: loadTile of the source at x, y and
 * zoom. The completion argument of the call is not used: runBlocking gives the block its own.
 */
class TileLoader(
    @JvmField val source: HttpTileSource,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val zoom: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Tile? {

    override suspend fun invoke(scope: CoroutineScope): Tile? = source.loadTile(x, y, zoom)

    /** Runs the block to its end on the calling thread (the map's tile threads). */
    fun load(): Tile? = runBlocking { invoke(this) }
}
