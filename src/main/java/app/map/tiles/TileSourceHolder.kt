package app.map.tiles

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.tiles.BitmapTileProvider
import mbtiles.MbTilesSource
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.MapTileIndex

/**
 * An osmdroid tile module that reads the tiles of one MbTiles file (a downloaded scheme), on
 * osmdroid's loader threads, recoloured as the scheme's colour lookup says (BitmapTileProvider,
 * as the Google map reads them); a missing tile is left to the layers below.
 */
class TileSourceHolder(val context: Context, val source: MbTilesSource) :
    MapTileModuleProviderBase(THREADS, PENDING) {

    override fun getName(): String = "MbTiles " + source.file.name

    override fun getThreadGroupName(): String = "mbtiles"

    override fun getUsesDataConnection(): Boolean = false

    override fun getMinimumZoomLevel(): Int = source.minZoom

    // Above the stored levels MbTilesSource builds a tile from its ancestors.
    override fun getMaximumZoomLevel(): Int = MAX_ZOOM

    override fun setTileSource(tileSource: ITileSource?) {}

    private val tiles = BitmapTileProvider(source)

    override fun getTileLoader(): TileLoader = object : TileLoader() {
        override fun loadTile(index: Long): Drawable? {
            val bytes = tiles.getTile(MapTileIndex.getX(index), MapTileIndex.getY(index), MapTileIndex.getZoom(index))?.data
                ?: return null
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            return BitmapDrawable(context.resources, bitmap)
        }
    }

    companion object {
        const val THREADS = 2
        const val PENDING = 40
        const val MAX_ZOOM = 20
    }
}
