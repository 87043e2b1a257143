/*
 * Immutable latitude and longitude pair that implements java.io.Serializable and compares by
 * value.
 */
package app.models;

import java.io.Serializable;

public final class MapLatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public MapLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapLatLng)) {
            return false;
        }
        MapLatLng mapLatLng = (MapLatLng) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. It therefore
        // agrees with Double.hashCode, which == would not.
        return Double.compare(latitude, mapLatLng.latitude) == 0 &&
                Double.compare(longitude, mapLatLng.longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        // Computed as 31 * hash(latitude) + hash(longitude), so swapping the two coordinates
        // usually changes the hash.
        return 31 * result + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "MapLatLng(latitude=" + latitude + ", longitude=" + longitude + ")";
    }

}
