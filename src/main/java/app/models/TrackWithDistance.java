/*
 * Pairs a Track with its start point coordinates and a distance to the current location. The
 * distance starts at 0 and can be reassigned by any caller. equals, hashCode and toString all
 * cover the four fields.
 */
package app.models;

public final class TrackWithDistance {
    public final Track track;
    public final double startPointLatitude;
    public final double startPointLongitude;
    /**
     * This field is part of equals and hashCode, so setting it changes the instance's hash. Do not
     * change it while the instance is stored in a hash-based collection.
     */
    public float distanceToCurrentLocation;

    public TrackWithDistance(Track track, double startPointLatitude, double startPointLongitude) {
        this.track = track;
        this.startPointLatitude = startPointLatitude;
        this.startPointLongitude = startPointLongitude;
        this.distanceToCurrentLocation = 0.0f;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrackWithDistance)) return false;
        TrackWithDistance that = (TrackWithDistance) other;
        // track must be non-null, because equals and hashCode call its methods. The coordinates
        // and the distance are compared with Double.compare and Float.compare, so NaN equals NaN.
        return track.equals(that.track) &&
                Double.compare(startPointLatitude, that.startPointLatitude) == 0 &&
                Double.compare(startPointLongitude, that.startPointLongitude) == 0 &&
                Float.compare(distanceToCurrentLocation, that.distanceToCurrentLocation) == 0;
    }

    @Override
    public int hashCode() {
        int result = track.hashCode();
        result = 31 * result + Double.hashCode(startPointLatitude);
        result = 31 * result + Double.hashCode(startPointLongitude);
        // Example: two objects that differ only in distance, 0.0f and 12.5f, are unequal and will
        // almost always have different hashes.
        return 31 * result + Float.hashCode(distanceToCurrentLocation);
    }

    @Override
    public String toString() {
        float distanceToCurrentLocation = this.distanceToCurrentLocation;
        return "TrackWithDistance(track=" + track + ", startPointLatitude=" + startPointLatitude +
               ", startPointLongitude=" + startPointLongitude +
               ", distanceToCurrentLocation=" + distanceToCurrentLocation + ")";
    }
}
