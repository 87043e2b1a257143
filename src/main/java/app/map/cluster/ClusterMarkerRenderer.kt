/*
 * Builds the Google marker for each single clustered point in two ways: on first render the
 * options get icon, anchor, z-index and title, and when an item's existing marker is updated only
 * its icon and position are refreshed.
 */
package app.map.cluster

import android.content.Context
import app.map.overlay.MarkerIcon
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws a single clustered point with its own icon (from [iconFor], GoogleMapView's icon cache),
 * anchor and priority; groups keep the library's look.
 */
class ClusterMarkerRenderer(
    context: Context,
    map: GoogleMap,
    manager: ClusterManager<ClusterMarker>,
    val iconFor: (MarkerIcon) -> BitmapDescriptor?,
) : DefaultClusterRenderer<ClusterMarker>(context, map, manager) {

    override fun onBeforeClusterItemRendered(item: ClusterMarker, markerOptions: MarkerOptions) {
        markerOptions.icon(iconFor(item.icon)).anchor(item.uAnchor, item.vAnchor).zIndex(item.priority.value)
        markerOptions.title(item.title)
    }

    override fun onClusterItemUpdated(item: ClusterMarker, marker: Marker) {
        // Anchor, z-index and title are not set again here, so a change to them shows only once
        // the marker is made anew.
        marker.setIcon(iconFor(item.icon))
        marker.position = item.position
    }
}
