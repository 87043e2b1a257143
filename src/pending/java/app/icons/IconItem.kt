package app.icons

import app.models.MapLatLng
import app.point.state.PointFormState

/**
 * The coordinate of the form's chosen source; DEFAULT_LAT_LNG while it is unknown.
 */
fun toMapLatLng(state: PointFormState): MapLatLng = state.selected ?: PointFormState.DEFAULT_LAT_LNG
