/*
 * Pack state for a running session, holding the destination it is heading to.
 */
package app.tracking;

import app.models.MapLatLng;

public final class RunningState implements PackState {
    public final MapLatLng destination;

    public RunningState(MapLatLng mapLatLng) {
        this.destination = mapLatLng;
    }

    /**
     * Two states are equal when their destinations are equal; a null destination makes this throw.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RunningState) {
                RunningState runningState = (RunningState) obj;
                if (this.destination.equals(runningState.destination)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Delegates to the destination so equal states hash alike, which matches equals.
     */
    @Override
    public final int hashCode() {
        return this.destination.hashCode();
    }

    @Override
    public final String toString() {
        return "Running(destination=" + this.destination + ")";
    }
}
