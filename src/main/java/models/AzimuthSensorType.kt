package models

/**
 * The sensors the azimuth is read from; [azimuthType] is the value stored under the
 * "azimuth_sensor_type" setting (0, the default, is the rotation vector).
 */
enum class AzimuthSensorType(val azimuthType: Int) {
    ROTATION_VECTOR(0),
    ACCELEROMETER_MAGNETIC_FIELD(1)
}
