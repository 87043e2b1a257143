/*
 * Pairs a TrackEntity with its list of points, and uses both in equality, hashing and the text
 * form.
 */
package app.tracks2;

import java.util.List;

public final class TrackWithPoints {
    public final TrackEntity trackEntity;
    public final List list;

    public TrackWithPoints(TrackEntity trackEntity, List list) {
        this.trackEntity = trackEntity;
        this.list = list;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrackWithPoints) {
                TrackWithPoints cached = (TrackWithPoints) other;
                // Equal only when the tracks are equal and the lists are equal, which for Lists
                // means the same elements in the same order.
                return this.trackEntity.equals(cached.trackEntity) && this.list.equals(cached.list);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.list.hashCode() + (this.trackEntity.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "TrackWithPointsEntity(trackEntity=" + this.trackEntity + ", list=" + this.list + ")";
    }
}
