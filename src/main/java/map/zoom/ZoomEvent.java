/*
 * Immutable value describing a zoom change on an osmdroid MapView: the map that changed and its
 * new zoom level, with both shown by toString.
 */
package map.zoom;

import org.osmdroid.views.MapView;

public final class ZoomEvent {
    public final MapView source;
    public final double zoomLevel;

    public ZoomEvent(MapView source, double d) {
        this.source = source;
        this.zoomLevel = d;
    }

    @Override
    public final String toString() {
        return "ZoomEvent [source=" + this.source + ", zoomLevel=" + this.zoomLevel + "]";
    }
}
