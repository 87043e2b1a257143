/*
 * Represents a route as an ordered list of GeoPoints, serialized by kotlinx.serialization through
 * RouteSerializer.
 */
package ru.obtavia.app.map.models

import app.map.overlay.RouteSerializer
import kotlinx.serialization.KSerializer

class Route(val points: List<GeoPoint>) {

    companion object {
        fun serializer(): KSerializer<Route> = RouteSerializer
    }
}
