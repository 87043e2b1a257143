package app.map.tiles

import android.content.Context
import org.koin.core.context.GlobalContext
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.XYTileSource
import app.models.MapScheme
import ru.obtavia.R

/**
 * The base-map tile source of each map type, made once per type (OsmMapView.setTileStyle).
 */
object MapTileSources {
    val tileSources = HashMap<MapScheme, ITileSource>()

    /**
     * The tile server the base layers come from: the setting map_tiles_base_url (this machine's
     * stand-in in a test run). A layer's tiles lie under its own path there (see [layerUrl]).
     */
    @JvmStatic
    fun baseUrl(): String = GlobalContext.get().get<Context>().getString(R.string.map_tiles_base_url)

    /** Where the tiles of the base layer [name] lie: the server's address with the name in lower case. */
    @JvmStatic
    fun layerUrl(name: String): String = baseUrl() + name.lowercase() + "/"

    /** The type's tiles, zoom 0 to 19, z/x/y.png under its layer's path. */
    fun createTileSource(type: MapScheme): ITileSource =
        XYTileSource(type.name, 0, 19, 256, ".png", arrayOf(layerUrl(type.name)))
}
