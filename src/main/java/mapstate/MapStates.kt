package mapstate

import app.models.MapLatLng

/**
 * Whether the device holds local schemes (MapFragment.onCreate sets it from the stored scheme names).
 */
sealed interface SchemesState

/** No local scheme is stored. */
object NoSchemes : SchemesState

/** The names of the stored local schemes. */
class SchemeList(val names: Collection<String>) : SchemesState

/**
 * A camera target: show these positions (MapFragment.showCurrentCameraPosition).
 */
class ShowPositions(val positions: List<MapLatLng>)
