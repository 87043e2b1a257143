/*
 * Groups the markers in items into clusters by distance and draws one marker per cluster. draw
 * rebuilds the clusters whenever the zoom level has changed: it converts a pixel radius into
 * meters using the visible diagonal, then gathers markers around seed markers, and gives
 * multi-member clusters a generated count icon. The clusters list from the last rebuild is what
 * later draws and both tap handlers use. Tapping a multi-member cluster can zoom the map to fit
 * its members.
 */
package map.cluster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import dm.BoundingBox;
import dm.GeoPoint;
import dm.TileSystem;

import app.map.OsmMapView;

import em.MapView;

import fm.Marker;
import fm.Overlay;
import fm.ReverseIterator;

import im.InfoWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ClusterOverlay extends Overlay {

    /**
     * Holds every marker managed by this overlay; clustering never changes this list.
     */
    public ArrayList items;
    /**
     * Output of the last rebuild. Each marker in items sits in exactly one cluster.
     */
    public ArrayList clusters;
    public Bitmap baseBitmap;
    public Paint countPaint;
    public float anchorX;
    public float anchorY;
    public float labelXFraction;
    public float labelYFraction;
    /**
     * Density passed to getScaledWidth and getScaledHeight when the count icon is sized.
     */
    public int bitmapScale;
    /**
     * At zoom levels above this, markers are never merged, so each cluster holds one marker.
     */
    public int maxClusterZoom;
    /**
     * Compared with the current zoom so that clusters are rebuilt only when the zoom changes.
     */
    public int lastZoomLevel;
    /**
     * Cluster radius in screen pixels; draw multiplies it by meters per pixel to get
     * clusterRadiusMeters.
     */
    public int clusterSizePx;
    public double clusterRadiusMeters;
    /**
     * Working copy of items that the rebuild empties as markers are assigned to clusters.
     */
    public ArrayList unclustered;
    public boolean zoomToClusterOnTap;

    @Override
    public final void draw(Canvas canvas, MapView mapView) {
        ArrayList markers = this.items;
        int zoomLevel = mapView.getZoomLevel();
        if (zoomLevel != this.lastZoomLevel) {
            // While the map is animating, lastZoomLevel is left unchanged, so the first draw after
            // the animation does the rebuild. Panning at the same zoom keeps the existing
            // grouping.
            if (!mapView.animating.get()) {
                // Open info windows are closed because their markers may be merged or replaced in
                // the new grouping.
                Iterator it = markers.iterator();
                while (it.hasNext()) {
                    Marker marker = (Marker) it.next();
                    if (marker.isInfoWindowShown()) {
                        InfoWindow infoWindow = marker.infoWindow;
                        if (infoWindow != null) {
                            infoWindow.close();
                        }
                    }
                }
                ArrayList clusterList = new ArrayList();
                Rect screenRect = mapView.getScreenRect(null);
                int width = screenRect.right - screenRect.left;
                int height = screenRect.bottom - screenRect.top;
                BoundingBox boundingBox = mapView.getBoundingBox();
                double north = boundingBox.north;
                double west = boundingBox.west;
                double south = boundingBox.south;
                double east = boundingBox.east;
                // Haversine length of the visible diagonal in meters (1.2756274E07 is the Earth's diameter)
                double northRad = north * 0.017453292519943295;
                double southRad = south * 0.017453292519943295;
                double latitudeTerm = Math.pow(Math.sin((southRad - northRad) / 2.0), 2.0);
                double cosProduct = Math.cos(southRad) * Math.cos(northRad);
                // Example: a 2000 m visible diagonal on a 600x800 px view (1000 px diagonal) gives
                // 2 m per pixel, so a clusterSizePx of 50 yields a 100 m radius.
                double metersPerPixel = Math.asin(Math.min(1.0,
                        Math.sqrt(Math.pow(Math.sin((east * 0.017453292519943295 - west * 0.017453292519943295) / 2.0), 2.0) * cosProduct
                        + latitudeTerm))) * 1.2756274E07 / Math.sqrt((height * height) + (width * width));
                this.clusterRadiusMeters = this.clusterSizePx * metersPerPixel;
                this.unclustered = new ArrayList(markers);
                ArrayList remaining = this.unclustered;
                // Greedy grouping: the first remaining marker seeds a cluster and takes every
                // remaining marker within the radius of that seed, not of the growing group. The
                // result therefore depends on the order of items.
                while (true) {
                    if (remaining.isEmpty()) {
                        break;
                    }
                    Marker first = (Marker) remaining.get(0);
                    GeoPoint center = first.position;
                    Cluster cluster = new Cluster(center);
                    ArrayList members = cluster.members;
                    members.add(first);
                    remaining.remove(first);
                    // Above maxClusterZoom the absorbing step is skipped, so the seed forms a
                    // cluster by itself.
                    if (mapView.getZoomLevel() <= this.maxClusterZoom) {
                        Iterator candidates = remaining.iterator();
                        while (candidates.hasNext()) {
                            Marker candidate = (Marker) candidates.next();
                            GeoPoint position = candidate.position;
                            double lat1 = center.latitude * 0.017453292519943295;
                            double lat2 = position.latitude * 0.017453292519943295;
                            double lon1 = center.longitude * 0.017453292519943295;
                            double lon2 = position.longitude * 0.017453292519943295;
                            double latTerm = Math.pow(Math.sin((lat2 - lat1) / 2.0), 2.0);
                            double cosLatitudes = Math.cos(lat2) * Math.cos(lat1);
                            // Haversine distance in meters between the cluster center and the candidate
                            if (Math.asin(Math.min(1.0, Math.sqrt(Math.pow(Math.sin((lon2 - lon1) / 2.0), 2.0) * cosLatitudes + latTerm)))
                                    * 1.2756274E07 <= this.clusterRadiusMeters) {
                                members.add(candidate);
                                // Removing through the iterator keeps the iteration over remaining
                                // valid while it shrinks.
                                candidates.remove();
                            }
                        }
                    }
                    clusterList.add(cluster);
                }
                this.clusters = clusterList;
                Iterator clusterIterator = clusterList.iterator();
                while (clusterIterator.hasNext()) {
                    Cluster cluster = (Cluster) clusterIterator.next();
                    ArrayList members = cluster.members;
                    // A lone marker is drawn as itself, keeping its own icon and info window.
                    // Larger groups get a new marker at the seed's position with no info window.
                    if (members.size() == 1) {
                        cluster.marker = (Marker) members.get(0);
                    } else {
                        Marker clusterMarker = new Marker(mapView);
                        clusterMarker.setPosition(cluster.center);
                        clusterMarker.infoWindow = null;
                        float anchorU = this.anchorX;
                        float anchorV = this.anchorY;
                        clusterMarker.anchorU = anchorU;
                        clusterMarker.anchorV = anchorV;
                        Bitmap base = this.baseBitmap;
                        int scale = this.bitmapScale;
                        // The icon copies baseBitmap at bitmapScale density and then has the
                        // member count drawn on top.
                        Bitmap icon = Bitmap.createBitmap(base.getScaledWidth(scale), this.baseBitmap.getScaledHeight(scale), this.baseBitmap.getConfig());
                        Canvas iconCanvas = new Canvas(icon);
                        iconCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, (Paint) null);
                        String count = "" + members.size();
                        Paint paint = this.countPaint;
                        float descent = paint.descent();
                        // ascent is negative, so textHeight is negative. Example: ascent -30 and
                        // descent 8 give -22, and -22 / 2 is -11 in integer division, so the
                        // baseline sits 11 px below the labelYFraction point, centering the digits
                        // vertically.
                        int textHeight = (int) (paint.ascent() + descent);
                        iconCanvas.drawText(count, this.labelXFraction * icon.getWidth(), this.labelYFraction * icon.getHeight() - textHeight / 2, paint);
                        clusterMarker.icon = new BitmapDrawable(mapView.getContext().getResources(), icon);
                        cluster.marker = clusterMarker;
                    }
                }
                // Set only after a finished rebuild, so a skipped rebuild is retried on the next
                // draw.
                this.lastZoomLevel = zoomLevel;
            }
        }
        // Draws the markers of the last rebuild, in list order, so later clusters are painted over
        // earlier ones.
        Iterator drawIterator = this.clusters.iterator();
        while (drawIterator.hasNext()) {
            ((Cluster) drawIterator.next()).marker.draw(canvas, mapView.getProjection());
        }
    }

    @Override
    public final BoundingBox getBoundingBox() {
        // Gives the extent of all markers in items, not of the clusters.
        ArrayList markers = this.items;
        if (markers.size() == 0) {
            return null;
        }
        // The extreme starting values let the first marker set all four edges. An empty list
        // returns null above.
        double north = -Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        double south = Double.MAX_VALUE;
        double west = Double.MAX_VALUE;
        for (Marker marker : (ArrayList<Marker>) markers) {
            GeoPoint position = marker.position;
            double latitude = position.latitude;
            double longitude = position.longitude;
            south = Math.min(south, latitude);
            west = Math.min(west, longitude);
            north = Math.max(north, latitude);
            east = Math.max(east, longitude);
        }
        return new BoundingBox(north, east, south, west);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event, final OsmMapView mapView) {
        ArrayList clusterList = this.clusters;
        // Walks the clusters from last to first, so the marker painted on top is tested first. The
        // first hit consumes the tap.
        ListIterator listIterator = clusterList.listIterator(clusterList.size());
        ReverseIterator reverseIterator = new ReverseIterator(listIterator, 1);
        while (reverseIterator.listIterator.hasPrevious()) {
            if (((Cluster) reverseIterator.next()).marker.hitTest(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event, final OsmMapView mapView) {
        ArrayList clusterList = this.clusters;
        ListIterator listIterator = clusterList.listIterator(clusterList.size());
        ReverseIterator reverseIterator = new ReverseIterator(listIterator, 1);
        while (reverseIterator.listIterator.hasPrevious()) {
            Cluster cluster = (Cluster) reverseIterator.next();
            Marker marker = cluster.marker;
            ArrayList members = cluster.members;
            // Only the topmost cluster whose marker accepts the tap is handled. A single-marker
            // cluster, or any cluster when zoomToClusterOnTap is off, just consumes the tap.
            if (marker.onSingleTapUp(event, mapView)) {
                if (this.zoomToClusterOnTap && members.size() > 1) {
                    BoundingBox bounds;
                    if (members.size() == 0) {
                        bounds = null;
                    } else {
                        GeoPoint first = ((Marker) members.get(0)).position;
                        double latitude = first.latitude;
                        double longitude = first.longitude;
                        bounds = new BoundingBox(latitude, longitude, latitude, longitude);
                        // Grows the box from the first member's point to cover every member.
                        for (int i = 1; i < members.size(); i++) {
                            GeoPoint position = ((Marker) members.get(i)).position;
                            double minLatitude = Math.min(bounds.south, position.latitude);
                            double minLongitude = Math.min(bounds.west, position.longitude);
                            bounds.set(Math.max(bounds.north, position.latitude), Math.max(bounds.east, position.longitude), minLatitude, minLongitude);
                        }
                    }
                    double north = bounds.north;
                    double south = bounds.south;
                    // When all members share one point, a box around them would be empty, so the
                    // map is only centered on that point.
                    if (north == south && bounds.east == bounds.west) {
                        mapView.setExpectedCenter(new GeoPoint((north + south) / 2.0, bounds.getCenterLongitude()));
                        return true;
                    }
                    double boundsNorth = bounds.north;
                    double boundsSouth = bounds.south;
                    double centerLatitude = (boundsNorth + boundsSouth) / 2.0;
                    double halfLatitudeSpan = Math.abs(boundsNorth - boundsSouth) / 2.0;
                    double padding = 1.15F;
                    double paddedLatitude = halfLatitudeSpan * padding;
                    // Example: members between latitudes 10 and 20 give center 15 and half span 5,
                    // padded by 15% to 5.75, so the new box runs from 9.25 to 20.75. Results are
                    // clamped to the Web Mercator latitude limits.
                    double newNorth = TileSystem.clamp(centerLatitude + paddedLatitude, -85.05112877980658, 85.05112877980658);
                    double newSouth = TileSystem.clamp(centerLatitude - paddedLatitude, -85.05112877980658, 85.05112877980658);
                    double centerLongitude = bounds.getCenterLongitude();
                    double east = bounds.east;
                    double west = bounds.west;
                    // The longitude span wraps across the antimeridian when east is less than west
                    double paddedLongitude = (east >= west ? east - west : east - west + 360.0) / 2.0 * padding;
                    double newEast = TileSystem.normalizeLongitude(centerLongitude + paddedLongitude);
                    double newWest = TileSystem.normalizeLongitude(centerLongitude - paddedLongitude);
                    // Zooms with animation to the padded box. newEast and newWest are normalized,
                    // so the box may cross the antimeridian.
                    mapView.zoomToBoundingBox(new BoundingBox(newNorth, newEast, newSouth, newWest), true, 0);
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onDetach(MotionEvent event, MapView mapView) {
        ArrayList clusterList = this.clusters;
        ListIterator listIterator = clusterList.listIterator(clusterList.size());
        ReverseIterator reverseIterator = new ReverseIterator(listIterator, 1);
        // No cluster marker consumes this event.
        while (reverseIterator.listIterator.hasPrevious()) {
            reverseIterator.next();
        }
        return false;
    }
}
