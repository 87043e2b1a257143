package app.map.overlay

import app.map.cluster.ClusterMarker
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

/**
 * A map element as GoogleMapView holds it: a native Google map object, or a clustered point that
 * the cluster manager draws. remove takes it off the map; a clustered point is handed to
 * [onClusterItem] instead, whose owner drops it from the clusterer.
 */
sealed interface MapElement {
    fun remove(onClusterItem: (ClusterMarker) -> Unit)
}

class MarkerElement(val marker: Marker) : MapElement {
    override fun remove(onClusterItem: (ClusterMarker) -> Unit) = marker.remove()
}

class PolylineElement(val polyline: Polyline) : MapElement {
    override fun remove(onClusterItem: (ClusterMarker) -> Unit) = polyline.remove()
}

class PolygonElement(val polygon: Polygon) : MapElement {
    override fun remove(onClusterItem: (ClusterMarker) -> Unit) = polygon.remove()
}

class CircleElement(val circle: Circle) : MapElement {
    override fun remove(onClusterItem: (ClusterMarker) -> Unit) = circle.remove()
}

class MarkerWrapper(val item: ClusterMarker) : MapElement {
    override fun remove(onClusterItem: (ClusterMarker) -> Unit) = onClusterItem(item)
}
