package app.map.tiles

import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import ru.obtavia.domain.models.MapViewType

/**
 * The base-map tile source of each map type, made once per type (OsmMapView.setTileStyle).
 */
object MapTileSources {
    val tileSources = HashMap<MapViewType, ITileSource>()

    /**
     * The tree holds no tile address of the Google or Yandex types, so every type draws osmdroid's
     * own OpenStreetMap source for now.
     */
    fun createTileSource(type: MapViewType): ITileSource = TileSourceFactory.DEFAULT_TILE_SOURCE
}
