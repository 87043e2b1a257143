package app.point.state

import app.models.CoordinateSourceType
import app.models.MapLatLng

/**
 * The point screen's location form: the three candidate coordinates (null while unknown), the
 * chosen source, and whether the custom source was just picked.
 */
data class PointFormState(
    @JvmField val myLocation: MapLatLng?,
    @JvmField val mapCenter: MapLatLng?,
    @JvmField val custom: MapLatLng?,
    @JvmField val coordinateSource: CoordinateSourceType,
    @JvmField val customSelected: Boolean,
) {
    val source: CoordinateSourceType get() = coordinateSource

    /** The coordinate of the chosen source, null while unknown or with no source. */
    val selected: MapLatLng?
        get() = when (coordinateSource) {
            CoordinateSourceType.CURRENT_LOCATION -> myLocation
            CoordinateSourceType.CENTER_SCREEN -> mapCenter
            CoordinateSourceType.CUSTOM -> custom
            CoordinateSourceType.NONE -> null
        }

    /** True once the chosen source's coordinate is known. */
    val isLocationReady: Boolean get() = selected != null

    companion object {
        @JvmField
        val DEFAULT_LAT_LNG = MapLatLng(0.0, 0.0)
    }
}
