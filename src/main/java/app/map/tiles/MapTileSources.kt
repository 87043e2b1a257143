package app.map.tiles

import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import app.models.MapScheme

/**
 * The base-map tile source of each map type, made once per type (OsmMapView.setTileStyle).
 */
object MapTileSources {
    val tileSources = HashMap<MapScheme, ITileSource>()

    /**
     * The tree holds no tile address of the Google or Yandex schemes, so every scheme draws
     * osmdroid's own OpenStreetMap source for now.
     */
    fun createTileSource(type: MapScheme): ITileSource = TileSourceFactory.DEFAULT_TILE_SOURCE
}
