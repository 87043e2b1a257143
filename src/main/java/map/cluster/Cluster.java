/*
 * One map cluster: its center point, its member markers and the marker that is drawn for it.
 */
package map.cluster;

import org.osmdroid.util.GeoPoint;

import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;

public final class Cluster {
    public final GeoPoint center;
    public final ArrayList members = new ArrayList();
    public Marker marker;

    public Cluster(GeoPoint geoPoint) {
        this.center = geoPoint;
    }
}
