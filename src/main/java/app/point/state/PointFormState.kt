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

        /**
         * The form with its source and custom flag replaced, in the form the Java glue calls
         * (PointFragmentRadioListener): bit n of [keep] set keeps field n of [state] (0 myLocation,
         * 1 mapCenter, 2 custom, 3 coordinateSource, 4 customSelected); a cleared bit takes the
         * value given for it.
         */
        @JvmStatic
        fun copy(
            state: PointFormState,
            myLocation: MapLatLng?,
            mapCenter: MapLatLng?,
            custom: MapLatLng?,
            coordinateSource: CoordinateSourceType?,
            customSelected: Boolean,
            keep: Int,
        ): PointFormState = PointFormState(
            if (keep and 1 != 0) state.myLocation else myLocation,
            if (keep and 2 != 0) state.mapCenter else mapCenter,
            if (keep and 4 != 0) state.custom else custom,
            if (keep and 8 != 0) state.coordinateSource else coordinateSource!!,
            if (keep and 16 != 0) state.customSelected else customSelected,
        )
    }
}
