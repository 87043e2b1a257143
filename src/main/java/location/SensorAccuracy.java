/*
 * Ordinals follow this alphabetical order, not the rank of the accuracy.
 */
package location;

public enum SensorAccuracy {
    SENSOR_STATUS_ACCURACY_HIGH,
    SENSOR_STATUS_ACCURACY_LOW,
    SENSOR_STATUS_ACCURACY_MEDIUM,
    SENSOR_STATUS_UNRELIABLE;

    SensorAccuracy() {
    }
}
