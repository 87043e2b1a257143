// Stand-in for OSMBonusPack's MarkerClusterer (org.osmdroid.bonuspack, not served by the registry).
// Written for this project from its callers (app.map.OsmMapView): an osmdroid overlay that holds markers
// (getItems), groups them on each zoom change or after invalidate(), draws a group of one as its marker and a
// larger group as one cluster marker, and passes taps on to what it drew.
package org.osmdroid.bonuspack.clustering;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkerClusterer extends Overlay {

    /** A group of markers shown as one: its markers, their centre and the marker drawn for the group. */
    public static class StaticCluster {
        public final ArrayList<Marker> items = new ArrayList<>();
        public GeoPoint center;
        public Marker marker;

        public StaticCluster(GeoPoint center) {
            this.center = center;
        }

        public int getSize() {
            return items.size();
        }

        public BoundingBox getBoundingBox() {
            ArrayList<GeoPoint> points = new ArrayList<>();
            for (Marker m : items) points.add(m.getPosition());
            return BoundingBox.fromGeoPoints(points);
        }
    }

    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    private double mLastZoomLevel = Double.NaN;

    public MarkerClusterer() {
        super();
    }

    /** The markers to group; callers add and remove markers here, then call invalidate(). */
    public ArrayList<Marker> getItems() {
        return mItems;
    }

    /** Forces the markers to be grouped anew on the next draw. */
    public void invalidate() {
        mLastZoomLevel = Double.NaN;
    }

    /** Groups the markers for the map's current projection. */
    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    /** The marker that stands for a group of two or more. */
    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        double zoom = mapView.getZoomLevelDouble();
        if (zoom != mLastZoomLevel && !mapView.isAnimating()) {
            mClusters = clusterer(mapView);
            for (StaticCluster cluster : mClusters) {
                cluster.marker = cluster.getSize() == 1 ? cluster.items.get(0) : buildClusterMarker(cluster, mapView);
            }
            mLastZoomLevel = zoom;
        }
        for (StaticCluster cluster : mClusters) {
            if (cluster.marker != null) cluster.marker.draw(canvas, mapView.getProjection());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        List<StaticCluster> clusters = mClusters;
        // The last drawn lies on top, so it is asked first.
        for (int i = clusters.size() - 1; i >= 0; i--) {
            Marker marker = clusters.get(i).marker;
            if (marker != null && marker.onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }

    @Override
    public void onDetach(MapView mapView) {
        for (Marker marker : mItems) marker.onDetach(mapView);
        mItems.clear();
        mClusters.clear();
    }
}
