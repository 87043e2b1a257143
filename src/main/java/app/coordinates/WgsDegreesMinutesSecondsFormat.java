/*
 * Singleton marker for the degrees-minutes-seconds format. toCoordinates and DialogUiUpdater match
 * it with instanceof.
 */
package app.coordinates;

public final class WgsDegreesMinutesSecondsFormat extends CoordinateFormat {
    public static final WgsDegreesMinutesSecondsFormat INSTANCE = new WgsDegreesMinutesSecondsFormat();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof WgsDegreesMinutesSecondsFormat);
    }

    @Override
    public final int hashCode() {
        // A constant hash, matching equals, which treats all instances as equal.
        return 1052335058;
    }

    @Override
    public final String toString() {
        return "WgsMinutesSeconds";
    }
}
