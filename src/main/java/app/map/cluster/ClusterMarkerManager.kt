package app.map.cluster

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.collections.MarkerManager

/**
 * The marker manager of GoogleMapView's cluster manager: a click on a marker that no collection
 * takes (a plain marker) goes to [onMarkerClick], and every click is consumed.
 */
class ClusterMarkerManager(map: GoogleMap, val onClick: (Marker) -> Unit) : MarkerManager(map) {
    override fun onMarkerClick(marker: Marker): Boolean {
        if (!super.onMarkerClick(marker)) onClick(marker)
        return true
    }
}
