/*
 * Holds a fixed reference to an OsmMapView and does nothing else.
 */
package app.map;

public final class OwnerHolder {
    public final OsmMapView owner;

    public OwnerHolder(OsmMapView osmMapView) {
        this.owner = osmMapView;
    }
}
