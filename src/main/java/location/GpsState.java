/*
 * Whether GPS is on: enabled first, then disabled.
 */
package location;

public enum GpsState {
    GPS_ENABLED,
    GPS_DISABLED;

    GpsState() {
    }
}
