/*
 * Holds one clustered point's drawing data: the clustering library reads position, title and
 * z-index through the ClusterItem overrides, and ClusterMarkerRenderer applies icon, anchor and
 * priority when it builds the marker.
 */
package app.map.cluster

import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.map.overlay.Point
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A point marker that GoogleMapView hands to the cluster manager while clustering is on.
 */
class ClusterMarker(
    val id: String,
    private val markerTitle: String,
    private val latLng: LatLng,
    val icon: MarkerIcon,
    val priority: MarkerPriority,
    val uAnchor: Float,
    val vAnchor: Float,
    val tag: Point,
) : ClusterItem {
    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String = markerTitle
    /**
     * No snippet, so a marker's info window shows only its title.
     */
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float = priority.value
}
